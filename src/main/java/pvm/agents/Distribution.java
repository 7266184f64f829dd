package pvm.agents;

/**
 * A table of weights for PartnerAgent.selectRandomly: weight i stands for the value start+i, and
 * total is the sum of the weights.
 */
public class Distribution {
	int dist[];
	int start;
	int total;

	public Distribution(int dist[], int start) {
		this.dist = dist;
		this.start = start;
		for (int i=0;i<dist.length;i++) total += dist[i];
	}
}
