/*
 * Holds the five score components read from a SimulationScorer in serializable public fields. The
 * no-argument constructor leaves them all at 0 until Update copies the scorer's current totals,
 * and each later Update overwrites every field.
 */
package sf.packet;

import java.io.Serializable;

import sf.data.SimulationScorer;

/**
 * A simple structure to store information about the scores of
 * the current simulation.
 * 
 *
 */
public class ScoreVector implements Serializable
{
	private static final long serialVersionUID = 1L;
	public int m_nTotalScore;
	public int m_nPointsScore;
	public int m_nControlScore;
	public int m_nVelocityScore;
	public int m_nSpeedScore;
	
	public ScoreVector()
	{
	}
	
	public ScoreVector(SimulationScorer hRecord)
	{
		Update(hRecord);
	}
	
	public void Update(SimulationScorer hRecord)
	{
		m_nTotalScore = hRecord.GetTotalScore();
		m_nPointsScore = hRecord.GetPointsScore();
		m_nControlScore = hRecord.GetControlScore();
		m_nVelocityScore = hRecord.GetVelocityScore();
		m_nSpeedScore = hRecord.GetSpeedScore();
	}
}
