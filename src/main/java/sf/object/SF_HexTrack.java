/*
 * Builds the targets and finish lines of a six-cornered track around this object's position, then
 * tracks a ship around them on each Update. Finalize needs the IDs and sizes set beforehand: it
 * places one target per ID at a corner and one finish line per ID on the edge to the next corner.
 * Update marks the active target passed on collision, and on touching its finish line advances the
 * active ID and reports to the scorer. Reset restores the start state unless the fortress-died
 * flag is set.
 */
package sf.object;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Vector;

import sf.data.Vector2D;
import sf.engine.SimulationEngine;

/**
 * Creates the targets and finish lines of a hexagonal track.
 */

public class SF_HexTrack extends SF_Object implements SF_HexTrackInt {

	private static final long serialVersionUID = 1L;

	/**
	 * Only handed out by GetNormalVector and GetToObjectVector; Init creates both.
	 */
	protected Vector2D m_hNormalVector;
	protected Vector2D m_hToObjVector;

	/**
	 * Built by CreateTargets in the order of m_nTargetIDs; each target's predecessor is the
	 * element before it, wrapping from the first to the last.
	 */
	protected Vector<SF_Target> m_hShipTargets;
	/**
	 * IDs in the order added: position i picks corner i, and Update advances the active ID through
	 * this order, wrapping at the end.
	 */
	protected Vector<Integer> m_nTargetIDs;
	/**
	 * Candidate start IDs from AddStartTargetID; the random pick is made from the selection
	 * table's copy.
	 */
	protected Vector<Integer> m_nStartTargetIDs;
	protected int m_nInnerHalfSize;
	protected int m_nOuterHalfSize;
	protected int m_nInnerCollisionRadius;
	protected int m_nOuterCollisionRadius;
	protected boolean m_nDisplayBorder;
	protected boolean m_nDisplayNumber;
	protected int m_nActiveTarget;
	/**
	 * Start ID that Reset copies back into the active ID.
	 */
	protected int m_nStartActiveTarget;
	/**
	 * ID of the target the ship last collided with; Update will not mark a target passed while its
	 * predecessor holds this ID.
	 */
	protected int m_nLastTargetPassed;
	protected boolean m_nDisplayOnlyActiveTarget;
	/**
	 * One segment per target ID: element 0 is the inner point, element 1 the outer point.
	 */
	protected Hashtable<Integer, Vector<Vector2D>> m_nFinishLines;
	/**
	 * Finish lines crossed since the last reset, sent to the scorer.
	 */
	protected int m_nNumTargetsPassed;
	protected boolean m_nPassedOneCorner;
	/**
	 * When set, the next Reset only clears it and keeps all progress.
	 */
	protected boolean m_nFortressDied;

	/**
	 * Six direction pairs 60 degrees apart, each about unit length; index i gives corner i, the
	 * first array scaling x and the second scaling y.
	 */
	protected double m_dSinArray[] = { -0.5, 0.5, 1.0, 0.5, -0.5, -1.0 };
	protected double m_dCosArray[] = { -0.866, -0.866, 0.0, 0.866, 0.866, 0.0 };

	public SF_HexTrack(SimulationEngine hWorld) throws RemoteException {
		super(hWorld);
	}

	/**
	 * Registers the two selection keys that AddTargetID and AddStartTargetID append to, so this
	 * must run before either is called.
	 */
	protected void Init() {
		super.Init();
		m_hNormalVector = new Vector2D();
		m_hToObjVector = new Vector2D();
		m_hShipTargets = new Vector<SF_Target>();
		m_nTargetIDs = new Vector<Integer>();
		m_nStartTargetIDs = new Vector<Integer>();
		m_nDisplayOnlyActiveTarget = false;
		m_nPassedOneCorner = false;
		m_nFortressDied = false;
		AddToSelectionTable("SetActiveTargetID");
		AddToSelectionTable("SetActiveStartTargetID");

	}

	protected void ReInit() {
		super.ReInit();
	}

