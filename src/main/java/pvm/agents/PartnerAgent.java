package pvm.agents;

import java.awt.Point;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

import sf.packet.ObjectVector;
import sf.packet.StateVector;
import sf.packet.StringVector;

public class PartnerAgent extends SF_Agent {

	public PartnerAgent(){

	}

	//internal variables
	int loopCounter;
    //internal objects

    AIState ai = new AIState();					//the AI state variables
    ShipInfo ship = new ShipInfo();				//the ship (me) visible data
    MineInfo mine = new MineInfo();				//the mine (foe) visible data
    FortressInfo fortress = new FortressInfo();	//the fortress data
	Point tmpPoint = new Point();				//a spare point
	Point hexCenter = new Point();				//the hexagon center

 //output variables genereted by the AI
    private final int MOUSE_LEFT    = 0;
    private final int MOUSE_CENTER  = 1;
    private final int MOUSE_RIGHT   = 2;
    private final int ROTATE_LEFT   = 3;
    private final int ROTATE_RIGHT  = 4;
    private final int THRUST        = 5;
    private final int FIRE          = 6;

	//AI types, used by initAgent, indirectly
	public final int ORIGINAL=0;
	public final int NOVICE=1;
	public final int INTERMEDIATE=2;
	public final int EXPERT=3;

    //constants
    private static String _OBJ_TYPE_SF_SHIP="sf.object.SF_Ship";
    private static String _OBJ_TYPE_SF_FORTRESS="sf.object.SF_Fortress";
    private static String _OBJ_TYPE_SF_MINE="sf.object.SF_Mine";
    private static String _OBJ_TYPE_SF_BONUS="sf.object.SF_Bonus";
    private static String _OBJ_TYPE_SF_HEXAGON="sf.object.SF_Hexagon";


    /**
     * Draws an index from a weighted table. Math.random() is below 1, so index runs from 0 to
     * total-1, and each weight claims that many values. When total is the sum of the weights, dist
     * {1,3} with start 2 gives 2 for index 0 and 3 for indexes 1 to 3.
     */
    int selectRandomly(Distribution d) {
        int index = (int) (Math.random()*d.total);
        int i;
        for (i=0;i<d.dist.length;i++) {
            index -= d.dist[i];
            if (index < 0) return d.start+i;
        }
        // Reached only when index outlasts every weight, and then returns start plus the table
        // length.
        return d.start+i;
    }

//#################### AI interface with controller ###############################


	void generateBonusInput() {
        // Bonus state 3 is set by updateAgent when "$" shows again after one frame without it. A
        // negative countdown, as left by resetAI, draws a new random delay; the click comes when
        // that delay runs down to zero.
        if (ai.bonusState == 3) {			//bonus shown for the second time in a row
			if (--ai.bonusCountdown == 0) {
				// With more than 50 missiles the left button is clicked, otherwise the center
				// button.
				if (ship.missileStock > 50) addOutput(MOUSE_LEFT);
				else addOutput(MOUSE_CENTER);
			}
			else if (ai.bonusCountdown < 0) ai.bonusCountdown = selectRandomly(ai.bonusDist);
        }

	}

	/**
	 * Select a foe mine and immedeatly click its ID.
	 */
	void generateIFFInput() {
		if (!mine.isAlive){
			ai.mineCountdown = 0;
			ai.rightButtonPressed = 0;
			ai.hasNoticedMine = false;
            mine.isIdentifiedFoe = false;
		}else {
            if ((mine.isFoe)&&(!mine.isIdentifiedFoe)) {		//if foe, but not recognized, and alive
				if (ai.rightButtonPressed == 0) {				//button not pressed, so...
                    if (!ai.hasNoticedMine) {			//either notice mine
						// The mine is noticed only when loopCounter lands exactly on the drawn
						// time. A drawn delay of 0 is passed by the next increment and drawn
						// again.
						if (ai.mineCountdown < loopCounter)
							ai.mineCountdown = loopCounter + selectRandomly(ai.noticeMineDist);
						else if (ai.mineCountdown == loopCounter)
							ai.hasNoticedMine = true;
					}
					else {							//or press it
						addOutput(MOUSE_RIGHT);
						// Storing the press loop marks the button as pressed, because loopCounter
						// is at least 1 here and 0 means "not pressed".
						ai.rightButtonPressed = loopCounter;
					}
				}
				else {								// button is already pressed
						// After iffLoops without identification, the press time is cleared and the
						// button pressed again, so the next loop presses and records anew.
						if ((!mine.isIdentifiedFoe)&&(loopCounter-ai.rightButtonPressed > ai.iffLoops)) {	//either IFF has been missed
							ai.rightButtonPressed = 0;
							addOutput(MOUSE_RIGHT);				//so press it again
						}
				}
			}
		}
	}

