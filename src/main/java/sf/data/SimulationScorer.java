/*
 * Keeps a trainee's game scores and reports them at the end. The engine calls the Event methods,
 * and each one adds a fixed constant to one of five category counters: points, velocity, control,
 * speed and score. Each change is logged through the world. EventEndUpdate runs the timed batch
 * updates once per interval of engine cycles and recomputes the total on every call. After
 * Finalize locks the scorer, most update paths return without effect. GetEndGameScores fills a
 * snapshot table once and maps it to display titles, either as a fixed default set or in the order
 * set by AddScoreToDisplay and SetScoreOrdering, with cross-trial totals or averages taken from
 * the logger's trial interface.
 */
package sf.data;

import ccm.TrialInterface;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sf.engine.SimulationEngine;
import sf.object.SF_Collision;
import sf.object.SF_Fortress;
import sf.object.SF_Hexagon;
import sf.object.SF_Mine;
import sf.object.SF_Missile;
import sf.object.SF_Object;
import sf.object.SF_Shell;
import sf.object.SF_Ship;
import sf.object.SF_Track;

/**
 * Serializable scorer with one instance per engine. All the scoring constants below are public
 * static and not final, so changing one at runtime affects every scorer that reads it afterwards.
 */
public class SimulationScorer implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Engine that supplies the cycle count, objects by type or ID, collision tests and the event
     * logger. Batch updates, logging and GetDistanceFromTarget all dereference it.
     */
    protected SimulationEngine m_hWorld;
    /**
     * Parallel to m_vScoreType: index i in each vector describes the same display entry, and
     * SetScoreOrdering moves both together to keep them aligned.
     */
    protected Vector<String> m_vScoreName;
    /**
     * Per-entry display type read by GetEndGameScores: "Single", "Total" or "Avg", with any other
     * value handled like a plain single value.
     */
    protected Vector<String> m_vScoreType;
    /**
     * Internal score key to display title. Every name passed to AddScoreToDisplay needs an entry
     * here, because the title becomes a Hashtable key in GetEndGameScores and Hashtable rejects
     * null keys.
     */
    protected Hashtable<String, String> m_vScoreTitles;
    /**
     * Snapshot of the counters, keyed by internal name. GetAllScores fills it only while it is
     * empty, so values are frozen at the first GetEndGameScores call.
     */
    protected Hashtable<String, Integer> m_vAllScores;
    /**
     * Set to 0 by Init and only read back by GetMethod and DEBUG.
     */
    protected int m_nMethod;
    /**
     * Engine cycle at which the last batch update ran. It is compared with the current cycle to
     * decide the next one.
     */
    protected int m_nLastBatchUpdateTime;
    /**
     * Cycles between batch updates, copied from the static interval when the scorer is built.
     */
    protected int m_nBatchUpdateTimeInterval;
    /**
     * Set by Finalize. While true, the Event, Update and most Batch methods return at once.
     */
    protected boolean m_bLock;
    protected boolean m_bInHexagon;
    /**
     * Aiming mode suppresses the velocity, control and response batches and UpdateVelocity and
     * UpdateControl, and it makes mine damage and destruction use the aiming constants.
     */
    protected boolean m_bAiming;
    /**
     * Sum of the five category counters. BatchUpdateTotal and Finalize recompute it, and nothing
     * adds to it directly.
     */
    protected int m_nTotalScore;
    /**
     * Points category: ship, fortress and mine damage or destruction, missile borrowing and the
     * non-IFF mine penalty.
     */
    protected int m_nPoints;
    /**
     * Velocity category, changed by BatchUpdateVelocity each batch.
     */
    protected int m_nVelocity;
    /**
     * Control category: hexagon location bonuses, screen wraps and collisions with neutral
     * hexagons or the fortress.
     */
    protected int m_nControl;
    /**
     * Speed category, fed by the lifespan-banded mine values from the mine handlers.
     */
    protected int m_nSpeed;
    /**
     * Changed in this class only by AddPoints with the field "SCORE".
     */
    protected int m_nScore;
    /**
     * Replaced rather than added to on each response batch, so it always holds the band for the
     * most recent batch cycle.
     */
    protected int m_nResponse;
    /**
     * Overwritten wholesale by UpdateBonusInterval, so it holds the caller's running total and not
     * a local count.
     */
    protected int m_nBonusIntervalCount;
    protected int m_nPointsBonusTakenCount;
    protected int m_nMissilesBonusTakenCount;
    /**
     * Incremented on each ship-shell collision, so every shell hit counts as fortress damage.
     */
    protected int m_nShipDamagedByFortressCount;
    protected int m_nShipDamagedByMineCount;
    protected int m_nShipDestroyedCount;
    protected int m_nFortressDestroyedByTraineeCount;
    protected int m_nShipWorldWrapCount;
    protected int m_nNormalGameTermination;
    protected int m_nVulnerResetCounter;
    protected int m_nNumberMissilesHitFort;
    protected int m_nNumberDoubleShots;
    protected int m_nDistanceFromTarget;
    /**
     * Incremented once per UpdateTargetsPassed call, separately from the accumulated target score.
     */
    protected int m_nNumberTargetsPassed;
    protected int m_nTargetsPassedScore;
    /**
     * Holds 0 or 1. UpdateSuccessfulStop rejects any other value.
     */
    protected int m_nShipStopped;
    protected int m_nNumberMissilesFired;
    /**
     * Also a 0/1 flag. Init starts it at 1, so the scorer treats a finish as below critical
     * velocity until it is told otherwise.
     */
    protected int m_nFinishUnderCriticalVelocity;

    // ship points
    public static int _SCORER_POINTS_DAMAGE_SHIP = -50;
    /**
     * Damage and destruction of the ship each have their own event, so a ship that gets both
     * events for one hit loses 100 points.
     */
    public static int _SCORER_POINTS_DEATH_SHIP = -50;
    // base fortress points
    public static int _SCORER_POINTS_DAMAGE_FORTRESS = 4;
    /**
     * Fortress damage adds 4 points. Destruction adds 100 and also increments the trainee
     * fortress-kill count.
     */
    public static int _SCORER_POINTS_DEATH_FORTRESS = 100;
    // enemy aiming mine points
    public static int _SCORER_POINTS_DAMAGE_MINE_AIMING = 0;
    /**
     * Aiming-mode mine values, checked before the foe or friend test, so in aiming mode these
     * apply to every mine.
     */
    public static int _SCORER_POINTS_DEATH_MINE_AIMING = 20;
    // enemy mine points
    public static int _SCORER_POINTS_DAMAGE_MINE_FOE = 0;
    /**
     * Foe mine destruction earns 30 points when not aiming. Foe mine damage earns 0 by default, so
     * it only produces a log entry.
     */
    public static int _SCORER_POINTS_DEATH_MINE_FOE = 30;
    // friendly mine points
    public static int _SCORER_POINTS_DAMAGE_MINE_FRIEND = 0;
    /**
     * Friendly mine destruction earns 16 points when not aiming.
     */
    public static int _SCORER_POINTS_DEATH_MINE_FRIEND = 16;
    // player collision points
    public static int _SCORER_POINTS_SHIP_MINE_COLLISION = 0;
    /**
     * Both collision values are 0 by default, so a collision changes only its counter and the log,
     * not the points.
     */
    public static int _SCORER_POINTS_SHIP_SHELL_COLLISION = 0;
    // player missile fire points
    public static int _SCORER_POINTS_SHIP_MISSILE_BORROW = -3;

    // wrapping ship
    public static int _SCORER_CONTROL_WRAP_SHIP = -35;
    // ship not on friendly hexagon
    public static int _SCORER_CONTROL_DEFAULT_BONUS = 3;
    // ship on friendly hexagon
    public static int _SCORER_CONTROL_LOCATION_SHIP_HEXAGON = 7;
    // collision with neutral hexagon
    public static int _SCORER_CONTROL_COLLISION_SHIP_HEXAGON = -5;
    // collision with fortress
    public static int _SCORER_CONTROL_COLLISION_SHIP_FORTRESS = -5;

    // player speed
    public static int _SCORER_VELOCITY_SHIP_GOOD = 7;
    /**
     * Each batch adds +7 per ship moving below the limit and -7 per ship moving at or above it.
     */
    public static int _SCORER_VELOCITY_SHIP_BAD = -7;
    /**
     * Compared with a strict less-than. A magnitude of 2.9 earns the good value, while exactly 3.0
     * earns the bad one.
     */
    public static double _SCORER_VELOCITY_LIMIT_SHIP = 3;

    // amount of time between score updates
    public static int _SCORER_TIME_BATCH_UPDATE_INTERVAL = 20;

    // target score constant - how many points per vertice (target)
    public static int _SCORER_TARGET_SCORE_CONSTANT = 6;

    // mine life spans
    public static int _SCORER_MINE_INTERVAL_A = 20;
    /**
     * Inclusive upper bounds on a mine's lifespan in cycles (last died minus last born). For
     * example, a lifespan of 45 exceeds B (40) but not C (60), so it falls in band C.
     */
    public static int _SCORER_MINE_INTERVAL_B = 40;
    public static int _SCORER_MINE_INTERVAL_C = 60;
    public static int _SCORER_MINE_INTERVAL_D = 80;
    public static int _SCORER_MINE_INTERVAL_E = 100;
    public static int _SCORER_MINE_INTERVAL_F = 120;
    public static int _SCORER_MINE_INTERVAL_G = 140;
    public static int _SCORER_MINE_INTERVAL_H = 160;

    // enemy mine point values
    public static int _SCORER_MINE_FOE_POINTS_A = 150;
    public static int _SCORER_MINE_FOE_POINTS_B = 120;
    public static int _SCORER_MINE_FOE_POINTS_C = 90;
    public static int _SCORER_MINE_FOE_POINTS_D = 60;
    public static int _SCORER_MINE_FOE_POINTS_E = 30;
    public static int _SCORER_MINE_FOE_POINTS_F = 0;
    public static int _SCORER_MINE_FOE_POINTS_G = -20;
    public static int _SCORER_MINE_FOE_POINTS_H = -40;
    public static int _SCORER_MINE_FOE_POINTS_I = -50;

    // friendly mine point values
    public static int _SCORER_MINE_FRIEND_POINTS_A = 100;
    /**
     * Friendly counterparts of the foe values. A friendly mine with a lifespan of 45 earns 60
     * speed from a missile hit, against 90 for a foe.
     */
    public static int _SCORER_MINE_FRIEND_POINTS_B = 80;
    public static int _SCORER_MINE_FRIEND_POINTS_C = 60;
    public static int _SCORER_MINE_FRIEND_POINTS_D = 40;
    public static int _SCORER_MINE_FRIEND_POINTS_E = 20;
    public static int _SCORER_MINE_FRIEND_POINTS_F = 0;
    public static int _SCORER_MINE_FRIEND_POINTS_G = -20;
    public static int _SCORER_MINE_FRIEND_POINTS_H = -40;
    public static int _SCORER_MINE_FRIEND_POINTS_I = -50;

    // response intervals
    public static int _RESPONSE_INTERVAL_A = 20;
    /**
     * Upper bounds on the engine's absolute cycle count, not on any per-event delay, and tested
     * only when a response batch runs.
     */
    public static int _RESPONSE_INTERVAL_B = 40;
    public static int _RESPONSE_INTERVAL_C = 60;
    public static int _RESPONSE_INTERVAL_D = 80;
    public static int _RESPONSE_INTERVAL_E = 100;
    public static int _RESPONSE_INTERVAL_F = 120;
    public static int _RESPONSE_INTERVAL_G = 140;
    public static int _RESPONSE_INTERVAL_H = 160;

    // response time points
    public static int _RESPONSE_POINTS_A = 150;
    /**
     * A cycle of 20 or less gives A (150) and each later band steps down, ending at I (-50) for
     * cycles above 160.
     */
    public static int _RESPONSE_POINTS_B = 120;
    public static int _RESPONSE_POINTS_C = 90;
    public static int _RESPONSE_POINTS_D = 60;
    public static int _RESPONSE_POINTS_E = 30;
    public static int _RESPONSE_POINTS_F = 0;
    public static int _RESPONSE_POINTS_G = -20;
    public static int _RESPONSE_POINTS_H = -40;
    public static int _RESPONSE_POINTS_I = -50;