	/**
	 * Runs once the IDs, half sizes and active ID are set: it builds targets and finish lines,
	 * then finds the active target to seed the last-passed ID.
	 */
	public void Finalize() throws RemoteException, UnknownHostException,
			FinalizeException {
		SF_Target keeptarget = null;
		SF_Target testtarget = null;
		CreateTargets();
		CreateFinishLines();

		for (int i = 0; i < m_hShipTargets.size(); i++) {
			testtarget = m_hShipTargets.elementAt(i);
			System.out.println(testtarget.GetTargetID() + "  "
					+ GetActiveTargetID());
			// The previous target in list order becomes the last passed, wrapping for index 0:
			// with IDs 1 to 6 and active 1 the last passed is 6.
			if (testtarget.GetTargetID() == GetActiveTargetID()) {
				keeptarget = new SF_Target(GetWorld(), testtarget);
				SF_Target thistarget = null;
				if (i != 0)
					thistarget = m_hShipTargets.elementAt(i - 1);
				else
					thistarget = m_hShipTargets.elementAt(m_hShipTargets
							.size() - 1);
				SetLastTargetPassed(thistarget.GetTargetID());
				break;
			}
		}
		// Swaps the list for a copy of the active target alone; an active ID that matches no
		// target, or is not above zero, keeps all targets.
		if (IsActiveTargetDisplayedOnly() && keeptarget != null
				&& keeptarget.GetTargetID() > 0) {
			m_hShipTargets.removeAllElements();
			m_hShipTargets.addElement(keeptarget);
			testtarget = m_hShipTargets.elementAt(0);
		}
	}

	public void Reset() {
		SF_Target testtarget = null;

		// A fortress death skips exactly one reset: the flag is cleared and counts, passed flags
		// and the active target stay as they are.
		if (!GetFortressDied()) {
			SetNumTargetsPassed(0);
			for (int i = 0; i < m_hShipTargets.size(); i++) {
				SF_Target hTarget = m_hShipTargets.elementAt(i);
				hTarget.SetTargetPassed(false);
				m_hShipTargets.set(i, hTarget);
			}
			
			// The active ID returns to the start ID, and the loop seeds the last-passed ID from
			// its predecessor, as Finalize does.
			SetActiveTargetID (GetActiveStartTargetID());
			for (int i = 0; i < m_hShipTargets.size(); i++) {
				testtarget = m_hShipTargets.elementAt(i);
				if (testtarget.GetTargetID() == GetActiveStartTargetID()) {
					SF_Target thistarget;
					if (i != 0)
						thistarget = m_hShipTargets.elementAt(i - 1);
					else
						thistarget = m_hShipTargets.elementAt(m_hShipTargets
								.size() - 1);
					SetLastTargetPassed(thistarget.GetTargetID());
					break;
				}
			}
		}
		else
			SetFortressDied(false);
	}

	protected Vector2D GetNormalVector() {
		return m_hNormalVector;
	}

	protected Vector2D GetToObjectVector() {
		return m_hToObjVector;
	}

	protected double[] GetSinArray() {
		return m_dSinArray;
	}

	protected double[] GetCosArray() {
		return m_dCosArray;
	}

	public void SetInnerHalfSize(int nValue) {
		m_nInnerHalfSize = nValue;
	}

	public void SetOuterHalfSize(int nValue) {
		m_nOuterHalfSize = nValue;
	}

	public void SetInnerCollisionRadius(int nValue) {
		m_nInnerCollisionRadius = nValue;
	}

	public void SetOuterCollisionRadius(int nValue) {
		m_nOuterCollisionRadius = nValue;
	}

	public void SetActiveTargetID(int nValue) {
		m_nActiveTarget = nValue;
	}

	public void SetActiveStartTargetID(int nValue) {
		m_nStartActiveTarget = nValue;
	}
	
	private void SetLastTargetPassed(int nValue) {
		m_nLastTargetPassed = nValue;
	}

	public void DisplayActiveTargetOnly(boolean nValue) {
		m_nDisplayOnlyActiveTarget = nValue;
	}

	private void UpdateNumTargetsPassed() {
		m_nNumTargetsPassed++;
	}

	public void SetShipPassedOneCorner(boolean nValue) {
		m_nPassedOneCorner = nValue;
	}

	public void SetFortressDied(boolean nValue) {
		m_nFortressDied = nValue;
	}

	private void SetNumTargetsPassed(int nValue) {
		m_nNumTargetsPassed = nValue;
	}

	public void EnableNumberDisplay(boolean nValue) {
		m_nDisplayNumber = nValue;
	}

	public void EnableTargetBorder(boolean nValue) {
		m_nDisplayBorder = nValue;
	}

	public int GetInnerHalfSize() {
		return m_nInnerHalfSize;
	}

	public int GetOuterHalfSize() {
		return m_nOuterHalfSize;
	}