	//-------- The Firing AI -------------------
	boolean isTargeted(Point att, Point trg, double heading, int TARGET_SIZE) {
		// Projects a point along the heading at the target's distance. Heading 0 points up (y
		// falling) and grows clockwise. A hit is within TARGET_SIZE*(1+fireError): radius 20 and
		// error 0.25 give 25.
		double distance = (double) att.distance(trg);
		tmpPoint.x = (int) (att.x + distance * Math.sin(heading));
		tmpPoint.y = (int) (att.y - distance * Math.cos(heading));
		if (tmpPoint.distance(trg) < TARGET_SIZE * (1. + ai.fireError)) {
			return true;
		} else return false;
	}

	boolean mineIsTargeted() {
		return isTargeted(ship.position, mine.position, ship.heading, mine.collisionRadius);
	}

	boolean fortressIsTargeted() {
		return isTargeted(ship.position, fortress.position, ship.heading, fortress.collisionRadius);
	}

    /**
     * Fires at a noticed mine when it is an identified foe or an unidentified neutral,
     * and at the fortress when it is targeted and no mine has been noticed.
     */
	void generateFiringInput() {
        // forceWeaponFire sets this to 3, so the second shot comes four loops after the first. It
        // then keeps falling below zero and does not fire again until reset.
        if (ai.doubleShotCountdown-- == 0) addOutput(FIRE);		//generate second shot, as instructed earlier by the Agent
        if (!mine.isAlive) {
            ai.hasNoticedMine = false;
            mine.isIdentifiedFoe = false;
        }else if (!ai.hasNoticedMine) {
			// Steering and firing share hasNoticedMine but draw the notice delay into
			// mineNoticeTime, separate from the IFF timer.
			if (ai.mineNoticeTime < loopCounter)
				ai.mineNoticeTime = loopCounter + selectRandomly(ai.noticeMineDist);
			else if (ai.mineNoticeTime == loopCounter) ai.hasNoticedMine = true;
        }
        //aim at the mine if IDed foe, or if neutral and not IDed
        else if (
                ((mine.isFoe&&mine.isIdentifiedFoe)||((!mine.isFoe)&&(!mine.isIdentifiedFoe)))
                &&mineIsTargeted()&&(loopCounter-ai.lastShot >= ai.fireTime)) {
                fireWeapon(false);
        }
        //shoot at the fortress when it is targeted and no mine is noticed
		if (fortressIsTargeted() && (!ai.hasNoticedMine) && (loopCounter - ai.lastShot >= ai.fireTime))
			if (fortress.vulnerability >= 10) fireWeapon(true);	//vulnerable: double shot
			else fireWeapon(false); 	//single shot
	}

	//try to fire, as long as three loops passed since the last time the fortress blew
	void forceWeaponFire(boolean doubleshot) {
		// Both here and in addOutput, fire is suppressed for 3 loops after the fortress is
		// destroyed.
		if (loopCounter-ai.fortressDestroyedTime > 3) {
			addOutput(FIRE);
			ai.lastShot = loopCounter;
			if (doubleshot) ai.doubleShotCountdown = 3;
		}
	}

    //fire after a random delay, counted down over consecutive attempts
	void fireWeapon(boolean doubleshot) {
		// The delay counts down only over attempts in consecutive loops, and a gap restarts it.
		// Drawing 2 at loop 10 and attempting at 11, 12 and 13 fires at 13. After firing, the
		// count is -1, so the next attempt draws again.
		if ((ai.lastMissileAttempt == loopCounter-1) && (ai.fireCountdown >=0)) {
			// delayed firing
			if (ai.fireCountdown-- == 0) forceWeaponFire(doubleshot);
		} else ai.fireCountdown = selectRandomly(ai.fireDist);	//start a new random delay
		ai.lastMissileAttempt = loopCounter;
	}