// ************************************************************************************************
// ------------------ CONSTRUCTION FUNCTIONS ----------------------------------------------------
// ************************************************************************************************
    /**
     * Constructor
     */
    public SimulationScorer(SimulationEngine hWorld) {
        // Stores the engine reference before Init resets all counters.
        SetWorld(hWorld);
        Init();
    }

    /**
     * Initializes scorer state
     */
    private void Init() {
        // general information

        m_nMethod = 0;
        // Only AddPoints with "SCORE" changes this, but it is still part of every total.
        m_nScore = 0;
        m_nPoints = 0;		// counters used for updating scores
        m_nVelocity = 0;
        m_nControl = 0;
        m_nSpeed = 0;
        // response score starts at its highest value
        m_nResponse = _RESPONSE_POINTS_A;
        // Zero means the first batch fires once the engine cycle reaches the interval, for example
        // at cycle 20 by default.
        m_nLastBatchUpdateTime = 0;
        // Copied once. EventEndUpdate uses this copy, while IsUpdateTime reads the static value
        // directly, so the two diverge if the static changes after construction.
        m_nBatchUpdateTimeInterval = _SCORER_TIME_BATCH_UPDATE_INTERVAL;
        m_nBonusIntervalCount = 0;
        m_nPointsBonusTakenCount = 0;
        m_nMissilesBonusTakenCount = 0;
        m_nShipDamagedByFortressCount = 0;
        m_nShipDamagedByMineCount = 0;
        m_nShipDestroyedCount = 0;
        m_nFortressDestroyedByTraineeCount = 0;
        m_nVulnerResetCounter = 0;
        m_nNumberMissilesHitFort = 0;
        m_nNumberDoubleShots = 0;
        m_nDistanceFromTarget = 0;
        m_nNumberTargetsPassed = 0;
        m_nTargetsPassedScore = 0;
        m_nShipStopped = 0;
        m_nNumberMissilesFired = 0;
        // Starts at 1, so an end-game report without an UpdateFinishedBelowCritical call shows a
        // below-critical finish.
        m_nFinishUnderCriticalVelocity = 1;
        m_nShipWorldWrapCount = 0;
        m_nNormalGameTermination = 0;


        m_bLock = false;
        m_bAiming = false;
        m_vScoreName = new Vector<String>();
        m_vScoreType = new Vector<String>();
        m_vScoreTitles = new Hashtable<String, String>();
        // Must run after the titles table is created on the line above, since BuildTitles writes
        // into it.
        BuildTitles();
        // Left empty so the first GetAllScores call fills it.
        m_vAllScores = new Hashtable<String, Integer>();
    }

    /**
     * Appends one display entry. Duplicate names are accepted, and in GetEndGameScores the later
     * entry overwrites the earlier one under the same title key.
     */
    public void AddScoreToDisplay(String m_sname, String m_stype) {
        m_vScoreName.addElement(m_sname);
        m_vScoreType.addElement(m_stype);
    }

    /**
     * Moves the named scores to the front, in the given comma separated order
     */
    public void SetScoreOrdering(String order) {
        // Tokens are split on commas and spaces, so "Total, Point" yields "Total" and "Point". An
        // empty string yields no tokens and changes nothing.
        StringTokenizer vToken = new StringTokenizer(order, ", ");
        // Target slot for the current token. It advances after every token, matched or not, so in
        // "A,X,B" with X unknown, A moves to 0 and B to 2.
        int newposition = 0;
        boolean scorefound = false;
        String scorename;
        String movescore, movetype;
        while (vToken.hasMoreTokens()) {
            scorename = vToken.nextToken();
            System.out.println("Scores before move " + m_vScoreName);
            // The scan keeps going after a match. For ["B","A","A"] and token "A", index 1 moves
            // to 0, giving ["A","B","A"], and then index 2 also matches and moves to 0, so every
            // copy of the name ends up before the rest.
            for (int i = 0; i < m_vScoreName.size(); i++) {
                System.out.println(m_vScoreName.elementAt(i).toString() + ", " + (scorename.equals((m_vScoreName.elementAt(i)).toString())));
                if (scorename.equals((m_vScoreName.elementAt(i)).toString())) {
                    scorefound = true;
                    movescore = (m_vScoreName.elementAt(i)).toString();
                    m_vScoreName.removeElementAt(i);
                    m_vScoreName.add(newposition, movescore);
                    // The type is taken from the same index i before that index is reused, keeping
                    // the two vectors aligned. Moving only the name would pair it with the wrong
                    // type.
                    movetype = (m_vScoreType.elementAt(i)).toString();
                    m_vScoreType.removeElementAt(i);
                    m_vScoreType.add(newposition, movetype);
                }
            }
            newposition++;
            if (scorefound == false) {
                // An unknown name is only reported, and its slot stays consumed as described
                // above.
                System.out.println(GetID() + ".SetScoreDisplay() -- ERROR: No match for " + scorename + " in AddScoresToDisplay()");
            } else {
                // Cleared so the next token's match is judged on its own.
                scorefound = false;
            }
        }

    }

    /**
     * Maps score keys to display titles
     */
    private void BuildTitles() {
        // Keys match those in m_vAllScores and m_vScoreName. The values become keys of the
        // end-game table, for example "Point" is shown as "Points".
        m_vScoreTitles.put("Total", new String("Total"));
        m_vScoreTitles.put("Point", new String("Points"));
        m_vScoreTitles.put("Velocity", new String("Velocity"));
        m_vScoreTitles.put("Control", new String("Control"));
        m_vScoreTitles.put("Speed", new String("Speed"));
        m_vScoreTitles.put("BonusIntervalCount", new String("Total Bonus"));
        m_vScoreTitles.put("PointsBonusTakenCount", new String("PointsBonus"));
        m_vScoreTitles.put("MissilesBonusTakenCount", new String("MissilesBonus"));
        m_vScoreTitles.put("ShipDamagedByFortressCount", new String("ShipHitByFort"));
        m_vScoreTitles.put("ShipDamagedByMineCount", new String("ShipHitByMine"));
        m_vScoreTitles.put("FortressDestroyedByTraineeCount", new String("FortDestroyed"));
        m_vScoreTitles.put("ShipWorldWrapCount", new String("No. of Times Ship Wrapped the Screen"));
        m_vScoreTitles.put("VulnerResetCount", new String("Fortress Vulnerability Reset"));
        m_vScoreTitles.put("ResponseTimeInterval", new String("Response Time Interval"));
        m_vScoreTitles.put("FortressHitByMissileCount", new String("No. of Missiles That Hit Fortress"));
        m_vScoreTitles.put("DoubleShotCount", new String("No. of Double Shots Taken"));
        m_vScoreTitles.put("DistanceFromTarget", new String("Distance From The Target"));
        m_vScoreTitles.put("TargetsPassed", new String("Number of Targets Passed"));
        m_vScoreTitles.put("TargetScore", new String("Vertices Score"));
        m_vScoreTitles.put("SuccessfulStop", new String("Successfully Stopped Ship"));
        m_vScoreTitles.put("NumMissilesFired", new String("Number of Missiles Fired"));
        // This title has no snapshot entry. GetEndGameScores reads its value from the live getter
        // instead.
        m_vScoreTitles.put("BelowCritVelocity", new String("Finished Below Critical Velocity"));
    }

