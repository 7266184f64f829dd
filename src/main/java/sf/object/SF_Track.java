/*
 * Models a track with two arms: an entry arm runs along the object's orientation into its
 * position, and an exit arm leaves that position at the bend angle. Setters and random selections
 * fix the width, arm lengths and bend. Finalize must then run once to derive the start and end
 * points, an end target, the wall points of both arms and a four-corner thrust area around the
 * bend. Each Update tests every ship against that area and lets it change either its speed or its
 * heading, using one turning-area flag shared by all ships. SF_TrackInt exposes the geometry and
 * targets remotely.
 */
package sf.object;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Vector;

import sf.data.Vector2D;
import sf.engine.SimulationEngine;

public class SF_Track extends SF_Object implements SF_TrackInt {
    
    private static final long serialVersionUID = 1L;
    
    /**
     * Finalize sets the start point one start length behind the position, against the heading, and
     * the end point one end length ahead along the bend angle.
     */
    protected Vector2D m_nStartPoint;
    protected Vector2D m_nEndPoint;
    protected SF_Target m_nEndTarget;
    protected int m_nTrackWidth;
    protected int m_nStartTrackLength;
    protected int m_nEndTrackLength;
    protected int m_nBendAngle;
    protected int m_nTargetRadius;
    /**
     * Target diameter as a fraction of the track width; Finalize turns it into m_nTargetRadius.
     */
    protected double m_nTargetDiameterPercent;
    /**
     * Init sets this to true, and Update clears it once any ship is inside the thrust area. It is
     * one flag for the whole track, not one per ship.
     */
    protected boolean m_nInTurningArea;
    protected boolean m_nDisplayNumber;
    protected boolean m_nDisplayBorder;
    protected boolean m_nSuccess;
    protected boolean m_bEndTrialUponShipDestruction;
    /**
     * After Finalize each border vector holds two points: index 0 lies on the side reached by
     * turning the heading +90 (the apex side), and index 1 on the +270 side.
     */
    protected Vector<Vector2D> m_nStartTrackBorder;
    protected Vector<Vector2D> m_nMiddleTrackBorder;
    protected Vector<Vector2D> m_nEndTrackBorder;
    /**
     * Four thrust-area corners in perimeter order, so consecutive points, and the last with the
     * first, form its edges.
     */
    protected Vector<Vector2D> 	m_nThrustAreaPoints;
    /**
     * Finalize appends the end target here; the RemoteGetAll* methods walk this list in order.
     */
    protected Vector<SF_Target> m_hShipTargets;
    
    public SF_Track(SimulationEngine hWorld)
    throws java.rmi.RemoteException
    {
        super(hWorld);
        System.out.println("SF Track complete");
    }
    
    protected void Init() {
        super.Init();
        m_nStartPoint = new Vector2D();
        m_nEndPoint = new Vector2D();
        m_nTrackWidth = 0;
        m_nStartTrackLength = 0;
        m_nEndTrackLength = 0;
        m_nBendAngle = 0;
        m_nTargetRadius = 0;
        m_nSuccess = false;
        m_nInTurningArea = true;
        m_nDisplayBorder = true;
        m_nDisplayNumber = false;
        m_nTargetDiameterPercent = 0.;
        m_nStartTrackBorder = new Vector<Vector2D>(2);
        m_nMiddleTrackBorder = new Vector<Vector2D>(2);
        m_nEndTrackBorder = new Vector<Vector2D>(2);
        m_nThrustAreaPoints = new Vector<Vector2D> (4);
        m_hShipTargets = new Vector<SF_Target>();
        
        // Registering these names gives AddBendAngle, AddStartTrackLength and AddEndTrackLength a
        // list to append to, and lets RandomSelect find them.
        AddToSelectionTable("SetBendAngle");
        AddToSelectionTable("SetStartTrackLength");
        AddToSelectionTable("SetEndTrackLength");
        
        m_bEndTrialUponShipDestruction = true;
        
        System.out.println("SF_Track init complete.");
    }
    
    protected void ReInit() {
        super.ReInit();
    }
    