	//==================================================
	//							Steering AI
	//==================================================

	/**
	 * Keep the ship circling outside the hexagon, aim at a noticed mine nearby,
	 * otherwise aim at the fortress
	 */
	 void generateSteeringInput() {
		double tmp;

		if (!mine.isAlive) {
			ai.hasNoticedMine = false;
			mine.isIdentifiedFoe = false;
		}
		else if (!ai.hasNoticedMine) {
			if (ai.mineNoticeTime < loopCounter) ai.mineNoticeTime = loopCounter+selectRandomly(ai.noticeMineDist);
			else if (ai.mineNoticeTime == loopCounter) ai.hasNoticedMine = true;
		}

		double speed = computeLength(ship.velocity);

		// Once thrust() draws a count, thrust repeats for that many further loops and no steering
		// is decided meanwhile.
		if (ai.thrustCountdown-- > 0) addOutput(THRUST);
		else {

			// Projects velocity onto the outward radius from the hexagon center, then takes the
			// rest by Pythagoras: velocity (3,4) with radial 3 leaves tangential 4.
			double radialSpeed = (ship.velocity.x*(ship.position.x-hexCenter.x)+ship.velocity.y*(ship.position.y-hexCenter.y));
			radialSpeed /= ship.position.distance(hexCenter);
			double tangentialSpeed = Math.sqrt(computeSqLength(ship.velocity)-Math.pow(radialSpeed,2));
			double headingChange = findHeading(hexCenter,ship.nextPosition)-findHeading(hexCenter,ship.position);

			if ((headingChange < -Math.PI) || ((headingChange >=0) && (headingChange <Math.PI))) ai.isClockwise = true;
			else ai.isClockwise = false;
			// A stopped ship has no direction, so it counts as clockwise.
			if (speed == 0.) ai.isClockwise = true;

			if (mine.isAlive && ai.hasNoticedMine && (ship.position.distance(mine.position) < ai.mineMaxDistance)) {
				//go for the mine
				if (ai.isTurning || (!ai.isAimed && (loopCounter-ai.lastAimingTime > ai.aimingTime))) {
					ai.isAimed = aimShipAt(mine.position);
					if (ai.isAimed) ai.isTurning = false;
					else ai.isTurning = true;
				} else ai.isAimed = mineIsTargeted();
			} else if (Math.sqrt(Math.pow(ship.futurePosition.x-hexCenter.x,2)+Math.pow(ship.futurePosition.y-hexCenter.y,2)) > ai.hexRadius*(1. + ai.hexRadiusError)) {
				//steer hexagon logic
				if (tangentialSpeed > ai.maxSpeed) {
					//slow down
					tmp = findHeading(ship.position,hexCenter);
					// Slowing down and speeding up offset the angle from the center in opposite
					// directions, and both flip with the circling direction.
					if (ai.isClockwise) tmp += ai.changeSpeedAngle;
					else tmp -= ai.changeSpeedAngle;
					if (aimShip(tmp)) thrust();
				} else if (tangentialSpeed < ai.minMovingSpeed) {
					//speed up
					tmp = findHeading(ship.position,hexCenter);
					if (ai.isClockwise) tmp -= ai.changeSpeedAngle;
					else tmp += ai.changeSpeedAngle;
					if (aimShip(tmp)) thrust();
				}else if (aimShipAt(hexCenter)) thrust();
			}
			else if (speed == 0.) thrust();
			// if too slow, aim off the center by a larger angle and thrust
			else if (tangentialSpeed < ai.minSpeed){
				tmp = findHeading(ship.position, hexCenter);
				if (ai.isClockwise) tmp -= ai.bigChangeSpeedAngle;
				else tmp += ai.bigChangeSpeedAngle;
				if (aimShip(tmp)) thrust();
			}else {
				if (ai.isTurning || (!ai.isAimed && (loopCounter-ai.lastAimingTime > ai.aimingTime))) {
					ai.isAimed = aimShipAt(fortress.position);
					if (ai.isAimed) ai.isTurning = false;
					else ai.isTurning = true;
				} else ai.isAimed = fortressIsTargeted();
			}
		}
	//end of generate steering input
	}