// ************************************************************************************************
// ------------------ GET/SET FUNCTIONS ---------------------------------------------------------
// ************************************************************************************************

    /**
     * Retrieves reference to world
     */
    public SimulationEngine GetWorld() {
        return m_hWorld;
    }

    /**
     * Retrieves scoring method
     */
    public int GetMethod() {
        return m_nMethod;
    }

    /**
     * Retrieves total score
     */
    public int GetTotalScore() {
        return m_nTotalScore;
    }

    /**
     * Retrieves Points score
     */
    public int GetPointsScore() {
        return m_nPoints;
    }

    /**
     * Retrieves Velocity score
     */
    public int GetVelocityScore() {
        return m_nVelocity;
    }

    /**
     * Retrieves Control score
     */
    public int GetControlScore() {
        return m_nControl;
    }

    /**
     * Retrieves Speed score
     */
    public int GetSpeedScore() {
        return m_nSpeed;
    }

    /**
     * Retrieves Score score
     */
    public int GetScore() {
        return m_nScore;
    }

    /**
     * Returns the bonus interval count
     */
    public int GetBonusIntervalCount() {
        return m_nBonusIntervalCount;
    }

    /**
     * Return the number of times the player picked up a point bonus
     */
    public int GetPointsBonusTakenCount() {
        return m_nPointsBonusTakenCount;
    }

    /**
     * Return the number of times the player picked up an ammo bonus
     */
    public int GetMissilesBonusTakenCount() {
        return m_nMissilesBonusTakenCount;
    }

    /**
     * Return the number of times the player ship has been damaged by a fortress
     */
    public int GetShipDamagedByFortressCount() {
        return m_nShipDamagedByFortressCount;
    }

    /**
     * Return the number of times the player ship has been damaged by a mine
     */
    public int GetShipDamagedByMineCount() {
        return m_nShipDamagedByMineCount;
    }

    /**
     * Return the number of times the player ship has been destroyed
     */
    public int GetShipDestroyedCount() {
        return m_nShipDestroyedCount;
    }

    /**
     * Return the number of times the player ship wrapped the screen (went off one side
     * and came back on the other)
     */
    public int GetShipWorldWrapCount() {
        return m_nShipWorldWrapCount;
    }

    /**
     * Returns the number of missiles that hit the fortress
     */
    public int GetNumberMissilesHitFort() {
        return m_nNumberMissilesHitFort;
    }

    /**
     * Returns the number of double shots done
     */
    public int GetNumberDoubleShots() {
        return (m_nNumberDoubleShots);
    }

    /**
     * Retrieves Response Time score
     */
    public int GetResponseTimeScore() {
        return m_nResponse;
    }

    /**
     * Retrieves value of m_nNormalGameTermination
     */
    public int IsNormalGameTermination() {
        // Returns an int flag. Init sets it to 0 and nothing in this class changes it.
        return m_nNormalGameTermination;
    }

    /**
     * Returns the number of times the trainee destroyed the fortress
     */
    public int GetFortressDestroyedByTraineeCount() {
        return m_nFortressDestroyedByTraineeCount;
    }

    /**
     * Returns the number of fortress vulnerability resets
     */
    public int GetVulnerResetCount() {
        return m_nVulnerResetCounter;
    }

    public String GetLoggerInfo() {
        // One-line summary for logging. Each abbreviation is followed by its counter, in the order
        // the fields appear here.
        return "TS:" + m_nTotalScore + " Pts:" + m_nPoints + " Vel:" + m_nVelocity + " Ctr:" + m_nControl + " Spd:" + m_nSpeed + " Scr:" + m_nScore +
                " Bint:" + m_nBonusIntervalCount + " Bpnt:" + m_nPointsBonusTakenCount + " Bmis:" + m_nMissilesBonusTakenCount +
                " SDF:" + m_nShipDamagedByFortressCount + " SDM:" + m_nShipDamagedByMineCount + " SD:" + m_nShipDestroyedCount +
                " SW:" + m_nShipWorldWrapCount + " MF:" + m_nNumberMissilesHitFort + " DS:" + m_nNumberDoubleShots + " rsp:" + m_nResponse +
                " NGT:" + m_nNormalGameTermination + " FD:" + m_nFortressDestroyedByTraineeCount + " VR:" + m_nVulnerResetCounter;
    }

    /**
     * Returns 0 when there is no "Track1" or when the track reports success. Otherwise the track
     * is treated as two lines joined at the track's position: start point to position, and
     * position to end point. When a track exists, "Ship1" must exist as well, because its position
     * is read.
     */
    public int GetDistanceFromTarget() {
        SF_Ship hShip = null;
        SF_Track hTrack = null;
        SF_Collision hCollision = null;
        double tstart = 0.0;
        double tend = 0.0;
        double startdistance = 0.0;
        double enddistance = 0.0;
        int distance = 0;

        // Get objects from engine
        hTrack = (SF_Track) (GetWorld().GetObjectByID("Track1"));
        hShip = (SF_Ship) (GetWorld().GetObjectByID("Ship1"));
        hCollision = GetWorld().GetCollisionCheck();

        // Verify that a track actually exists
        if (hTrack != null) {
            // Any finished track reports a distance of 0, whatever the ship's position.
            if (!hTrack.GetFinishSuccess()) {
                System.out.println("Not successful completion");		
                
                // start line parametric value
                tstart = hTrack.getParametricValue(hTrack.GetStartPoint(), hTrack.GetPosition(), hShip.GetPosition());
                // end line parametric value
                tend = hTrack.getParametricValue(hTrack.GetPosition(), hTrack.GetEndPoint(), hShip.GetPosition());
                // These prints and the ones below write the intermediate geometry to standard
                // output every time the distance is computed.
                System.out.println("tstart = " + tstart);
                System.out.println("tend = " + tend);

                // If ship is off the track, then return value of m_nEndTrackLength
                if (((tstart<0)||(tstart>1))&&((tend<0)||(tend>1))){
                    // The ship's parameter is outside 0..1 on both lines, so the distance is the
                    // track's end length, whatever the ship's actual position.
                    distance = hTrack.GetEndTrackLength();
                }
                else {
                    // get point on start line and line corresponding to parametric t value
                    Vector2D startlinept = hTrack.getPointOnParametric(hTrack.GetStartPoint(), hTrack.GetPosition(), tstart);
                    
                    // get point on end line and line corresponding to parametric t value
                    Vector2D endlinept = hTrack.getPointOnParametric(hTrack.GetPosition(), hTrack.GetEndPoint(), tend);
                    
                    // This branch is taken when at least one parameter is in range. The other
                    // line's point may still lie on its extension and is measured all the same.
                    startdistance = hCollision.getDistanceFromPoints(startlinept, hShip.GetPosition()); // distance from start line
                    enddistance = hCollision.getDistanceFromPoints(endlinept, hShip.GetPosition());
                    System.out.println("startlinept   = " + startlinept);
                    System.out.println("endlinept     = " + endlinept);
                    System.out.println("startdistance = " + startdistance);
                    System.out.println("enddistance   = " + enddistance);
                    // The nearer line is chosen. With startdistance 10 and enddistance 30 the
                    // start line wins, and a projection 80 units before the joint plus an end
                    // length of 120 gives 200.
                    if (startdistance < enddistance){
                        // On the start line, the distance is the gap to the joint plus the track's
                        // end length. The int cast truncates, so 80.7 becomes 80.
                        distance = (int)hCollision.getDistanceFromPoints(startlinept, hTrack.GetPosition()) + hTrack.GetEndTrackLength();
                        
                    }
                    else{
                        // On the end line, only the remaining gap to the end point counts,
                        // truncated to int.
                        distance = (int)hCollision.getDistanceFromPoints(endlinept, hTrack.GetEndPoint());
                    }
                }
            }
            else {
                distance = 0;
            }
        }
        return distance;
    }

    /**
     * Return the number of targets that the simulation has passed during game play
     */
    public int GetNumberTargetsPassed() {
        return m_nNumberTargetsPassed;
    }

    /**
     * Return the accumulated target score
     */
    public int GetTargetsPassedScore() {
        return m_nTargetsPassedScore;
    }

    /**
     * Returns a 1 if the player stopped the ship, 0 if not
     */
    public int GetSuccessfulStop() {
        return (m_nShipStopped);
    }

    /**
     * Returns the number of missiles that the player fired
     */
    public int GetNumberMissilesFired() {
        return (m_nNumberMissilesFired);
    }

    /**
     * Returns 1 if the simulation finished with a velocity below the critical velocity, 0 if not
     */
    public int GetFinishedBelowCritical() {
        return (m_nFinishUnderCriticalVelocity);
    }

    /**
     * Returns the last simulation time when the batch update was performed
     */
    public int GetLastBatchUpdateTime() {
        return (m_nLastBatchUpdateTime);
    }

    /**
     * Gets the time interval between performing the batch updates
     */
    public int GetBatchUpdateTimeInterval() {
        return (m_nBatchUpdateTimeInterval);
    }

    /**
     * Retrieves ID/Key of object
     */
    public String GetID() {
        return GetType();
    }

    /**
     * Retrieves type of object
     */
    public String GetType() {
        return this.getClass().getName();
    }

    /**
     * Runs its body only while the snapshot is empty, so the first call fixes every value,
     * including the computed target distance, and later calls change nothing. "BelowCritVelocity"
     * is left out.
     */
    private void GetAllScores() {
        if (m_vAllScores.size() == 0) {
            m_vAllScores.put("NumMissilesFired", new Integer(GetNumberMissilesFired()));
            m_vAllScores.put("SuccessfulStop", new Integer(GetSuccessfulStop()));
            m_vAllScores.put("TargetScore", new Integer(GetTargetsPassedScore()));
            m_vAllScores.put("TargetsPassed", new Integer(GetNumberTargetsPassed()));
            // The track geometry is computed here once, which also produces its standard-output
            // prints.
            m_vAllScores.put("DistanceFromTarget", new Integer(GetDistanceFromTarget()));
            m_vAllScores.put("DoubleShotCount", new Integer(GetNumberDoubleShots()));
            m_vAllScores.put("FortressHitByMissileCount", new Integer(GetNumberMissilesHitFort()));
            m_vAllScores.put("ResponseTimeInterval", new Integer(GetResponseTimeScore()));
            m_vAllScores.put("ShipWorldWrapCount", new Integer(GetShipWorldWrapCount()));
            m_vAllScores.put("VulnerResetCount", new Integer(GetVulnerResetCount()));
            m_vAllScores.put("FortressDestroyedByTraineeCount", new Integer(GetFortressDestroyedByTraineeCount()));
            m_vAllScores.put("ShipDamagedByFortressCount", new Integer(GetShipDamagedByFortressCount()));
            m_vAllScores.put("ShipDamagedByMineCount", new Integer(GetShipDamagedByMineCount()));
            m_vAllScores.put("BonusIntervalCount", new Integer(GetBonusIntervalCount()));
            m_vAllScores.put("PointsBonusTakenCount", new Integer(GetPointsBonusTakenCount()));
            m_vAllScores.put("MissilesBonusTakenCount", new Integer(GetMissilesBonusTakenCount()));
            m_vAllScores.put("Total", new Integer(GetTotalScore()));
            m_vAllScores.put("Point", new Integer(GetPointsScore()));
            m_vAllScores.put("Control", new Integer(GetControlScore()));
            m_vAllScores.put("Velocity", new Integer(GetVelocityScore()));
            m_vAllScores.put("Speed", new Integer(GetSpeedScore()));
        }
    }

    /**
     * Returns a table keyed by display title with Integer or Double values. It takes a snapshot
     * first, then uses either the fixed default set or the configured display list.
     */
    public Hashtable<String, Number> GetEndGameScores() {
        Hashtable<String, Number> scores = new Hashtable<String, Number>();
        GetAllScores();
        String s;
        // If no scores have yet been added to the m_vScoreNames list
        if (m_vScoreName.size() == 0) {
            // After GetAllScores the snapshot holds 21 entries, so this test passes whenever no
            // display names have been configured.
            if (m_vAllScores.size() > 0) {
                // The default set has twelve entries, and their titles and snapshot values all
                // exist, so none of these puts receives a null.
                s = "ShipWorldWrapCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "FortressDestroyedByTraineeCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "ShipDamagedByFortressCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "ShipDamagedByMineCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "BonusIntervalCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "PointsBonusTakenCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "MissilesBonusTakenCount";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "Total";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "Point";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "Control";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "Velocity";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));
                s = "Speed";
                scores.put(m_vScoreTitles.get(s), m_vAllScores.get(s));

                return scores;
            }
        }
        String scorename;
        String scoretype;
        for (int i = 0; i < m_vScoreType.size(); i++) {
            // Type and name are read at the same index, so they rely on the alignment kept by
            // AddScoreToDisplay and SetScoreOrdering.
            scoretype = (m_vScoreType.elementAt(i)).toString();
            scorename = (m_vScoreName.elementAt(i)).toString();
            if (scoretype.equals("Single")) {
                // The stop and below-critical flags read the live getters, not the snapshot, so
                // updates made after the first snapshot still show. Any nonzero value becomes 1.
                if (scorename.equals("SuccessfulStop")) {
                    Boolean stopvalue;
                    if (GetSuccessfulStop() == 0) {
                        stopvalue = new Boolean(false);
                    } else {
                        stopvalue = new Boolean(true);
                    }
                    scores.put(m_vScoreTitles.get(scorename), new Integer(stopvalue.booleanValue() ? 1 : 0));
                } else if (scorename.equals("BelowCritVelocity")) {
                    Boolean speedvalue;
                    if (GetFinishedBelowCritical() == 0) {
                        speedvalue = new Boolean(false);
                    } else {
                        speedvalue = new Boolean(true);
                    }
                    scores.put(m_vScoreTitles.get(scorename), new Integer(speedvalue.booleanValue() ? 1 : 0));
                } else {
                    // Other single values come from the frozen snapshot. A name absent from it
                    // yields a null value, which Hashtable.put rejects.
                    scores.put(m_vScoreTitles.get(scorename), m_vAllScores.get(scorename));
                }
            } else {
                // Fetched for every non-single type, including unknown ones that end up in the
                // plain branch below.
                TrialInterface trialManager = GetWorld().GetLogger().getTrialInterface();
                if (scoretype.equals("Total")) {
                    try {
                        // Cross-trial entries appear only on the last trial. On earlier trials,
                        // "Total" and "Avg" names add nothing.
                        if (trialManager.getTrialIndex() == trialManager.getLastTrialIndex()) {
                            Vector<Integer> thisscore = trialManager.getScoresinPreviousTrials(scorename);
                            int j;
                            for (j = 0; j < thisscore.size(); j++) {
                                // One entry per previous trial, numbered from 0. With earlier
                                // scores 40 and 55 and a current 60, this gives "Points #0"=40,
                                // "Points #1"=55 and then "Points #2"=60 below.
                                scores.put(m_vScoreTitles.get(scorename) + " #" + j, thisscore.elementAt(j));
                            }
                            // After the loop, j equals the number of previous trials, so the
                            // current trial's snapshot takes the next number.
                            scores.put(m_vScoreTitles.get(scorename) + " #" + j, m_vAllScores.get(scorename));
                        }
                    } catch (Exception e) {
                        // A failure, such as a RemoteException from the trial interface, is
                        // printed and only this entry is skipped. The remaining names are still
                        // processed.
                        e.printStackTrace();
                    }
                } else if (scoretype.equals("Avg")) {
                    try {
                        if (trialManager.getTrialIndex() == trialManager.getLastTrialIndex()) {
                            Vector<Integer> thisscore = trialManager.getScoresinPreviousTrials(scorename);
                            int sum = 0;
                            int lastTrialIndex;
                            int lastFirstTrialIndex;
                            double average;
                            double delta;
                            for (int j = 0; j < thisscore.size(); j++) {
                                // Sums the previous trials only, without the current one.
                                sum = sum + ((thisscore.elementAt(j)).intValue());
                            }
                            lastTrialIndex = trialManager.getLastTrialIndex();
                            lastFirstTrialIndex = trialManager.getFirstTrialIndex() + 1;
                            // The divisor is the last index minus (first index + 1). For first 0
                            // and last 4 it is 3, so previous scores 10, 20, 30 and 40 average
                            // 100/3 = 33.33.
                            delta = lastTrialIndex - lastFirstTrialIndex;
                            // The int sum is divided by a double, so this is floating-point
                            // division. A zero divisor gives Infinity or NaN rather than throwing.
                            average = sum / delta;
                            scores.put(m_vScoreTitles.get(scorename) + " Avg.", new Double(average));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An unrecognised type is listed like a single value from the snapshot.
                    scores.put(m_vScoreTitles.get(scorename), m_vAllScores.get(scorename));
                }
            }
        }
        return scores;
    }

// ************************************************************************************************
// ------------------ SET/GET FUNCTIONS ---------------------------------------------------------
// ************************************************************************************************
    /**
     * Sets reference to world
     */
    private void SetWorld(SimulationEngine hWorld) {
        m_hWorld = hWorld;
    }

    /**
     * Sets aiming mode
     */
    public void SetAiming(boolean bValue) {
        // Read by the batches and the mine event branches whenever they run, so switching mid-game
        // affects later events only.
        m_bAiming = bValue;
    }

    /**
     * Checks aiming mode
     */
    public boolean IsAiming() {
        return m_bAiming;
    }

// ************************************************************************************************
// ------------------ OTHER FUNCTIONS -----------------------------------------------------------
// ************************************************************************************************
    /**
     * Checks lock
     */
    public boolean IsLocked() {
        return m_bLock;
    }

    /**
     * Locks scorer from processing new information
     */
    protected void Lock() {
        // Called in this class only by Finalize, and nothing here calls UnLock.
        m_bLock = true;
    }

    /**
     * Unlocks scorer from processing new information
     */
    protected void UnLock() {
        m_bLock = false;
    }

    /**
     * Idempotent: the first call computes the total and locks, and later calls return early.
     * BatchUpdateTotal and AddPoints skip the lock check, so they can still run afterwards.
     */
    public void Finalize() {
        if (IsLocked()) {
            return;
        }

        // Uses the same formula as BatchUpdateTotal, so the locked total matches the last
        // recomputed one unless AddPoints ran in between.
        m_nTotalScore = m_nPoints + m_nVelocity + m_nControl + m_nSpeed + m_nScore;

        Lock();
    }

// ************************************************************************************************
// ------------------ EVENTS --------------------------------------------------------------------
// ************************************************************************************************
    /**
     * Event: Collision occurred; Updates scores 
     */
    public void EventCollision(SF_Object hObjA, SF_Object hObjB)
            throws RemoteException {
        if (IsLocked()) {
            return;
        }

        // Ship pairs are tested first, so a ship-mine collision is scored as a ship collision and
        // never reaches the mine-missile branch.
        SF_Object objOther = null;
        SF_Object objMine = null;
        SF_Shell objShell = null;
        SF_Missile objMissle = null;

        // ship collision
        if ((hObjA instanceof SF_Ship) || (hObjB instanceof SF_Ship)) {
            // identify ship
            if (hObjB instanceof SF_Ship) {
                // Takes the partner of the ship. If both objects are ships, the partner is hObjA,
                // which matches none of the branches below.
                objOther = hObjA;
            } else {
                objOther = hObjB;
            }

            if (objOther instanceof SF_Shell) {
                // update points for ship collision with shell
                UpdatePoints(_SCORER_POINTS_SHIP_SHELL_COLLISION);
                // Shell hits count as fortress damage. The points constant is 0 by default, so
                // only the counter and the log change.
                m_nShipDamagedByFortressCount++;
                GetWorld().addToLogger_Event("UpdateControl_CollisionShipShell:" + _SCORER_POINTS_SHIP_SHELL_COLLISION + ":" + m_nShipDamagedByFortressCount);
                objShell = (SF_Shell) objOther;
                GetWorld().addToLogger_Event("UpdateControl_CollisionShipShell_ShellStartTime:" + objShell.m_dStartTime);
            } else if (objOther instanceof SF_Mine) {
                // update points for ship collision with mine
                UpdatePoints(_SCORER_POINTS_SHIP_MINE_COLLISION);
                // The mine handler scores only if the mine is already marked dead when this event
                // arrives. A live mine adds speed nothing.
                Handle_Mine_Ship_Collision((SF_Mine) objOther);
                m_nShipDamagedByMineCount++;
                GetWorld().addToLogger_Event("UpdateControl_CollisionShipMine:" + _SCORER_POINTS_SHIP_MINE_COLLISION + ":" + m_nShipDamagedByMineCount);
            } else if (objOther instanceof SF_Fortress) {
                // update control for ship collision with fortress
                UpdateControl(_SCORER_CONTROL_COLLISION_SHIP_FORTRESS);
                GetWorld().addToLogger_Event("UpdateControl_CollisionShipFortress:" + _SCORER_CONTROL_COLLISION_SHIP_FORTRESS);
            } else if (objOther instanceof SF_Hexagon) {
                GetWorld().addToLogger_Event("UpdateControl_CollisionShipWithHexagon:" + objOther.GetID());
                // Only neutral hexagons cost control here. Friendly hexagons are rewarded in
                // BatchUpdateControl instead.
                if (objOther.IsNeutral(SimulationEngine._TYPE_SHIP)) {
                    UpdateControl(_SCORER_CONTROL_COLLISION_SHIP_HEXAGON);
                    GetWorld().addToLogger_Event("UpdateControl_CollisionShipWithNeutralHexagon:" + _SCORER_CONTROL_COLLISION_SHIP_HEXAGON);
                }
            }
        } // mine collision
        else if ((hObjA instanceof SF_Mine) || (hObjB instanceof SF_Mine)) {
            // identify mine
            if (hObjA instanceof SF_Mine) {
                // Reached only when neither object is a ship, so this branch sees mine-missile and
                // other non-ship pairs.
                objMine = hObjA;
                objOther = hObjB;
            } else {
                objOther = hObjA;
                objMine = hObjB;
            }

            // Only mine-missile pairs are scored, and any other pairing with a mine is ignored.
            if (objOther instanceof SF_Missile) {
                Handle_Mine_Missile_Collision((SF_Mine) objMine);
                objMissle = (SF_Missile) objOther;
                GetWorld().addToLogger_Event("UpdateControl_CollisionMineMissle_MissileStartTime:" + objMissle.m_dStartTime);
            }
        }
    }

    /**
     * Event: Damage occurred; Updates points 
     */
    public void EventDamage(SF_Object hObj)
            throws RemoteException {
        if (IsLocked()) {
            return;
        }

        // Damage constants go to the points category, which aiming mode does not suppress, unlike
        // control and velocity.
        if (hObj instanceof SF_Ship) {
            // points from ship being damaged
            UpdatePoints(_SCORER_POINTS_DAMAGE_SHIP);
            GetWorld().addToLogger_Event("UpdatePoints_ShipDamaged:" + _SCORER_POINTS_DAMAGE_SHIP);
        } else if (hObj instanceof SF_Fortress) {
            // points from fortress being damaged
            UpdatePoints(_SCORER_POINTS_DAMAGE_FORTRESS);
            GetWorld().addToLogger_Event("UpdatePoints_FortressDamaged:" + _SCORER_POINTS_DAMAGE_FORTRESS);
        } else if (hObj instanceof SF_Mine) {
            // points from aiming mine being damaged
            if (IsAiming()) {
                UpdatePoints(_SCORER_POINTS_DAMAGE_MINE_AIMING);
                GetWorld().addToLogger_Event("UpdatePoints_AimingMineDamaged:" + _SCORER_POINTS_DAMAGE_MINE_AIMING);
            } // points from enemy mine being damaged
            else if (((SF_Mine) hObj).IsFoe()) {
                UpdatePoints(_SCORER_POINTS_DAMAGE_MINE_FOE);
                GetWorld().addToLogger_Event("UpdatePoints_FoeMineDamaged:" + _SCORER_POINTS_DAMAGE_MINE_FOE);
            } // points from friendly mine being damaged
            else {
                UpdatePoints(_SCORER_POINTS_DAMAGE_MINE_FRIEND);
                GetWorld().addToLogger_Event("UpdatePoints_FriendMineDamaged:" + _SCORER_POINTS_DAMAGE_MINE_FRIEND);
            }
        }
    }

    public void EventWorldWrap(SF_Object hObj)
            throws RemoteException {
        if (IsLocked()) {
            return;
        }

        // The control penalty is dropped in aiming mode because UpdateControl returns early, but
        // the wrap count still increases.
        if (hObj instanceof SF_Ship) {
            // update control for world wrap
            UpdateControl(_SCORER_CONTROL_WRAP_SHIP);
            // also increment the count on the number of times the player
            // goes off one side and appears on the other
            m_nShipWorldWrapCount++;
            GetWorld().addToLogger_Event("UpdateControl_ShipWorldWrap:" + _SCORER_CONTROL_WRAP_SHIP + ":" + m_nShipWorldWrapCount);
        }
    }

    /**
     * Event: Creation occurred; Updates points 
     */
    public void EventCreation(SF_Object hObj)
            throws RemoteException {
        // There is no lock check here, but UpdatePoints has one, so nothing changes after
        // Finalize.
        if (hObj instanceof SF_Missile) {
            //get the source shooter of the missile
            SF_Object maybeShip = ((SF_Missile) hObj).GetSource();

            if (maybeShip instanceof SF_Ship) {
                SF_Ship hShip = (SF_Ship) maybeShip;
                //penalize firing with a negative missile count
                if (hShip.GetMissileCount() < 0) {
                    UpdatePoints(_SCORER_POINTS_SHIP_MISSILE_BORROW);
                    GetWorld().addToLogger_Event("UpdatePoints_MissileBorrow:" + _SCORER_POINTS_SHIP_MISSILE_BORROW);
                }
            }
        }


    }

    /**
     * Event: Destruction occurred; Updates points 
     */
    public void EventDestruction(SF_Object hObj)
            throws RemoteException {
        SF_Mine hMine;
        if (IsLocked()) {
            return;
        }

        // Destruction constants also go to points, and the ship and fortress branches each
        // increment their counter as well.
        if (hObj instanceof SF_Ship) {
            // points from ship being destroyed
            UpdatePoints(_SCORER_POINTS_DEATH_SHIP);
            m_nShipDestroyedCount++;
            GetWorld().addToLogger_Event("UpdatePoints_ShipDestroyed:" + _SCORER_POINTS_DEATH_SHIP + ":" + m_nShipDestroyedCount);
        } else if (hObj instanceof SF_Fortress) {
            // points from fortress being destroyed
            UpdatePoints(_SCORER_POINTS_DEATH_FORTRESS);
            m_nFortressDestroyedByTraineeCount++;
            GetWorld().addToLogger_Event("UpdatePoints_FortressDestroyed:" + _SCORER_POINTS_DEATH_FORTRESS + ":" + m_nFortressDestroyedByTraineeCount);
        } else if (hObj instanceof SF_Mine) {
            hMine = (SF_Mine) hObj;
            // points from aiming mine being destroyed
            if (IsAiming()) {
                UpdatePoints(_SCORER_POINTS_DEATH_MINE_AIMING);
                GetWorld().addToLogger_Event("UpdatePoints_AimingMineDestroyed:" + _SCORER_POINTS_DEATH_MINE_AIMING);
            } // points from enemy mine being destroyed
            else if (hMine.IsFoe()) {
                UpdatePoints(_SCORER_POINTS_DEATH_MINE_FOE);
                GetWorld().addToLogger_Event("UpdatePoints_FoeMineDestroyed:" + _SCORER_POINTS_DEATH_MINE_FOE);
            } // points from friendly mine being destroyed
            else {
                UpdatePoints(_SCORER_POINTS_DEATH_MINE_FRIEND);
                GetWorld().addToLogger_Event("UpdatePoints_FriendMineDestroyed:" + _SCORER_POINTS_DEATH_MINE_FRIEND);
            }
        }
    }

    /**
     * Event: Reset occurred; Updates points 
     */
    public void EventReset(SF_Object hObj)
            throws RemoteException {
        if (IsLocked()) {
            return;
        }

        // A reset mine is scored exactly like a mine-ship collision, using only the late lifespan
        // bands.
        if (hObj instanceof SF_Mine) {
            Handle_Mine_Reset(((SF_Mine) hObj));
        }
    }

    /**
     * Function is called at end of engine's update. It is used to update the
     * scores that require a timed update.
     */
    public void EventEndUpdate()
            throws RemoteException {
        if (IsLocked()) {
            return;
        }

        // Update scores that require an update every so often.
        if (m_hWorld.getCycle() - m_nLastBatchUpdateTime >= m_nBatchUpdateTimeInterval) {
            // With an interval of 20 and a last update at 0, batches run at 20, 40 and so on. If
            // the engine jumps from 0 to 25, the next batch waits until 45.
            BatchUpdateVelocity();
            BatchUpdateControl();
            BatchUpdateSpeed();
            // The speed and points batches only check the lock and aiming flags and change
            // nothing. Velocity, control and response do the scoring.
            BatchUpdatePoints();
            BatchUpdateResponseTime();

            // Stores the actual cycle rather than last plus interval, so a late batch shifts every
            // later one.
            m_nLastBatchUpdateTime = m_hWorld.getCycle();
        }

        // Runs on every call, not only on batch cycles, so the total follows event-driven changes
        // straight away.
        BatchUpdateTotal();
    }

// ************************************************************************************************
// ------------------ UPDATE ( UPDATE SCORES ) --------------------------------------------------
// ************************************************************************************************
    private void UpdateVelocity(int nPoints) {
        if (IsLocked()) {
            return;
        }

        // Velocity changes are dropped in aiming mode, along with control changes below.
        if (IsAiming()) {
            return;
        }

        m_nVelocity += nPoints;
    }

    private void UpdateControl(int nPoints) {
        if (IsLocked()) {
            return;
        }

        if (IsAiming()) {
            return;
        }

        // Collision and wrap penalties pass through here too, so in aiming mode they are lost.
        m_nControl += nPoints;
    }

    private void UpdatePoints(int nPoints) {
        if (IsLocked()) {
            return;
        }
        // Points are not blocked by aiming mode, only by the lock.
        m_nPoints += nPoints;
    }

    private void UpdateSpeed(int nPoints) {
        if (IsLocked()) {
            return;
        }
        // The mine handlers pass positive or negative band values here. Speed is not blocked by
        // aiming mode.
        m_nSpeed += nPoints;
    }

    private void UpdateResponseTime(int nPoints) {
        if (IsLocked()) {
            return;
        }
        // Assignment, not addition: each response batch replaces the previous value.
        m_nResponse = nPoints;
    }

    public void UpdateMissileBonus() {
        if (IsLocked()) {
            return;
        }
        m_nMissilesBonusTakenCount++;
    }

    public void UpdatePointsBonus() {
        if (IsLocked()) {
            return;
        }
        m_nPointsBonusTakenCount++;
    }

    public void UpdateVulnerResetCount() {
        if (IsLocked()) {
            return;
        }
        m_nVulnerResetCounter++;
    }

    public void UpdateFortressHit() {
        if (IsLocked()) {
            return;
        }
        m_nNumberMissilesHitFort++;
    }

    public void UpdateDoubleShots() {
        if (IsLocked()) {
            return;
        }
        m_nNumberDoubleShots++;
    }

    public void UpdateTargetsPassed() {
        if (IsLocked()) {
            return;
        }
        m_nNumberTargetsPassed++;
    }

    public void UpdateMissilesFired() {
        if (IsLocked()) {
            return;
        }
        m_nNumberMissilesFired++;
    }

    public void UpdateBonusInterval(int nTotal) {
        if (IsLocked()) {
            return;
        }
        // Replaces the count with the caller's total instead of incrementing it.
        m_nBonusIntervalCount = nTotal;
    }

    public void UpdateTargetScore(int passed) {
        if (IsLocked()) {
            return;
        }
        // Adds the given amount rather than one, so this is an accumulated score, kept separate
        // from the pass count.
        m_nTargetsPassedScore += passed;
    }

    public void UpdateSuccessfulStop(int passed) {
        if (IsLocked()) {
            return;
        }
        // Only 0 or 1 is stored. Any other value, such as 2, leaves the previous flag in place
        // without notice.
        if (passed == 0 || passed == 1) {
            m_nShipStopped = passed;
        }
    }

    public void UpdateFinishedBelowCritical(int passed) {
        if (IsLocked()) {
            return;
        }
        // Same 0/1 rule as the stop flag. An invalid value keeps the starting 1 or the last valid
        // value.
        if (passed == 0 || passed == 1) {
            m_nFinishUnderCriticalVelocity = passed;
        }
    }

// ************************************************************************************************
// ------------------ EVENTS ( UPDATE SCORES ) --------------------------------------------------
// ************************************************************************************************
    /**
     * Updates the velocity score of each ship
     */
    protected void BatchUpdateVelocity()
            throws RemoteException {
        if (IsLocked()) {
            return;
        }

        if (IsAiming()) {
            return;
        }

        // Every ship is scored on each batch, so two ships give two velocity adjustments.
        Vector<SF_Object> vShips = m_hWorld.getObjectsByType(SimulationEngine._TYPE_SHIP);
        SF_Object hShip = null;

        for (Enumeration<SF_Object> e = vShips.elements(); e.hasMoreElements();) {
            hShip = e.nextElement();

            // With the default limit of 3, a magnitude of 2.5 adds 7 and 3.0 subtracts 7.
            if (hShip.GetVelocityMagnitude() < _SCORER_VELOCITY_LIMIT_SHIP) {
                UpdateVelocity(_SCORER_VELOCITY_SHIP_GOOD);
                GetWorld().addToLogger_Event("ShipVelocity:1:" + _SCORER_VELOCITY_SHIP_GOOD);
            } else {
                UpdateVelocity(_SCORER_VELOCITY_SHIP_BAD);
                GetWorld().addToLogger_Event("ShipVelocity:2:" + _SCORER_VELOCITY_SHIP_BAD);
            }
        }
    }

    /**
     * For each ship and friendly hexagon, gets location points if the ship collides
     * with the hexagon, default bonus points otherwise
     */
    protected void BatchUpdateControl()
            throws RemoteException {
        if (IsLocked()) {
            return;
        }
        if (IsAiming()) {
            return;
        }

        Vector<SF_Object> vHexagons = m_hWorld.getObjectsByType(SimulationEngine._TYPE_HEXAGON);
        Vector<SF_Object> vShips = m_hWorld.getObjectsByType(SimulationEngine._TYPE_SHIP);

        // Each ship is tested against each friendly hexagon. One ship inside one of two friendly
        // hexagons earns 7 + 3 = 10 control per batch.
        for (SF_Object hShip : vShips) {
            for (SF_Object hHexagon : vHexagons) {
            	// only friendly hexagons count
                if (hHexagon.IsFriendly(SimulationEngine._TYPE_SHIP)) {
                    // check if the ship collides with a hexagon
                    if (m_hWorld.IsCollision(hShip, hHexagon)) {
                        // Collision with a friendly hexagon means the ship is inside it and earns
                        // the larger location bonus.
                        UpdateControl(_SCORER_CONTROL_LOCATION_SHIP_HEXAGON);
                        GetWorld().addToLogger_Event("Collision_Ship_Hexagon:1:" + _SCORER_CONTROL_LOCATION_SHIP_HEXAGON);
                    } // bonus points for not being positioned over the hexagon
                    else {
                        // A friendly hexagon the ship is not touching still adds the smaller
                        // default bonus.
                        UpdateControl(_SCORER_CONTROL_DEFAULT_BONUS);
                        GetWorld().addToLogger_Event("Collision_Ship_Hexagon:2:" + _SCORER_CONTROL_DEFAULT_BONUS);
                    }
                }
            }
        }
    }

    /**
     * Only the lock and aiming checks, so a speed batch never changes a score. Speed comes only
     * from the mine handlers and AddPoints.
     */
    protected void BatchUpdateSpeed() {
        if (IsLocked()) {
            return;
        }
        if (IsAiming()) {
            return;
        }
    }

    /**
     * Likewise makes no change. Points come only from events and AddPoints.
     */
    protected void BatchUpdatePoints() {
        if (IsLocked()) {
            return;
        }
        if (IsAiming()) {
            return;
        }
    }

    /**
     * Update the total score
     */
    protected void BatchUpdateTotal() {
        // Has no lock check, so it still runs after Finalize and folds in any later AddPoints
        // changes.
        m_nTotalScore = m_nPoints + m_nVelocity + m_nControl + m_nSpeed + m_nScore;
    }

    /**
     * Update response time score based on the current cycle
     */
    protected void BatchUpdateResponseTime()
            throws RemoteException {
        if (IsLocked()) {
            return;
        }
        if (IsAiming()) {
            return;
        }

        int nRating = 0;
        int nInterval = 999;
        int nValue = 0;

        // Chooses the band by the current cycle. A batch at cycle 45 passes A (20) and B (40) and
        // lands in C, which stores 90.
        if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_A) {
            nRating = 1;
            nInterval = _RESPONSE_INTERVAL_A;
            nValue = _RESPONSE_POINTS_A;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_B) {
            nRating = 2;
            nInterval = _RESPONSE_INTERVAL_B;
            nValue = _RESPONSE_POINTS_B;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_C) {
            nRating = 3;
            nInterval = _RESPONSE_INTERVAL_C;
            nValue = _RESPONSE_POINTS_C;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_D) {
            nRating = 4;
            nInterval = _RESPONSE_INTERVAL_D;
            nValue = _RESPONSE_POINTS_D;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_E) {
            nRating = 5;
            nInterval = _RESPONSE_INTERVAL_E;
            nValue = _RESPONSE_POINTS_E;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_F) {
            nRating = 6;
            nInterval = _RESPONSE_INTERVAL_F;
            nValue = _RESPONSE_POINTS_F;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_G) {
            nRating = 7;
            nInterval = _RESPONSE_INTERVAL_G;
            nValue = _RESPONSE_POINTS_G;
        } else if (GetWorld().getCycle() <= _RESPONSE_INTERVAL_H) {
            nRating = 8;
            nInterval = _RESPONSE_INTERVAL_H;
            nValue = _RESPONSE_POINTS_H;
        } else {
            // Cycles above H (160) get I (-50). No interval applies, so nInterval keeps its 999
            // default.
            nRating = 9;
            nValue = _RESPONSE_POINTS_I;
        }

        String strInterval;

        if (nInterval == 999) {

            strInterval = "max";
        } else {
            strInterval = (new Integer(nInterval)).toString();
        }


        // The chosen value overwrites m_nResponse through UpdateResponseTime.
        UpdateResponseTime(nValue);

    }