	public int GetInnerCollisionRadius() {
		return m_nInnerCollisionRadius;
	}

	public int GetOuterCollisionRadius() {
		return m_nOuterCollisionRadius;
	}

	public int GetActiveTargetID() {
		return m_nActiveTarget;
	}
	
	public int GetActiveStartTargetID() {
		return m_nStartActiveTarget;
	}
	
	private int GetLastTargetPassed() {
		return m_nLastTargetPassed;
	}

	public boolean ShipPassedOneCorner() {
		return m_nPassedOneCorner;
	}

	private int GetNumTargetsPassed() {
		return m_nNumTargetsPassed;
	}

	private boolean GetFortressDied() {
		return m_nFortressDied;
	}

	/**
	 * Linear search by ID; returns null when no target carries the active ID.
	 */
	public SF_Target GetActiveTarget() {
		SF_Target checktarget = null;
		for (int i = 0; i < m_hShipTargets.size(); i++) {
			checktarget = m_hShipTargets.elementAt(i);
			if (checktarget.GetTargetID() == GetActiveTargetID())
				return checktarget;
		}
		return null;
	}

	/**
	 * Returns null for an ID with no finish line; the keys are the entries of m_nTargetIDs at
	 * Finalize time.
	 */
	public Vector<Vector2D> GetFinishLine(int nValue) {
		return (Vector<Vector2D>) m_nFinishLines.get(nValue);
	}

	public boolean IsNumberDisplayed() {
		return m_nDisplayNumber;
	}

	public boolean IsBorderDisplayed() {
		return m_nDisplayBorder;
	}

	public boolean IsActiveTargetDisplayedOnly() {
		return m_nDisplayOnlyActiveTarget;
	}