	//thrust, but set thrust countdown to tick driven value
	void thrust() {
		// Thrust lasts this loop plus the drawn number of loops.
		ai.thrustCountdown = selectRandomly(ai.thrustDist);
		addOutput(THRUST);
	}

	//reset the AI state
	void resetAI() {
		ai.lastShot = 0;
        ai.isClockwise = true;
        ai.hasNoticedMine = false;
		ai.mineCountdown = -1;
		ai.bonusCountdown = -1;
		ai.fireCountdown = -1;
		ai.lastAimingTime = 0;
		ai.isAimed = false;
		ai.isTurning = false;
	}

	/**
	 * Every role stays off until assignRoles enables it.
	 */
	void Init_AI(int AIType) {
		ai.doesBonus = false;
		ai.doesSteerAndThrust = false;
		ai.doesIFF = false;
		ai.doesFire = false;
		initAgent(AIType);
		resetAI();
	}

	void initAgent(int AIType) {
		switch (AIType) {
			case ORIGINAL:{

				break;
			}
            case NOVICE:{

				break;
			}
            case INTERMEDIATE:{

				break;
			}
            case EXPERT:{

				break;
			}
		}
	}

	private void updateAgent(StateVector v) {

		boolean foundMine = false, foundBonus=false;

		// Incremented first, so the first frame is loop 1 and 0 can serve as "never" in timers.
		loopCounter ++;
		// Cleared each frame so the largest hexagon sent in this frame sets the center.
		ai.hexRadius = 0;
		for (int i=0;i<v.size();i++) {
			ObjectVector ov= v.get(i);
            if (ov.m_strObjType.equals(_OBJ_TYPE_SF_SHIP)) {
				ship.position.x = (int) ov.m_Position.X();
				ship.position.y = (int) ov.m_Position.Y();
				ship.velocity.x = (int) ov.m_Velocity.X();
				ship.velocity.y = (int) ov.m_Velocity.Y();
				ship.nextPosition.x = ship.position.x + ship.velocity.x;
				ship.nextPosition.y = ship.position.y + ship.velocity.y;
				ship.futurePosition.x = ship.position.x + 4*ship.velocity.x;
				ship.futurePosition.y = ship.position.y + 4*ship.velocity.y;
				ship.heading = Math.toRadians(ov.m_nOrientation);
				ship.missileStock = ov.m_nAmmoLevel;
			} else if (ov.m_strObjType.equals(_OBJ_TYPE_SF_FORTRESS)) {
				fortress.position.x = (int) ov.m_Position.X();
				fortress.position.y = (int) ov.m_Position.Y();
				fortress.vulnerability = ov.m_nDamage;
				fortress.collisionRadius = ov.m_nCollisionRadius;
			} else if (ov.m_strObjType.equals(_OBJ_TYPE_SF_MINE)) {
				foundMine = true;
				mine.position.x = (int) ov.m_Position.X();
				mine.position.y = (int) ov.m_Position.Y();
				// Foe status and radius are read only when a mine first appears, so they stay
				// fixed for that mine's lifetime.
				if (!mine.isAlive) {
					mine.isAlive = true;
                    mine.isFoe = false;
					for (String foeID:mine.foeIDs) {
						if (ov.m_strSecondaryID.equals(foeID)) {
							mine.isFoe=true;
							break;
						}
					}
					mine.collisionRadius = ov.m_nCollisionRadius;
				}
			} else if (ov.m_strObjType.equals(_OBJ_TYPE_SF_BONUS)) {
				if (ov.m_strSecondaryID.equals("$")) {
					foundBonus = true;
					//bonus state: 0 -> 1 on first showing, 2 -> 3 on a showing that follows
					if (ai.bonusState == 0) ai.bonusState = 1;
					else if (ai.bonusState == 2) ai.bonusState = 3;
				}
			} else if (ov.m_strObjType.equals(_OBJ_TYPE_SF_HEXAGON)) {
				if (ov.m_nHalfSize > ai.hexRadius) {
					hexCenter.x = (int) ov.m_Position.X();
					hexCenter.y = (int) ov.m_Position.Y();
					ai.hexRadius = ov.m_nHalfSize;
				}
			}
		}
		// Cleared only after the loop, so a mine missing from the frame counts as dead for the
		// whole AI pass.
		mine.isAlive = foundMine;
		if (!foundBonus) {
			if (ai.bonusState == 1) ai.bonusState = 2;
			else if (ai.bonusState == 3)ai.bonusState = 0;
		}
	}