    /**
     * Order matters: the start and end points must exist before the borders are built, and
     * BuildThrustArea reads the middle border points that BuildTrackBorders adds. Set width,
     * lengths, bend and orientation before calling.
     */
    public void Finalize() throws java.rmi.RemoteException {
        
        // Example: a percent of 0.5 and a width of 100 give (int)(0.5 * 100 / 2.) = 25.
        SetTargetRadius((int)(GetTargetDiameterPercent() * GetTrackWidth() / 2.));
        
        // Adding 180 to the heading steps backwards, so the start point lies start-length behind
        // the position; Y uses -FCos, so Y grows in the opposite sense to X's sine term.
        m_nStartPoint.X(GetPosition().X() + FSin(GetOrientation() + 180) * GetStartTrackLength());
        m_nStartPoint.Y(GetPosition().Y() + -1. * FCos(GetOrientation() + 180) * GetStartTrackLength());
        
        m_nEndPoint.X(GetPosition().X() + FSin(GetBendAngle() + 0) * GetEndTrackLength());
        m_nEndPoint.Y(GetPosition().Y() + -1. * FCos(GetBendAngle() + 0) * GetEndTrackLength());
        
        // The end target sits on the end point with fixed radii 21 and collision radius 11,
        // independent of m_nTargetRadius.
        SF_Target target = new SF_Target(GetWorld());
        target.SetPosition(m_nEndPoint.X(), m_nEndPoint.Y());
        target.SetXRadius(21);
        target.SetYRadius(21);
        target.SetCollisionRadius(11);
        target.SetTargetID(0);
        m_hShipTargets.addElement(target);
        
        SetEndTarget(target);
        
        BuildTrackBorders();
        
        BuildThrustArea();
    }
    
    /**
     * The RemoteGetAll* lists are all built in m_hShipTargets order, so index i in each describes
     * the same target; before Finalize they are empty.
     */
    public Vector<Vector2D> RemoteGetAllTargetPositions() throws java.rmi.RemoteException {
        Vector<Vector2D> allpositions = new Vector<Vector2D>();
        for (SF_Target target : m_hShipTargets) {
            allpositions.addElement(target.GetPosition());
        }
        return allpositions;
    }
    public Vector<Integer> RemoteGetAllTargetIDS() throws java.rmi.RemoteException {
        Vector<Integer> allradii = new Vector<Integer>();
        for (SF_Target target : m_hShipTargets) {
            allradii.addElement(new Integer(target.GetTargetID()));
        }
        return allradii;
    }
    
    public Vector<Integer> RemoteGetAllXRadii() throws java.rmi.RemoteException {
        Vector<Integer> allradii = new Vector<Integer>();
        for (SF_Target target : m_hShipTargets) {
            allradii.addElement(new Integer(target.GetXRadius()));
        }
        return allradii;
    }
    
    public Vector<Integer> RemoteGetAllYRadii() throws java.rmi.RemoteException {
        Vector<Integer> allradii = new Vector<Integer>();
        for (SF_Target target : m_hShipTargets) {
            allradii.addElement(new Integer(target.GetYRadius()));
        }
        return allradii;
    }
    
    public boolean RemoteIsNumberDisplayed() throws java.rmi.RemoteException {
        return m_nDisplayNumber;
    }
    
    public boolean RemoteIsBorderDisplayed() throws java.rmi.RemoteException {
        return m_nDisplayBorder;
    }
    
    public int RemoteGetBendAngle() throws java.rmi.RemoteException {
        return m_nBendAngle;
    }
    
    public Vector<Vector2D> RemoteGetThrustAreaPoints() throws java.rmi.RemoteException {
        return m_nThrustAreaPoints;
    }
    
    public int RemoteGetTrackWidth() throws java.rmi.RemoteException {
        return m_nTrackWidth;
    }
    
    public int RemoteGetStartTrackLength() throws java.rmi.RemoteException {
        return m_nStartTrackLength;
    }
    
    public int RemoteGetEndTrackLength() throws java.rmi.RemoteException {
        return m_nEndTrackLength;
    }
    
    private void SetEndTarget (SF_Target target) {
        m_nEndTarget = target;
    }
    
    public void SetTrackWidth (int nValue) {
        m_nTrackWidth = nValue;
    }
    
    public void SetStartTrackLength (int nValue) {
        m_nStartTrackLength = nValue;
    }
    
    public void SetEndTrackLength (int nValue) {
        m_nEndTrackLength = nValue;
    }
    
    public void SetBendAngle (int nValue) {
        m_nBendAngle = nValue;
    }
    
    public void SetTargetDiameterPercent (double nValue) {
        m_nTargetDiameterPercent = nValue;
    }
    