	/**
	 * Target i sits halfway between the inner and outer points along direction i, both scaled by
	 * the same factor from the half sizes. The direction arrays have six entries, so at most six
	 * IDs can be placed.
	 */
	private void CreateTargets() {
		for (int i = 0; i < m_nTargetIDs.size(); i++) {

			double outsidept_x = GetPosition().X() + GetOuterHalfSize()
					* 1.1547344110854503 * m_dSinArray[i];
			double outsidept_y = GetPosition().Y() + GetOuterHalfSize()
					* 1.1547344110854503 * m_dCosArray[i];
			double insidept_x = GetPosition().X() + GetInnerHalfSize()
					* 1.1547344110854503 * m_dSinArray[i];
			double insidept_y = GetPosition().Y() + GetInnerHalfSize()
					* 1.1547344110854503 * m_dCosArray[i];

			double targetpos_x = (outsidept_x + insidept_x) / 2;
			double targetpos_y = (outsidept_y + insidept_y) / 2;
			try {
				SF_Target newtarget = new SF_Target(GetWorld());
				newtarget.SetPosition(targetpos_x, targetpos_y);
				// Every target gets the same fixed radii 20 and 25 and collision radius 11.
				newtarget.SetXRadius(20);
				newtarget.SetYRadius(25);
				newtarget.SetCollisionRadius(11);

				Integer newtargetid = (Integer) m_nTargetIDs.elementAt(i);
				newtarget.SetTargetID(newtargetid);
				m_hShipTargets.addElement(newtarget);
			} catch (Exception e) {
				// A failure creating one target is printed and skipped, so that ID has no target
				// yet still gets a finish line.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Line i joins the midpoints of the edge from corner i-1 to corner i on the inner and outer
	 * outline, keyed by the ID at i-1.
	 */
	private void CreateFinishLines() {
		m_nFinishLines = new Hashtable<Integer, Vector<Vector2D>>();

		for (int i = 1; i <= m_nTargetIDs.size(); i++) {
			Vector2D insideMidPt;
			Vector2D outsideMidPt;

			// With six IDs the last edge wraps back to corner 0; with fewer, no edge wraps, so the
			// last line lies on the edge towards an unused corner.
			if (i == 6) {
				insideMidPt = GetLineMidPt(m_dSinArray[i - 1],
						m_dCosArray[i - 1], m_dSinArray[0], m_dCosArray[0],
						GetInnerHalfSize() * 1.1547344110854503);
				outsideMidPt = GetLineMidPt(m_dSinArray[i - 1],
						m_dCosArray[i - 1], m_dSinArray[0], m_dCosArray[0],
						GetOuterHalfSize() * 1.1547344110854503);
			} else {
				insideMidPt = GetLineMidPt(m_dSinArray[i - 1],
						m_dCosArray[i - 1], m_dSinArray[i], m_dCosArray[i],
						GetInnerHalfSize() * 1.1547344110854503);
				outsideMidPt = GetLineMidPt(m_dSinArray[i - 1],
						m_dCosArray[i - 1], m_dSinArray[i], m_dCosArray[i],
						GetOuterHalfSize() * 1.1547344110854503);
			}
			Vector<Vector2D> borderpoints = new Vector<Vector2D>();
			borderpoints.addElement(insideMidPt);
			borderpoints.addElement(outsideMidPt);

			Integer newindex = (Integer) m_nTargetIDs.elementAt(i - 1);
			m_nFinishLines.put(newindex, borderpoints);
		}
	}

	/**
	 * Midpoint of two corner points at one radius; radius 100 with directions (-0.5,-0.866) and
	 * (0.5,-0.866) gives (0,-86.6) from the position.
	 */
	private Vector2D GetLineMidPt(double sinvalue1, double cosvalue1,
			double sinvalue2, double cosvalue2, double radius) {
		double pt1x = GetPosition().X() + radius * sinvalue1;
		double pt1y = GetPosition().Y() + radius * cosvalue1;
		double pt2x = GetPosition().X() + radius * sinvalue2;
		double pt2y = GetPosition().Y() + radius * cosvalue2;

		double midptx = (pt1x + pt2x) / 2;
		double midpty = (pt1y + pt2y) / 2;

		return new Vector2D(midptx, midpty);
	}

	/**
	 * The ID goes into the selection list RandomSelect draws from and into m_nTargetIDs, whose
	 * order fixes the corner; call before Finalize.
	 */
	public void AddTargetID(int nValue) {
		Vector<Serializable> m_nAllTargetIDS = m_pAllSelections
				.get("SetActiveTargetID");
		m_nAllTargetIDS.addElement(new Integer(nValue));
		m_nTargetIDs.addElement(new Integer(nValue));
		m_pAllSelections.put("SetActiveTargetID", m_nAllTargetIDS);
	}
	
	public void AddStartTargetID(int nValue) {
		Vector<Serializable> m_nAllStartTargetIDS = m_pAllSelections
				.get("SetActiveStartTargetID");
		m_nAllStartTargetIDS.addElement(new Integer(nValue));
		m_nStartTargetIDs.addElement(new Integer(nValue));
		m_pAllSelections.put("SetActiveStartTargetID", m_nAllStartTargetIDS);
	}
	
	/**
	 * Logs the request, then delegates to CallMethod; every exception, including a missing
	 * selection key, is printed and not passed on.
	 */
	public void RandomSelect(String m_nInitMethod, int m_nWhichSelection) {
		try {
			System.out.println("Making selection for " + m_nInitMethod);
			// Only a warning: the selection still goes ahead with the oversized value.
			if (m_nWhichSelection > m_hWorld.GetMaxRandomChoiceFromCCM())
				System.out
						.println("ERROR: Bit selection in RandomSelect method call in TrialSpec larger than max. possible choice.");
			System.out.println("Bit selection = " + m_nWhichSelection);

			Vector<Serializable> m_nSelection = (Vector<Serializable>) m_pAllSelections
					.get(m_nInitMethod);
			System.out.println("Choices: " + m_nSelection);
			if (m_nSelection.size() == 0) {
				System.out
						.println("ERROR:  Check if method exists in SF_Object code or make sure you've added selections properly.");
			} else {
				CallMethod(m_nInitMethod, m_nWhichSelection, m_nSelection);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * With one choice the bit selection is not used, and that choice is taken.
	 */
	protected void CallMethod(String m_nMethodName, int m_nWhichSelection,
			Vector<Serializable> m_nSelection) throws RemoteException {

		Class cTypes[] = null;
		Object oArgs[] = null;
		// Random choice 7, three IDs and bit selection 2 give (6 / (2 * 2)) % 3 = 1; with bit
		// selection 1 the second branch gives 6 % 3 = 0.
		int select = 0;
		if (m_nMethodName.equals("SetActiveTargetID")
				|| m_nMethodName.equals("SetActiveStartTargetID")) {
			if (m_nWhichSelection > 1 && m_nSelection.size() > 1)
				select = ((m_hWorld.GetRandomChoiceFromCCM() - 1) / ((m_nSelection
						.size() - 1) * m_nWhichSelection))
						% m_nSelection.size();
			else
				select = (m_hWorld.GetRandomChoiceFromCCM() - 1)
						% m_nSelection.size();
			Integer temp;
			System.out.println("Select value = " + select);
			// Both names take one int, so the same types and argument are built; Method.invoke
			// unboxes the Integer into the int parameter.
			if (m_nMethodName.equals("SetActiveTargetID")) {
				temp = (Integer) m_nSelection.elementAt(select);
				cTypes = new Class[1];
				oArgs = new Object[1];
				cTypes[0] = int.class;
				oArgs[0] = temp;
			}
			if (m_nMethodName.equals("SetActiveStartTargetID")) {
				temp = (Integer) m_nSelection.elementAt(select);
				cTypes = new Class[1];
				oArgs = new Object[1];
				cTypes[0] = int.class;
				oArgs[0] = temp;
			}

			try {
				Class<SF_HexTrack> hcDefine = (Class<SF_HexTrack>) this
						.getClass();
				// getMethod finds only public methods, so both setters must stay public; a lookup
				// or invoke failure is printed and the value stays unchanged.
				Method mMethod = hcDefine.getMethod(m_nMethodName, cTypes);
				mMethod.invoke(this, oArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else
			super.CallMethod(m_nMethodName, m_nWhichSelection, m_nSelection);
	}

	/**
	 * The lists from these four methods are in target order, so equal indexes describe the same
	 * target.
	 */
	public Vector<Vector2D> RemoteGetAllTargetPositions()
			throws RemoteException {
		Vector<Vector2D> allpositions = new Vector<Vector2D>();

		for (int i = 0; i < m_hShipTargets.size(); i++) {
			Vector2D thisposition = (Vector2D) m_hShipTargets.elementAt(i)
					.GetPosition();
			allpositions.addElement(thisposition);
		}

		return allpositions;
	}

	public Vector<Integer> RemoteGetAllTargetIDS() throws RemoteException {
		Vector<Integer> allids = new Vector<Integer>();

		for (int i = 0; i < m_hShipTargets.size(); i++) {
			int id = (int) m_hShipTargets.elementAt(i).GetTargetID();
			Integer thisid = new Integer(id);
			allids.addElement(thisid);
		}

		return allids;
	}

	public Vector<Integer> RemoteGetAllXRadii() throws RemoteException {
		Vector<Integer> allradii = new Vector<Integer>();

		for (int i = 0; i < m_hShipTargets.size(); i++) {
			int id = (int) m_hShipTargets.elementAt(i).GetXRadius();
			Integer thisradius = new Integer(id);
			allradii.addElement(thisradius);
		}

		return allradii;
	}

	public Vector<Integer> RemoteGetAllYRadii() throws RemoteException {
		Vector<Integer> allradii = new Vector<Integer>();

		for (int i = 0; i < m_hShipTargets.size(); i++) {
			int id = (int) m_hShipTargets.elementAt(i).GetYRadius();
			Integer thisradius = new Integer(id);
			allradii.addElement(thisradius);
		}

		return allradii;
	}

	public int RemoteGetInnerHalfSize() throws RemoteException {
		return m_nInnerHalfSize;
	}

	public int RemoteGetOuterHalfSize() throws RemoteException {
		return m_nOuterHalfSize;
	}

	public boolean RemoteIsNumberDisplayed() throws RemoteException {
		return m_nDisplayNumber;
	}

	public boolean RemoteIsBorderDisplayed() throws RemoteException {
		return m_nDisplayBorder;
	}

	public void Update(double dTime) throws RemoteException {
		// The ship is looked up by the fixed ID Ship1 on each call.
		SF_Ship hShip = (SF_Ship) GetWorld().GetObjectByID("Ship1");
		SF_Target thistarget;

		for (int i = 0; i < m_hShipTargets.size(); i++) {
			SF_Target hTarget = m_hShipTargets.elementAt(i);
			if (i != 0)
				thistarget = m_hShipTargets.elementAt(i - 1);
			else
				thistarget = m_hShipTargets.elementAt(m_hShipTargets
						.size() - 1);
			if (GetWorld().GetCollisionCheck().checkCollision(hShip, hTarget)) {

				// Only the active target can be marked, and only once until the flags are cleared;
				// any colliding target still becomes the last one passed.
				if (hTarget.GetTargetID() == GetActiveTargetID()) {
					if (!hTarget.IsTargetPassed()
							&& thistarget.GetTargetID() != GetLastTargetPassed()) {
						hTarget.SetTargetPassed(true);
						m_hShipTargets.set(i, hTarget);
					}
				}
				SetLastTargetPassed(hTarget.GetTargetID());
			}

		}

		// With two or more targets, all flags are cleared once every target is passed, starting a
		// new lap; a single target keeps its flag.
		if (m_hShipTargets.size() > 1) {
			boolean allpassed = true;
			for (int j = 0; j < m_hShipTargets.size(); j++) {
				SF_Target hTarget = m_hShipTargets.elementAt(j);
				if (!hTarget.IsTargetPassed()) {
					allpassed = false;
					break;
				}
			}

			if (allpassed) {

				for (int j = 0; j < m_hShipTargets.size(); j++) {
					SF_Target hTarget = m_hShipTargets.elementAt(j);
					hTarget.SetTargetPassed(false);
					m_hShipTargets.set(j, hTarget);
				}
			}
		}

		Vector<Vector2D> targetboundary = GetFinishLine(GetActiveTargetID());

		// Touching the line moves the active ID one step along m_nTargetIDs, e.g. IDs 3, 5, 7 with
		// active 7 becomes 3; the new active ID has another line, so one contact counts once.
		if (IsShipPassedBoundary(targetboundary, hShip.GetPosition())) {
			SetShipPassedOneCorner(true);
			for (int k = 0; k < m_nTargetIDs.size(); k++) {
				if (m_nTargetIDs.elementAt(k).intValue() == GetActiveTargetID()) {
					int nextindex;
					if (k != m_nTargetIDs.size() - 1)
						nextindex = k + 1;
					else
						nextindex = 0;
					SetActiveTargetID(m_nTargetIDs.elementAt(nextindex).intValue());
					break;
				}
			}
			// The count is raised before it is sent, so the first crossing reports 1.
			UpdateNumTargetsPassed();
			GetWorld().GetScorer().UpdateTargetsPassed();
			GetWorld().GetScorer().UpdateTargetScore(GetNumTargetsPassed());
		}

	}

	/**
	 * Passing means the ship is within its collision radius of the segment between the two
	 * points. t is clamped, so the segment ends limit it.
	 */
	private boolean IsShipPassedBoundary(Vector<Vector2D> boundarypts,
			Vector2D shipposition) {
		Vector2D pt1 = boundarypts.elementAt(0);
		Vector2D pt2 = boundarypts.elementAt(1);

		// The radius comes from Ship1 looked up again here, not from the position passed in.
		SF_Ship hShip = (SF_Ship) GetWorld().GetObjectByID("Ship1");

		// Ends (0,0) and (10,0), ship at (4,3): t = 40 / 100 = 0.4, the nearest point is (4,0),
		// and distance 3 is tested against the ship's radius.
		double t = getParametricValue(pt1, pt2, shipposition);
		t = Math.max(0.0, Math.min(1.0, t));
		Vector2D ptonboundary = getPointOnParametric(pt1, pt2, t);
		double distance = GetWorld().GetCollisionCheck().getDistanceFromPoints(
				ptonboundary, shipposition);
		if (distance < hShip.GetCollisionRadius())
			return true;

		else
			return false;
	}

	/**
	 * Dot product of (pt - start) and (end - start) divided by the squared length: 0 is the start,
	 * 1 the end.
	 */
	private double getParametricValue(Vector2D startline, Vector2D endline,
			Vector2D pt) {
		double t = 0.0;
		double numerator = 0.0;
		numerator = (pt.X() - startline.X())
				* (endline.X() - startline.X())
				+ (pt.Y() - startline.Y()) * (endline.Y() - startline.Y());
		t = numerator
				/ ((endline.X() - startline.X())
						* (endline.X() - startline.X()) + (endline.Y() - startline
						.Y())
						* (endline.Y() - startline.Y()));
		return t;
	}

	/**
	 * Point at fraction t from start towards end; t = 0.5 gives the midpoint.
	 */
	private Vector2D getPointOnParametric(Vector2D startline, Vector2D endline,
			double t) {
		Vector2D ptonline = new Vector2D();
		ptonline.X(startline.X() + t * (endline.X() - startline.X()));
		ptonline.Y(startline.Y() + t * (endline.Y() - startline.Y()));
		return ptonline;
	}
}