	private void runAI() {
		// The flags are cleared first; each generator only sets flags, so output from the last
		// frame would otherwise persist.
		clearOutput();
        if (ai.doesBonus) generateBonusInput();
		if (ai.doesIFF) generateIFFInput();
        if (ai.doesSteerAndThrust) generateSteeringInput();
		if (ai.doesFire) generateFiringInput();
	}

    /**
     * Call this upon each game frame with the frame state vector.
     * @param hState
     */
    public void executeAgent(StateVector hState) {
        // State is updated before deciding, so every decision uses the current frame.
        updateAgent(hState);
        runAI();
    }

    /**
     * Notify that someone has IDed the foe mine
     */
    public void reportIFF() {
        mine.isIdentifiedFoe=true;
    }

	/**
	 * Tell the agent which mines are foes, and which are not
	 * @param mineIDs The IDs of the foe mines.
	 */
	public void reportMineIDs(StringVector mineIDs) {
		mine.foeIDs = new String[mineIDs.size()];
		for (int i=0; i < mine.foeIDs.length; i++) {
		    mine.foeIDs[i] = mineIDs.elementAt(i);
		}
	}

	/**
	 * If you need to disable behavior, tell the agent.
	 * @param bonus
	 * @param iff
	 * @param thrustandsteer
	 * @param fire
	 */
	public void assignRoles(boolean bonus, boolean iff, boolean thrustandsteer, boolean fire) {
		ai.doesBonus = bonus;
		ai.doesIFF = iff;
		ai.doesSteerAndThrust = thrustandsteer;
		ai.doesFire = fire;
	}

    public void setIntervals(int frameinterval, int iffinterval) {
	    // The loop length is set first because setIFFInterval divides by it.
	    setLoopMilliseconds(frameinterval);
        setIFFInterval(iffinterval);
    }


    public void setIFFInterval(int millis) {
		// Integer division: 2000 ms at 50 ms a loop gives 40 loops.
		ai.iffLoops = millis/ai.loopMilliseconds;
	}

	public void setLoopMilliseconds(int millis) {
        ai.loopMilliseconds = millis;
	}

	public void notifyFortressDestruction() {ai.fortressDestroyedTime = loopCounter;}

    private boolean aimShipAt(Point objective) {
		return aimShip(findHeading(ship.position,objective));
   	}

	private double findHeading(Point myPosition, Point target) {
		// Coincident points get heading 0. Other results lie in [0, 2π), with 0 up and rising
		// clockwise.
		if ((myPosition.x == target.x) && (myPosition.y == target.y)) return 0.;
		double tmp = Math.asin(Math.abs(myPosition.x-target.x)/myPosition.distance(target));
		if (myPosition.x < target.x) {		//right
			if (myPosition.y > target.y) return tmp; //top-right
			else return Math.PI - tmp;	//bottom-right
		}else {						//left
			if (myPosition.y > target.y) return 2*Math.PI - tmp;	//top-left
			else return Math.PI + tmp;					//bottom-left
		}
	}

	private boolean aimShip(double heading) {
		if (heading < 0) heading += 2*Math.PI;
		else if (heading > 2*Math.PI) heading -= 2*Math.PI;
		// A difference beyond ±π means the shorter turn is the other way. Target 0.1 with ship
		// heading 6.2 gives -6.1, so the ship rotates right.
		heading -= ship.heading;
		ai.lastAimingTime = loopCounter;
        if (Math.abs(heading) > ai.turnError) {
			if (heading > Math.PI) addOutput(ROTATE_LEFT);
			else if (heading < -Math.PI) addOutput(ROTATE_RIGHT);
			else if (heading > ai.turnError) addOutput(ROTATE_RIGHT);
			else if (heading < -ai.turnError) addOutput(ROTATE_LEFT);
		}
		// Returns true once within aimError, even while a rotate output was added above.
		if (Math.abs(heading) > ai.aimError) return false;
		else return true;
	}

