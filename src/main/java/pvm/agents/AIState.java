package pvm.agents;

/**
 * The partner agent's state: its configuration, its timers (in loops) and what it has decided.
 */
public class AIState {
	String configFileName;

	//roles
	boolean doesBonus;
	boolean doesIFF;
	boolean doesSteerAndThrust;
	boolean doesFire;

	//configuration
	Distribution fireDist;
	Distribution bonusDist;
	Distribution noticeMineDist;
	Distribution thrustDist;
	int aimingTime;
	int fireTime;
	int iffLoops;
	int loopMilliseconds;
	double hexRadiusError;
	double fireError;
	double turnError;
	double aimError;

	//steering
	double mineMaxDistance = 200.;					//world units: a nearer noticed mine is chased
	double maxSpeed = 3.;							//world units per cycle, the velocity score's limit
	double minMovingSpeed = 2.;
	double minSpeed = 1.;
	double changeSpeedAngle = Math.toRadians(45);		//radians off the center to speed up or slow down
	double bigChangeSpeedAngle = Math.toRadians(90);
	int hexRadius;

	//state
	int bonusState;
	int bonusCountdown = -1;						//-1: draw a new delay
	int mineCountdown = -1;
	int mineNoticeTime;
	int rightButtonPressed;
	boolean hasNoticedMine;
	int fireCountdown = -1;
	int doubleShotCountdown = -1;					//0 fires the second shot of a double
	int thrustCountdown;
	int lastShot;
	int lastMissileAttempt;
	int lastAimingTime;
	int fortressDestroyedTime;
	boolean isAimed;
	boolean isTurning;
	boolean isClockwise = true;
}