    private void SetTargetRadius (int nValue) {
        m_nTargetRadius = nValue;
    }
    
    /**
     * Update calls this with false when a ship enters the thrust area; only a call with true
     * re-enables turning.
     */
    public void ShipInTurningArea (boolean nValue) {
        m_nInTurningArea = nValue;
    }
    
    public void EnableEndTrialUponShipDestruction(boolean nValue) {
        m_bEndTrialUponShipDestruction = nValue;
    }
    
    public void AddBendAngle (int nValue) {
        // Appends to the choice list that Init registered under "SetBendAngle", which CallMethod
        // later indexes; the put stores the same list back.
        Vector<java.io.Serializable> m_nAllBendAngles = m_pAllSelections.get("SetBendAngle");
        m_nAllBendAngles.addElement(new Integer (nValue));
        m_pAllSelections.put("SetBendAngle",m_nAllBendAngles);
    }
    
    public void AddStartTrackLength (int nValue) {
        Vector<java.io.Serializable> m_nAllStartLengths = m_pAllSelections.get("SetStartTrackLength");
        m_nAllStartLengths.addElement(new Integer (nValue));
        m_pAllSelections.put("SetStartTrackLength",m_nAllStartLengths);
    }
    
    public void AddEndTrackLength (int nValue) {
        Vector<java.io.Serializable> m_nAllEndLengths = m_pAllSelections.get("SetEndTrackLength");
        m_nAllEndLengths.addElement(new Integer (nValue));
        m_pAllSelections.put("SetEndTrackLength",m_nAllEndLengths);
    }
    
    private void BuildTrackBorders () {
        
        BuildStartPoints();
        
        BuildMiddlePoints();
        
        BuildEndPoints();
        
    }
    
    /**
     * Offsets the start point half the track width to each side, perpendicular to the heading,
     * giving the entry ends of both walls; a width of 100 puts them 50 either side.
     */
    private void BuildStartPoints() {
        
        Vector2D apexstart = new Vector2D();
        Vector2D outsidestart = new Vector2D();
        
        apexstart.X(GetStartPoint().X() +
                FSin(GetOrientation() + 90) * GetTrackWidth() / 2.);
        apexstart.Y(GetStartPoint().Y() + -1. *
                FCos(GetOrientation() + 90) * GetTrackWidth() / 2.);
        
        outsidestart.X(GetStartPoint().X() +
                FSin(GetOrientation() + 270) * GetTrackWidth() / 2.);
        outsidestart.Y(GetStartPoint().Y() + -1. *
                FCos(GetOrientation() + 270) * GetTrackWidth() / 2.);
        
        System.out.println("apex    start: x="+apexstart.X()+" y= "+apexstart.Y());
        System.out.println("outside start: x="+outsidestart.X()+" y= "+outsidestart.Y());
        
        m_nStartTrackBorder.addElement(apexstart);
        m_nStartTrackBorder.addElement(outsidestart);
        
    }
    
    /**
     * The middle points are the inner (apex) and outer corners where the two arms' walls meet.
     * They lie on the bisector of the connect angle at width / (2·FSin(connect/2)) from the
     * position.
     */
    private void BuildMiddlePoints() {
        
        Vector2D apexmiddle = new Vector2D();
        Vector2D outsidemiddle = new Vector2D();
        double centertoapexangle = 0.;
        double distance = 0.;
        
        // can't seem to pass doubles to FSin and FCos unless they are
        // converted to integers first.
        centertoapexangle = GetBendAngle() + (GetConnectAngle() / 2);
        // Taking FSin as sine in degrees: heading 0 and bend 90 give a connect angle of 90, a
        // centre-to-apex angle of 135, and for width 100 a distance of 100/(2·sin 45) ≈ 70.7. With
        // no bend, connect is 180, the angle is 90 and the distance is 50, matching the start
        // points. GetConnectAngle()/2 is integer division, so an odd connect angle loses its half.
        distance = GetTrackWidth() / (2. * FSin(GetConnectAngle() / 2));
        
        apexmiddle.X(GetPosition().X() +
                FSin((int)centertoapexangle + 0) * distance);
        apexmiddle.Y(GetPosition().Y() + -1. *
                FCos((int)centertoapexangle + 0) * distance);
        
        // The outside corner is the apex mirrored through the position (angle + 180) at the same
        // distance.
        outsidemiddle.X(GetPosition().X() +
                FSin((int)centertoapexangle + 180) * distance);
        outsidemiddle.Y(GetPosition().Y() + -1. *
                FCos((int)centertoapexangle + 180) * distance);
        
        m_nMiddleTrackBorder.addElement(apexmiddle);
        m_nMiddleTrackBorder.addElement(outsidemiddle);
        
    }
    