    public double computeLength(Point vector) {
		return Math.sqrt(computeSqLength(vector));
	}

	public double computeSqLength(Point vector) {
		return Math.pow(vector.x,2)+Math.pow(vector.y,2);
	}

    //===================================================================
	//						AI output interface
	//===================================================================

	private void clearOutput() {
		mouse_left=mouse_center=mouse_right=rotate_left=rotate_right=thrust=fire=false;
	}

	private void addOutput(int input) {
		switch (input) {
			case MOUSE_LEFT:{mouse_left=true; break;}
            case MOUSE_CENTER:{mouse_center=true; break;}
            case MOUSE_RIGHT:{mouse_right=true; break;}
            case ROTATE_LEFT:{rotate_left=true; break;}
			case ROTATE_RIGHT:{rotate_right=true; break;}
			case THRUST:{
				thrust=true;
				break;
            }
            case FIRE:{
                if (loopCounter-ai.fortressDestroyedTime > 3) fire=true;
                break;
            }
		}
	}

	//set the configuration file
	public void setParameter(java.lang.String param){
		// Relative to the working directory: param "x" gives agents/PartnerAgent.x.conf.
		ai.configFileName = "agents"+File.separator+"PartnerAgent."+param+".conf";
		System.out.println("agent configuration file name is :"+ai.configFileName);
		//let's try loading the file.
		parseFile(ai.configFileName);
	}

	void parseFile(String fileName) {
		int i=0;
		try (BufferedReader br = new BufferedReader(new FileReader(new File(fileName)))) {
			while (true) {
				String str = br.readLine();
				if (str == null) break;
				System.out.println(" line "+(i++)+"obtained: "+str);
				if (str.startsWith("#")) continue;
				// Lines are "key:values". The key is the exact text before the first colon, inner
				// spaces included.
				int sep = str.indexOf(':');
				if (sep < 0) continue;
				String key = str.substring(0,sep);
				StringTokenizer st = new StringTokenizer(str.substring(sep+1));
				if (key.equals("fire"))
					ai.fireDist = distFromTokenizer(st);
				else if (key.equals("bonus"))
					ai.bonusDist = distFromTokenizer(st);
				else if (key.equals("mine"))
					ai.noticeMineDist = distFromTokenizer(st);
				else if (key.equals("thrust"))
					ai.thrustDist = distFromTokenizer(st);
				else if (key.equals("aim time"))
					ai.aimingTime = intFromTokenizer(st);
				else if (key.equals("hex error"))
					ai.hexRadiusError = ((double)intFromTokenizer(st))/100.;
				else if (key.equals("fire time")){
					ai.fireTime = intFromTokenizer(st);
				}
				else if (key.equals("fire error")){
					ai.fireError = ((double)intFromTokenizer(st))/100.;
				}
				else if (key.equals("turn error"))
					ai.turnError = Math.toRadians(intFromTokenizer(st));
				else if (key.equals("aim error")) {
					ai.aimError = Math.toRadians(intFromTokenizer(st));
				}
			}
		} catch (IOException e) {
			// Errors are printed only. Lines read before the error keep their effect.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int intFromTokenizer(StringTokenizer st) {
		try {
			while (st.hasMoreTokens()){
				String str = st.nextToken();
				if (str.length() == 0) continue;
				return Integer.parseInt(str);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns -1 when no token is present or it does not parse.
		return -1;
	}

	private Distribution distFromTokenizer(StringTokenizer st)
	{
		int tmp[] = new int[st.countTokens()];
		int distArray[] = new int[1], i = -1, start=-1;

		try {
			String str = st.nextToken();
			int sep = str.indexOf(':');
			// The first value token must be "start:". Without a colon, or with nothing before it,
			// the result is null.
			if (sep <= 0) return null;
			start = Integer.parseInt(str.substring(0,sep));
			while (st.hasMoreTokens()){
				str = st.nextToken();
				if (str.length() == 0) continue;
				i++;
				tmp[i] = Integer.parseInt(str);
			}
			distArray = new int[i+1];
			for (i=0;i<distArray.length;i++) distArray[i] = tmp[i];
		} catch (Exception e) {
			// A parse failure is printed and a Distribution is still returned.
			e.printStackTrace();
		}
		return new Distribution(distArray,start);
	}
}