// ************************************************************************************************
// ------------------ HANDLERS ------------------------------------------------------------------
// ************************************************************************************************
    private void Handle_Mine_Reset(SF_Mine hMine)
            throws RemoteException {
        // Reset scoring reuses the ship-collision rules, including the early return for a mine
        // still alive.
        Handle_Mine_Ship_Collision(hMine);
    }

    /**
     * Handles mine to missle collison
     */
    private void Handle_Mine_Missile_Collision(SF_Mine hMine)
            throws RemoteException {
        boolean bFoe = hMine.IsFoe();
        // True when the last IFF cycle is at or after the last birth, meaning an IFF happened in
        // the mine's current life. Born at 100 with IFF at 90 gives false.
        boolean bIFF = (hMine.GetLastIFF() - hMine.GetLastBorn()) >= 0;
        boolean bAlive = hMine.GetAlive();
        // Cycles from the last birth to the last death. It is only used once the mine is known to
        // be dead.
        int nLifeSpan = hMine.GetLastDied() - hMine.GetLastBorn();
        int nRating = 0;
        int nInterval = 999;
        int nValue = 0;

        // penalty for hitting a foe mine without an IFF since it was born
        if (bFoe && !bIFF) {
            // Charged before the alive check, so a missile hit on a foe mine without IFF costs 100
            // points even if the mine survives.
            UpdatePoints(-100);
            GetWorld().addToLogger_Event("UpdatePoints_NonIFF_MineFoe_Missile:-100");
        }

        // stop here if mine is still alive
        if (bAlive) {
            // A surviving mine earns no lifespan band value.
            return;
        }

        // update points for dead mines
        if (bFoe) {
            // All nine bands apply. A foe mine killed by a missile after a lifespan of 45 adds 90
            // speed, and one killed after 200 adds -50.
            if (nLifeSpan <= _SCORER_MINE_INTERVAL_A) {
                nRating = 1;
                nInterval = _SCORER_MINE_INTERVAL_A;
                nValue = _SCORER_MINE_FOE_POINTS_A;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_B) {
                nRating = 2;
                nInterval = _SCORER_MINE_INTERVAL_B;
                nValue = _SCORER_MINE_FOE_POINTS_B;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_C) {
                nRating = 3;
                nInterval = _SCORER_MINE_INTERVAL_C;
                nValue = _SCORER_MINE_FOE_POINTS_C;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_D) {
                nRating = 4;
                nInterval = _SCORER_MINE_INTERVAL_D;
                nValue = _SCORER_MINE_FOE_POINTS_D;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_E) {
                nRating = 5;
                nInterval = _SCORER_MINE_INTERVAL_E;
                nValue = _SCORER_MINE_FOE_POINTS_E;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_F) {
                nRating = 6;
                nInterval = _SCORER_MINE_INTERVAL_F;
                nValue = _SCORER_MINE_FOE_POINTS_F;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_G) {
                nRating = 7;
                nInterval = _SCORER_MINE_INTERVAL_G;
                nValue = _SCORER_MINE_FOE_POINTS_G;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_H) {
                nRating = 8;
                nInterval = _SCORER_MINE_INTERVAL_H;
                nValue = _SCORER_MINE_FOE_POINTS_H;
            } else {
                nRating = 9;
                nValue = _SCORER_MINE_FOE_POINTS_I;
            }

            String strInterval;
            // "max" labels the open-ended top band in the log.
            if (nInterval == 999) {
                strInterval = "max";
            } else {
                strInterval = (new Integer(nInterval)).toString();
            }
            // The log entry lists value, band limit and rating, separated by colons.
            GetWorld().addToLogger_Event("Collision_MineFoe_Missile:" + nValue + ":" + strInterval + ":" + nRating);
            UpdateSpeed(nValue);
        } else {
            // Friendly mines use the same bands with the friend values, so a lifespan of 45 adds
            // 60 speed.
            if (nLifeSpan <= _SCORER_MINE_INTERVAL_A) {
                nRating = 1;
                nInterval = _SCORER_MINE_INTERVAL_A;
                nValue = _SCORER_MINE_FRIEND_POINTS_A;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_B) {
                nRating = 2;
                nInterval = _SCORER_MINE_INTERVAL_B;
                nValue = _SCORER_MINE_FRIEND_POINTS_B;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_C) {
                nRating = 3;
                nInterval = _SCORER_MINE_INTERVAL_C;
                nValue = _SCORER_MINE_FRIEND_POINTS_C;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_D) {
                nRating = 4;
                nInterval = _SCORER_MINE_INTERVAL_D;
                nValue = _SCORER_MINE_FRIEND_POINTS_D;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_E) {
                nRating = 5;
                nInterval = _SCORER_MINE_INTERVAL_E;
                nValue = _SCORER_MINE_FRIEND_POINTS_E;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_F) {
                nRating = 6;
                nInterval = _SCORER_MINE_INTERVAL_F;
                nValue = _SCORER_MINE_FRIEND_POINTS_F;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_G) {
                nRating = 7;
                nInterval = _SCORER_MINE_INTERVAL_G;
                nValue = _SCORER_MINE_FRIEND_POINTS_G;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_H) {
                nRating = 8;
                nInterval = _SCORER_MINE_INTERVAL_H;
                nValue = _SCORER_MINE_FRIEND_POINTS_H;
            } else {
                nRating = 9;
                nValue = _SCORER_MINE_FRIEND_POINTS_I;
            }

            String strInterval;
            if (nInterval == 999) {
                strInterval = "max";
            } else {
                strInterval = (new Integer(nInterval)).toString();
            }
            GetWorld().addToLogger_Event("Collision_MineFriendly_Missile:" + nValue + ":" + strInterval + ":" + nRating);
            UpdateSpeed(nValue);
        }
    }

    /**
     * Handles mine to ship collsion
     */
    private void Handle_Mine_Ship_Collision(SF_Mine hMine)
            throws RemoteException {
        // Unlike the missile handler, there is no IFF penalty and only four bands, starting at F.
        boolean bFoe = hMine.IsFoe();
        boolean bAlive = hMine.GetAlive();
        int nLifeSpan = hMine.GetLastDied() - hMine.GetLastBorn();
        int nRating = 0;
        int nInterval = 999;
        int nValue = 0;

        // stop here if mine is still alive
        if (bAlive) {
            return;
        }

        // update points for dead mines
        if (bFoe) {
            // Any lifespan up to 120 lands in the first band here, worth 0 by default. Lifespans
            // of 121 to 140 give -20, 141 to 160 give -40, and longer give -50, so a dead mine
            // reached this way never adds positive speed with the defaults.
            if (nLifeSpan <= _SCORER_MINE_INTERVAL_F) {
                nRating = 1;
                nInterval = _SCORER_MINE_INTERVAL_F;
                nValue = _SCORER_MINE_FOE_POINTS_F;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_G) {
                nRating = 2;
                nInterval = _SCORER_MINE_INTERVAL_G;
                nValue = _SCORER_MINE_FOE_POINTS_G;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_H) {
                nRating = 3;
                nInterval = _SCORER_MINE_INTERVAL_H;
                nValue = _SCORER_MINE_FOE_POINTS_H;
            } else {
                // Ratings here run from 1 to 4, not 1 to 9, so the same number in the log means a
                // different band than in the missile handler.
                nRating = 4;
                nValue = _SCORER_MINE_FOE_POINTS_I;
            }

            String strInterval;
            if (nInterval == 999) {
                strInterval = "max";
            } else {
                strInterval = (new Integer(nInterval)).toString();
            }
            GetWorld().addToLogger_Event("Collision_MineFoe_Ship:" + nValue + ":" + strInterval + ":" + nRating);
            UpdateSpeed(nValue);
        } else {
            // Friendly mines use the same four late bands, and the friend defaults give the same
            // values as for foes.
            if (nLifeSpan <= _SCORER_MINE_INTERVAL_F) {
                nRating = 1;
                nInterval = _SCORER_MINE_INTERVAL_F;
                nValue = _SCORER_MINE_FRIEND_POINTS_F;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_G) {
                nRating = 2;
                nInterval = _SCORER_MINE_INTERVAL_G;
                nValue = _SCORER_MINE_FRIEND_POINTS_G;
            } else if (nLifeSpan <= _SCORER_MINE_INTERVAL_H) {
                nRating = 3;
                nInterval = _SCORER_MINE_INTERVAL_H;
                nValue = _SCORER_MINE_FRIEND_POINTS_H;
            } else {
                nRating = 4;
                nValue = _SCORER_MINE_FRIEND_POINTS_I;
            }

            String strInterval;
            if (nInterval == 999) {
                strInterval = "max";
            } else {
                strInterval = (new Integer(nInterval)).toString();
            }
            GetWorld().addToLogger_Event("Collision_MineFriendly_Ship:" + nValue + ":" + strInterval + ":" + nRating);
            UpdateSpeed(nValue);
        }
    }