    /**
     * Same construction as BuildStartPoints, but around the end point, with the bend angle as the
     * heading.
     */
    private void BuildEndPoints () {
        
        Vector2D apexend = new Vector2D();
        Vector2D outsideend = new Vector2D();
        
        apexend.X(GetEndPoint().X() +
                FSin(GetBendAngle() + 90) * GetTrackWidth() / 2.);
        outsideend.X(GetEndPoint().X() +
                FSin(GetBendAngle() + 270) * GetTrackWidth() / 2.);
        apexend.Y(GetEndPoint().Y() + -1. *
                FCos(GetBendAngle() + 90) * GetTrackWidth() / 2.);
        outsideend.Y(GetEndPoint().Y() + -1. *
                FCos(GetBendAngle() + 270) * GetTrackWidth() / 2.);
        
        System.out.println("apex    end: x="+apexend.X()+" y= "+apexend.Y());
        System.out.println("outside end: x="+outsideend.X()+" y= "+outsideend.Y());
        
        m_nEndTrackBorder.addElement(apexend);
        m_nEndTrackBorder.addElement(outsideend);
        
    }
    
    /**
     * Builds a quadrilateral around the bend by extending each middle corner along the heading by
     * sidelength. Example (sine and cosine in degrees): heading 0, bend 90, width 100, position
     * (0,0) give apex (50,50) and outside (-50,-50). Then templength is 70.7 and sidelength is
     * -70.7/cos 45 = -100. The ratio (0-50)/(0-50) = 1 > 0 flips it to 100. The corners are
     * (50,50), (50,-50), (-50,-50) and (-50,50): a 100-wide square centred on the position.
     */
    private void BuildThrustArea () {
        
        Vector2D samelineasapex = new Vector2D();
        Vector2D samelineasoutside = new Vector2D();
        double tempangle = 0.;
        double templength = 0.;
        double sidelength = 0.;
        double denominator = 0.;
        
        Vector2D apexmiddle = GetMiddleTrackBorder().elementAt(0);
        Vector2D outsidemiddle = GetMiddleTrackBorder().elementAt(1);
        
        // length from track center to corner (hypotenuse)
        templength = Math.sqrt(Math.pow((GetPosition().X() - apexmiddle.X()), 2) +
                Math.pow((GetPosition().Y() - apexmiddle.Y()), 2));
        
        // angle between hypotenuse and length (same as start angle)
        tempangle = (GetConnectAngle() / 2);
        
        // a = opp / cos(theta)
        sidelength = -1. * templength / FCos((int)tempangle);
        
        // if y values are the equal, then this is a horizontal wall
        denominator = GetPosition().Y() - apexmiddle.Y();
        if (denominator != 0.0) {
            // if tan is positive, then subtract from orientation.
            if (((GetPosition().X() - apexmiddle.X()) / denominator) > 0.)
                sidelength *= -1.;
        }
        
        samelineasapex.X(apexmiddle.X() +
                FSin(GetOrientation() + 0) * sidelength);
        samelineasapex.Y(apexmiddle.Y() + -1. *
                FCos(GetOrientation() + 0) * sidelength);
        
        samelineasoutside.X(outsidemiddle.X() +
                FSin(GetOrientation() + 180) * sidelength);
        samelineasoutside.Y(outsidemiddle.Y() + -1. *
                FCos(GetOrientation() + 180) * sidelength);
        
        System.out.println("apex middle x: "+apexmiddle.X()
        +" y: "+apexmiddle.Y());
        System.out.println("samelineasapex x: "+samelineasapex.X()
        +" y: "+samelineasapex.Y());
        System.out.println("outsidemiddle x: "+outsidemiddle.X()
        +" y: "+outsidemiddle.Y());
        System.out.println("samelineasoutside x: "+samelineasoutside.X()
        +" y: "+samelineasoutside.Y());
        
        // Perimeter order (apex, apex extended, outside, outside extended) is what
        // GetThrustAreaBorders and IsInThrustArea rely on.
        m_nThrustAreaPoints.addElement(apexmiddle);
        m_nThrustAreaPoints.addElement(samelineasapex);
        m_nThrustAreaPoints.addElement(outsidemiddle);
        m_nThrustAreaPoints.addElement(samelineasoutside);
    }
    