// ************************************************************************************************
// ------------------ DEBUG ---------------------------------------------------------------------
// ************************************************************************************************
    /**
     * Prints statistics for scorer
     */
    public void DEBUG() {
        // Prints only the main counters and four event counts. The response, bonus and target
        // values are not shown.
        System.out.println("\n Method:      " + m_nMethod + "\n " + "Total Score: " + m_nTotalScore + "\n " + "Points:      " + m_nPoints + "\n " + "Velocity:    " + m_nVelocity + "\n " + "Control:     " + m_nControl + "\n " + "Speed:       " + m_nSpeed);

        System.out.println("\n\n " + "Ship Damaged by Fort:   " + m_nShipDamagedByFortressCount + "\n " + "Ship Damaged by Mine:   " + m_nShipDamagedByMineCount + "\n " + "Fort destroy by player: " + m_nFortressDestroyedByTraineeCount + "\n " + "Ship wrapped:           " + m_nShipWorldWrapCount);
    }

    /**
     * Prints ID of object when cast to a string
     */
    @Override
    public String toString() {
        // Returns the class name, the same as GetID and GetType.
        return GetID();
    }
    
    /**
     * The field name is matched case-insensitively, and an unknown field is ignored. "POINTS" here
     * differs from the snapshot key "Point".
     */
    public void AddPoints( int nPoints, String strField ) {    
	// Has no lock or aiming check, so it changes counters even after Finalize. BatchUpdateTotal
	// adds the change to the total on the next end update.
	if ( strField.toUpperCase().equals("SCORE") ) {
	    m_nScore += nPoints;
	} else if ( strField.toUpperCase().equals("CONTROL") ) {
	    m_nControl += nPoints;
	} else if ( strField.toUpperCase().equals("POINTS") ) {
	    m_nPoints += nPoints;
	} else if ( strField.toUpperCase().equals("VELOCITY") ) {
	    m_nVelocity += nPoints;
	} else if ( strField.toUpperCase().equals("SPEED") ) {
	    m_nSpeed += nPoints;
	}
    }

    /**
     * Reports whether a batch is due without changing any state. It compares against the static
     * interval, not this scorer's copied interval.
     */
    public boolean IsUpdateTime() {
	int nWorldTime = GetWorld().getCycle();
	
	if ( (nWorldTime - GetLastBatchUpdateTime()) >= _SCORER_TIME_BATCH_UPDATE_INTERVAL ) {
		return true;
	}
	
	return false;
    }
}