    /**
     * Interior angle between the two arms, 180 minus the turn: heading 0 with bend 90 gives 90,
     * with bend 30 gives 150, and no turn gives 180.
     */
    private int GetConnectAngle() {
        int angle = 180;
        angle -= (GetBendAngle() - GetOrientation());
        return angle;
    }
    
    protected void SetFinishSuccess (boolean nValue) {
        m_nSuccess = nValue;
    }
    
    /**
     * An over-large selection index only prints a message, and the call still goes on. Any
     * exception is printed and swallowed, so a failed selection leaves the current value
     * unchanged.
     */
    public void RandomSelect(String m_nInitMethod, int m_nWhichSelection ) {
        try{
            // see if the maximum selection value is larger then the available
            // choices in the ConfigCore
            if (m_nWhichSelection > m_hWorld.GetMaxRandomChoiceFromCCM()) {
                System.out.println("ERROR: Bit selection in "+
                        "RandomSelect method call in TrialSpec larger "+
                        "than max. possible choice.");
            }
            
            // check if this method is available for selection
            Vector<Serializable> m_nSelection = m_pAllSelections.get(m_nInitMethod);
            // if array size is 0 the key hasn't been found (there set 0 to
            // the constructor in AddToSelectionTable
            if (m_nSelection.size() == 0) {
                System.out.println("ERROR:  Check if method exists in SF_Object"+
                        " code or make sure you've added selections properly.");
            } else {
                // call the respective method *CallMethod* is necessary,
                //because different arguments required
                CallMethod(m_nInitMethod, m_nWhichSelection, m_nSelection);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Only "SetBendAngle" is resolved here; every other name, including the two length setters
     * registered in Init, goes to the parent's CallMethod. Random choices are 1-based: subtracting
     * 1 makes choice 1 pick index 0.
     */
    protected void CallMethod(
            String m_nMethodName, int m_nWhichSelection,
            Vector<Serializable> m_nSelection) throws java.rmi.RemoteException
    {
        Class cTypes[] = null;
        Object oArgs[] = null;
        int select = 0;
        
        if ( m_nMethodName.equals("SetBendAngle") ) {
            if (m_nWhichSelection > 1 && m_nSelection.size() > 1) {
                // Maps the random choice to an index. With 3 choices and choice 5,
                // m_nWhichSelection 1 gives 4 % 3 = 1, and 2 gives 4 / 4 % 3 = 1. A single
                // choice takes the branch below, which gives index 0.
                select =  (((m_hWorld.GetRandomChoiceFromCCM() -1) /
                        ((m_nSelection.size() - 1) * m_nWhichSelection)) %
                        m_nSelection.size()) ;
            } else {
                select = (m_hWorld.GetRandomChoiceFromCCM() - 1) %
                        m_nSelection.size();
            }
            System.out.println("Select value = "+ select);
        } else {
            // if method was not found here , send to parent
            // will result in error if not found in any heritage.
            super.CallMethod(m_nMethodName, m_nWhichSelection, m_nSelection);
            return;
        }
        
        // jump table for method calls
        if (m_nMethodName.equals("SetBendAngle")) {
            // for all method calls with parameter choices
            Integer temp = (Integer)m_nSelection.elementAt(select);
            // getMethod finds only public methods, so SetBendAngle must stay public and take a
            // primitive int; invoke unboxes the Integer argument.
            cTypes = new Class[] { Integer.TYPE };
            oArgs = new Object[] { temp };
        }
        try {
            // Dynamic method calls
            Class<? extends SF_Track> hcDefine = this.getClass();
            Method mMethod = hcDefine.getMethod(m_nMethodName,cTypes);
            mMethod.invoke(this, oArgs);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }
    
    public void EnableNumberDisplay (boolean nValue) {
        m_nDisplayNumber = nValue;
    }
    
    public void EnableTargetBorder (boolean nValue) {
        m_nDisplayBorder = nValue;
    }
    
    public Vector2D GetStartPoint () {
        return m_nStartPoint;
    }
    
    public Vector2D GetEndPoint () {
        return m_nEndPoint;
    }
    
    public SF_Target GetEndTarget () {
        return m_nEndTarget;
    }
    
    public int GetTrackWidth () {
        return m_nTrackWidth;
    }
    
    public double GetTargetDiameterPercent() {
        return m_nTargetDiameterPercent;
    }
    
    public int GetTargetRadius() {
        return m_nTargetRadius;
    }
    
    public int GetStartTrackLength () {
        return m_nStartTrackLength;
    }
    
    public int GetEndTrackLength () {
        return m_nEndTrackLength;
    }
    
    public int GetBendAngle () {
        return m_nBendAngle;
    }
    
    public boolean GetFinishSuccess () {
        return m_nSuccess;
    }
    
    public boolean GetEndTrialUponShipDestruction() {
        return m_bEndTrialUponShipDestruction;
    }
    
    public Vector<Vector2D> GetThrustAreaPoints () {
        return m_nThrustAreaPoints;
    }
    
    public Vector<Vector2D> GetStartTrackBorder () {
        return m_nStartTrackBorder;
    }
    
    public Vector<Vector2D> GetMiddleTrackBorder () {
        return m_nMiddleTrackBorder;
    }
    
    public Vector<Vector2D> GetEndTrackBorder () {
        return m_nEndTrackBorder;
    }
    
    private boolean IsInTurningArea () {
        return m_nInTurningArea;
    }
    
    /**
     * Returns four wall segments as consecutive point pairs: start to middle on the apex side,
     * start to middle on the outside, then middle to end on each side. It reads elements 0 and 1,
     * so Finalize must have run first.
     */
    public Vector<Vector2D> GetAllTrackBorders() {
        Vector<Vector2D> border = new Vector<Vector2D>();
        
        border.addElement(GetStartTrackBorder().elementAt(0));
        border.addElement(GetMiddleTrackBorder().elementAt(0));
        border.addElement(GetStartTrackBorder().elementAt(1));
        border.addElement(GetMiddleTrackBorder().elementAt(1));
        border.addElement(GetMiddleTrackBorder().elementAt(0));
        border.addElement(GetEndTrackBorder().elementAt(0));
        border.addElement(GetMiddleTrackBorder().elementAt(1));
        border.addElement(GetEndTrackBorder().elementAt(1));
        
        return border;
    }
    
    /**
     * Pairs the four thrust corners into the closed edges 0-1, 1-2, 2-3 and 3-0, laid out as
     * consecutive points for IsInThrustArea to consume two at a time.
     */
    private Vector<Vector2D> GetThrustAreaBorders() {
        Vector<Vector2D> border = new Vector<Vector2D>();
        
        border.addElement(GetThrustAreaPoints().elementAt(0));
        border.addElement(GetThrustAreaPoints().elementAt(1));
        border.addElement(GetThrustAreaPoints().elementAt(1));
        border.addElement(GetThrustAreaPoints().elementAt(2));
        border.addElement(GetThrustAreaPoints().elementAt(2));
        border.addElement(GetThrustAreaPoints().elementAt(3));
        border.addElement(GetThrustAreaPoints().elementAt(3));
        border.addElement(GetThrustAreaPoints().elementAt(0));
        
        return border;
    }
    
    /**
     * Without a world or a live track this returns before touching any ship.
     */
    public void Update(double dTime) {
        if ( GetWorld() == null ) {
            System.out.println("SF_Track::Update::No SimulationEngine");
            return;
        }
        if (!GetAlive()) {
            return;
        }
        
        // Each object of ship type is cast to SF_Ship, so that type must hold only SF_Ship
        // instances.
        Vector<SF_Object> m_nObjects = GetWorld().getObjectsByType(SimulationEngine._TYPE_SHIP);
        
        // for all ships that entered a particular track
        for (SF_Object obj : m_nObjects) {
            SF_Ship hShip = (SF_Ship) obj;
            
            // The thrust area takes precedence over the turning flag. Inside it a ship may only
            // change speed, and clearing the shared flag means every ship outside the area
            // afterwards gets neither control.
            if (IsInThrustArea(hShip)) {
                hShip.EnableVelocityChange(true);
                hShip.EnableOrientationChange(false);
                ShipInTurningArea(false);
            } else if (IsInTurningArea()) {
                hShip.EnableVelocityChange(false);
                hShip.EnableOrientationChange(true);
            } else {
                hShip.EnableVelocityChange(false);
                hShip.EnableOrientationChange(false);
            }
        }
    }
    
    /**
     * A ship is inside when it lies on the same side of every edge line as the track position.
     * This holds only while the position lies inside the area, as it does at the square's centre
     * in the BuildThrustArea example. A ship exactly on an edge gives a zero vector and a NaN
     * cosine, which is not < 0, so it counts as inside.
     */
    private boolean IsInThrustArea(SF_Ship hShip) {
        Vector2D normalvector = new Vector2D();         // normal to an arm
        Vector2D shipvector = new Vector2D();           // vector to the ship
        double t = 0.;                                  // parametric value for ship
        Vector<Vector2D> thrustborders;        // border programmed as arms
        Vector2D pt1;                                   // first borderpoint
        Vector2D pt2;                                   // second borderpoint
        Vector2D normalpt = new Vector2D();             // point on line
        
        // The list is built fresh on each call, so removing pairs from it leaves
        // m_nThrustAreaPoints untouched.
        thrustborders = GetThrustAreaBorders();
        
        while (thrustborders.size() > 0){
            
            // two points of an arm
            pt1 = thrustborders.remove(0);
            pt2 = thrustborders.remove(0);
            
            // find the closest point on the arm (parametric value t)
            t = getParametricValue(pt1, pt2, GetPosition());
            
            // get the point on the line (t = param value)
            normalpt = getPointOnParametric(pt1, pt2, t);
            
            // The foot of the perpendicular from the position, pointing back to the position,
            // gives the inward normal of this edge.
            normalvector.X(GetPosition().X() - normalpt.X());
            normalvector.Y(GetPosition().Y() - normalpt.Y());
            
            shipvector.X(hShip.GetPosition().X() - normalpt.X());
            shipvector.Y(hShip.GetPosition().Y() - normalpt.Y());
            
            // if the angle between the two vectors is > 90°, the ship is
            // out of the box with this arm
            if (GetCosineBetweenVectors(normalvector, shipvector) < 0.) {
                return false;
            }
        }
        
        return true;
    }
    
    /* NOTE:  points given are assumed to be on the same plane */
    public double getParametricValue (Vector2D startline, Vector2D endline,
            Vector2D pt) {
        // Returns the t of the foot of the perpendicular from pt: dot(pt - start, end - start) /
        // |end - start|². Start (0,0), end (10,0) and pt (3,5) give 30/100 = 0.3. t is not clamped
        // to 0..1, and equal endpoints give 0/0 = NaN.
        double endMinusStartLine_X;
        double endMinusStartLine_Y;
        double denominator = 0.;
        double numerator = 0.;
        
        endMinusStartLine_X = endline.X() - startline.X();
        endMinusStartLine_Y = endline.Y() - startline.Y();
        
        numerator = (pt.X()-startline.X()) * endMinusStartLine_X +
                (pt.Y()-startline.Y()) * endMinusStartLine_Y;
        denominator = endMinusStartLine_X * endMinusStartLine_X +
                endMinusStartLine_Y * endMinusStartLine_Y;
        
        return (numerator/denominator);
    }
    
    public Vector2D getPointOnParametric (Vector2D startline,
            Vector2D endline, double t) {
        // Computes start + t·(end - start): t = 0.3 on the example line gives (3,0), and t = 0 or
        // 1 gives the endpoints.
        Vector2D ptonline = new Vector2D();
        
        ptonline.X(startline.X() + t * (endline.X() - startline.X()));
        ptonline.Y(startline.Y() + t * (endline.Y() - startline.Y()));
        
        return ptonline;
    }
    
    // cosine of the angle between two vectors in 2D space
    private double GetCosineBetweenVectors (Vector2D v1, Vector2D v2) {
        // Dot product divided by both lengths: (1,0) and (0,1) give 0, and (1,0) and (-2,0) give
        // -1. A zero-length vector divides by zero and yields NaN.
        double v1magnitude = 0.;
        double v2magnitude = 0.;
        double result = 0.;
        
        v1magnitude = Math.sqrt((v1.X() * v1.X()) + (v1.Y() * v1.Y()));
        v2magnitude = Math.sqrt((v2.X() * v2.X()) + (v2.Y() * v2.Y()));
        result = v1.DotProduct(v2);
        result = result /(v1magnitude * v2magnitude);
        
        return result;
    }
    
}
