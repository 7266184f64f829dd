/*
 * A mine that alternates between sleeping and awake phases timed by the world's cycle count, and
 * homes on a target ship while awake. Update branches on the alive flag: UpdateSleep waits until
 * Regenerate is due, and Regenerate re-initialises the mine, places it at a random point within a
 * distance band of the target, then makes it foe or friend with a letter label. UpdateAwake
 * re-aims at the target periodically and calls Reset once the lifespan has passed. IFF records up
 * to two click values, and a foe mine becomes vulnerable only when the second value falls inside
 * the IFF bounds. Finalize must run after the target ID and foe count are set, because it resolves
 * the target and builds the label arrays that RandomizeType draws from.
 */
package sf.object;

import java.rmi.RemoteException;

import sf.engine.SimulationEngine;
import sf.packet.StringVector;

public class SF_Mine extends SF_Object implements SF_MineInt {
   /*
    * Data members
    * _/_/_/_/_/_/_/_/_
    */
   private static final long serialVersionUID = 1L;

   // Associations
   protected SF_Object m_hTarget;
   /**
    * ID of the target object. SetTarget stores it only when tactical change is enabled, and Target
    * turns it into m_hTarget through the world's lookup.
    */
   protected String m_strTarget;

   // Lifecycle
   protected int m_nLifeSpan;
   protected int m_nSleepSpan;
   protected double m_dSpeed;
   protected boolean m_nMineAlive;
   protected int m_nLastIFF;
   protected int m_nLastCourseUpdate;
   /**
    * Incremented by both Reset and Die, so it counts every time the mine leaves play, whatever the
    * reason.
    */
   protected int m_nMineAppearanceCount;

   // Mine type
   protected boolean m_bFoe;
   protected boolean m_bTimerEnabled;
   protected double m_dFoeProbability;
   protected int m_nFoeCount;
   protected double m_dIFFLowerBound;
   protected double m_dIFFUpperBound;

   /**
    * Click state used by IFF: flags for the first and second click, plus the value passed with
    * each click.
    */
   protected boolean m_dOneMouseClickReceived;
   protected boolean m_dTwoMouseClickReceived;
   protected double m_dFirstMouseClickInterval;
   protected double m_dSecondMouseClickInterval;
   protected int m_dNumberOfMinesToDisplay;

   // Navigation
   protected int m_nCourseUpdateInterval;
   /**
    * Distance band from the target used by RandomizePosition. Init sets it to 0 and 1.
    */
   protected double m_dMinimumSpawnDistance;
   protected double m_dMaximumSpawnDistance;

   // Labeling
   protected String m_strAll[] = { "A", "B", "C", "D", "E", "F", "G", "H", "I",
         "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W",
         "X", "Y", "Z" };

   /**
    * Label arrays filled by ConstructArrays from the shuffled alphabet. The foe array holds
    * exactly the foe count of letters and the friend array holds all the rest.
    */
   protected String m_strFriend[];
   protected String m_strFoe[];

   /*
    * Constructors
    * _/_/_/_/_/_/_/_/_/_
    */
   public SF_Mine(SimulationEngine hWorld) throws RemoteException {
      super(hWorld);
   }

   /**
    * Resolves the target first, then builds the label arrays. Both must be in place before
    * Regenerate, which needs m_hTarget for placement and the arrays for RandomizeType.
    */
   public void Finalize() {
      Target(m_strTarget);
      ConstructArrays();
   }

   /*
    * G-Functions
    */
   protected void Init() {
      super.Init();

      // Mine alive
      m_nLastIFF = -10000;
      // Setting the last IFF and last course update to -10000 puts them far before any small cycle
      // count, so the interval test in UpdateAwake passes on the first awake update.
      m_nLastCourseUpdate = -10000;
      m_nMineAppearanceCount = 0;

      // Mine type
      m_dIFFLowerBound = 0.0;
      m_dIFFUpperBound = 0.0;

      // Navigation bounds
      m_dMinimumSpawnDistance = 0.0;
      m_dMaximumSpawnDistance = 1.0;

      m_dOneMouseClickReceived = false;
      m_dTwoMouseClickReceived = false;
      m_dFirstMouseClickInterval = 0.0;
      m_dSecondMouseClickInterval = 0.0;
      m_dNumberOfMinesToDisplay = 0;
      m_bTimerEnabled = false;

   }

   protected void ReInit() {
      super.ReInit();

      // The birth cycle stored here drives both the live-time sum in UpdateSleep and the lifespan
      // check in UpdateAwake.
      SetLastBorn(GetWorld().getCycle()); // Store cycle count for tInterval
      GetWorld().notifyMineActive();
   }

   /*
    * 
    * Get() methods
    */
   public boolean IsTimerEnabled() {
      return m_bTimerEnabled;
   }

   public double GetSpeed() {
      return m_dSpeed;
   }

   public int GetLifeSpan() {
      return m_nLifeSpan;
   }

   public int GetSleepSpan() {
      return m_nSleepSpan;
   }

   public int GetLastCourseUpdate() {
      return m_nLastCourseUpdate;
   }

   public int GetCourseUpdateInterval() {
      return m_nCourseUpdateInterval;
   }

   public double GetMinimumSpawnDistance() {
      return m_dMinimumSpawnDistance;
   }

   public double GetMaximumSpawnDistance() {
      return m_dMaximumSpawnDistance;
   }

   public SF_Object GetTarget() {
      return m_hTarget;
   }

   public double GetFoeProbability() {
      return m_dFoeProbability;
   }

   public int GetLastIFF() {
      return m_nLastIFF;
   }

   public int GetFoeCount() {
      return m_nFoeCount;
   }

   public double GetIFFLowerBound() {
      return m_dIFFLowerBound;
   }

   public double GetIFFUpperBound() {
      return m_dIFFUpperBound;
   }

   public double GetIFFValue() {
      // The value is the gap between the two click values and exists only after both clicks. For
      // example, clicks at 120.0 and 420.0 give 300.0. With fewer than two clicks the result is 0.
      if (IsTwoMouseClickReceived()) {
         return (m_dSecondMouseClickInterval - m_dFirstMouseClickInterval);
      } else
         return 0;
   }

   public int GetMineAppearanceCount() {
      return m_nMineAppearanceCount;
   }

   public int GetNumberOfMinesToDisplay() {
      return m_dNumberOfMinesToDisplay;
   }

   public boolean IsFoe() {
      return m_bFoe;
   }

   /****************************************************************************
    * Method Name: IsOneMouseClickReceived() Inputs: - Outputs: boolean Comment:
    * This method ensures that 1 mouse click was registered.
    ****************************************************************************/
   private boolean IsOneMouseClickReceived() {
      if (m_dOneMouseClickReceived == true && m_dTwoMouseClickReceived == false)
         return true;
      else
         return false;
   }

   /****************************************************************************
    * Method Name: IsTwoMouseClickReceived() Inputs: - Outputs: boolean Comment:
    * This method ensures that 2 mouse clicks have been registered.
    ****************************************************************************/
   private boolean IsTwoMouseClickReceived() {
      if (m_dOneMouseClickReceived == true && m_dTwoMouseClickReceived == true)
         return true;
      else
         return false;
   }

   public boolean RemoteIsFoe() throws RemoteException {
      return IsFoe();
   }

   public boolean RemoteIsTimerEnabled() throws RemoteException {
      return IsTimerEnabled();
   }

   public double RemoteGetSpeed() throws RemoteException {
      return GetSpeed();
   }

   public int RemoteGetLifeSpan() throws RemoteException {
      return GetLifeSpan();
   }

   public int RemoteGetSleepSpan() throws RemoteException {
      return GetSleepSpan();
   }

   public int RemoteGetLastCourseUpdate() throws RemoteException {
      return GetLastCourseUpdate();
   }

   public int RemoteGetCourseUpdateInterval() throws RemoteException {
      return GetCourseUpdateInterval();
   }

   public double RemoteGetMinimumSpawnDistance() throws RemoteException {
      return GetMinimumSpawnDistance();
   }

   public double RemoteGetMaximumSpawnDistance() throws RemoteException {
      return GetMaximumSpawnDistance();
   }

   public String RemoteGetTarget() throws RemoteException {
      // Dereferences the resolved target, so m_hTarget must already be set by Target.
      return GetTarget().GetID();
   }

   public double RemoteGetFoeProbability() throws RemoteException {
      return GetFoeProbability();
   }

   public int RemoteGetLastIFF() throws RemoteException {
      return GetLastIFF();
   }

   public int RemoteGetFoeCount() throws RemoteException {
      return GetFoeCount();
   }

   public double RemoteGetIFFLowerBound() throws RemoteException {
      return GetIFFLowerBound();
   }

   public double RemoteGetIFFUpperBound() throws RemoteException {
      return GetIFFUpperBound();
   }

   public StringVector RemoteGetFriendIDs() throws RemoteException {
      return StringVector.parseArray(m_strFriend);
   }

   public StringVector RemoteGetFoeIDs() throws RemoteException {
      return StringVector.parseArray(m_strFoe);
   }

   /*
    * 
    * Set() methods
    */
   public void SetTimerEnabled(boolean bValue) {
      m_bTimerEnabled = bValue;
   }

   protected void SetFoe(boolean bValue) {
      m_bFoe = bValue;
   }

   public void SetSpeed(double dValue) {
      m_dSpeed = dValue;
   }

   public void SetLifeSpan(int nValue) {
      m_nLifeSpan = nValue;
   }

   public void SetSleepSpan(int nValue) {
      m_nSleepSpan = nValue;
   }

   protected void SetLastCourseUpdate(int nValue) {
      m_nLastCourseUpdate = nValue;
   }

   public void SetCourseUpdateInterval(int nValue) {
      m_nCourseUpdateInterval = nValue;
   }

   public void SetMinimumSpawnDistance(double dValue) {
      m_dMinimumSpawnDistance = dValue;
   }

   public void SetMaximumSpawnDistance(double dValue) {
      m_dMaximumSpawnDistance = dValue;
   }

   /**
    * Only the ID changes here. The object reference stays the same until Target resolves the new
    * ID.
    */
   public void SetTarget(String strID) {
      if (IsTacticalChangeEnabled())
         m_strTarget = strID;
   }

   public void SetFoeProbability(double dValue) {
      m_dFoeProbability = dValue;
   }

   protected void SetLastIFF(int nValue) {
      m_nLastIFF = nValue;
   }

   public void SetFoeCount(int nValue) {
      m_nFoeCount = nValue;
   }

   public void SetIFFLowerBound(double dSpeed) {
      m_dIFFLowerBound = dSpeed;
   }

   public void SetIFFUpperBound(double dSpeed) {
      m_dIFFUpperBound = dSpeed;
   }

   public void SetMineAppearanceCount(int nValue) {
      m_nMineAppearanceCount = nValue;
   }

   public void SetNumberOfMinesToDisplay(int nValue) {
      m_dNumberOfMinesToDisplay = nValue;
   }

   /****************************************************************************
    * Method Name: RegisterMouseClick() Inputs: double Outputs: none Comment:
    * Registers the number of times the mouse has been clicked and the current
    * IFF value.
    ****************************************************************************/
   private void RegisterMouseClick(double dIFFValue) throws RemoteException {
      // After the first click, each later call overwrites the second click value. This continues
      // until ResetMouseClicks clears both flags.
      if (m_dOneMouseClickReceived == true) {
         m_dTwoMouseClickReceived = true;
         m_dSecondMouseClickInterval = dIFFValue;
         GetWorld().addToLogger_Event(
               new StringBuilder("MineRegisterMouseClick:SecondClick:").append(
                     dIFFValue).toString());
      } else {
         m_dOneMouseClickReceived = true;
         m_dFirstMouseClickInterval = dIFFValue;
         GetWorld().addToLogger_Event(
               new StringBuilder("MineRegisterMouseClick:FirstClick:").append(
                     dIFFValue).toString());
      }
   }

   /****************************************************************************
    * Method Name: ResetMouseClicks() Inputs: - Outputs: - Comment: Resets the
    * m_dOneMouseClickReceived, m_dTwoMouseClickReceived values.
    ****************************************************************************/
   public void ResetMouseClicks() {
      // Returns to the no-click state, so GetIFFValue returns 0 and the next IFF call counts as a
      // first click.
      m_dOneMouseClickReceived = false;
      m_dTwoMouseClickReceived = false;
      m_dFirstMouseClickInterval = 0.0;
      m_dSecondMouseClickInterval = 0.0;
   }

   /*
    * Update methods
    * _/_/_/_/_/_/_/_/_/_/_/_/_
    */

   public void Update(double dTime) throws RemoteException {
      // A mine whose target has not been resolved yet does nothing on each cycle except print this
      // message.
      if (GetTarget() == null) {
         System.out.println("SF_Mine::Update::Mine has no target.");
         return;
      }

      if (!GetAlive()) { // Sleep
         UpdateSleep(dTime);
      } else { // Awake
         UpdateAwake(dTime);
      }
   }

   protected void UpdateSleep(double dTime) throws RemoteException {
      // The live time is how long the last awake phase actually lasted. Without the timer, the
      // mine regenerates once a full lifespan plus sleep span has passed since birth. For example,
      // with lifespan 300, sleep 100, born at 1000 and died at 1200: live time is 200, the dead
      // time needed is 400 - 200 = 200, so it regenerates at 1400. With the timer enabled it
      // regenerates a full sleep span after death, at 1300.
      int nDeadTime = GetWorld().getCycle() - GetLastDied();
      int nLiveTime = GetLastDied() - GetLastBorn();
      int nLifeCycle = GetLifeSpan() + GetSleepSpan();

      if (!IsTimerEnabled() && nDeadTime >= (nLifeCycle - nLiveTime)) {
         Regenerate();
      } else if (IsTimerEnabled() && nDeadTime >= GetSleepSpan()) {
         Regenerate();
      }
   }

   protected void UpdateAwake(double dTime) throws RemoteException {
      // Re-aim at the target when the course interval has elapsed or
      // the target ship has wrapped around the world
      SF_Ship theShip = (SF_Ship) GetTarget();
      // The cast requires the target to be an SF_Ship, otherwise it throws ClassCastException. The
      // mine re-aims only when more than the interval has passed since the last update. For
      // example, with interval 50 and last update 1000, it re-aims at 1051. It also re-aims
      // whenever the ship has just wrapped around the world.
      if (GetWorld().getCycle() - GetLastCourseUpdate() > GetCourseUpdateInterval()
            || theShip.GetWorldWrapFlag()) {
         SetOrientation(ToTargetOrientation(this, m_hTarget));
         SetLastCourseUpdate(GetWorld().getCycle());
      }

      // Velocity is rebuilt on every awake update from speed and orientation, using sin for x and
      // minus cos for y. A change in speed therefore takes effect on the next cycle.
      SetVelocity(GetSpeed() * (FSin(m_nOrientation)), -GetSpeed()
            * (FCos(m_nOrientation)));
      super.Update(dTime);
      CheckWorldWrap(); // Eventually wrap the mine around the world

      // The comparison is strict. A mine born at 1000 with lifespan 300 resets at cycle 1301.
      if (GetWorld().getCycle() - GetLastBorn() > GetLifeSpan())
         Reset();
   }

   protected void Target(String strID) {
      // When tactical change is disabled, both the stored ID and the resolved reference stay
      // unchanged.
      if (IsTacticalChangeEnabled()) {
         SetTarget(strID);
         m_hTarget = GetWorld().GetObjectByID(strID);
      }
   }

   /*
    * Life Cycle
    */

   public void Regenerate() throws RemoteException {
      SimulationEngine hWorld = GetWorld();

      // ReInit must come first: it stamps the birth cycle and reports the mine as active before
      // the mine is placed and typed.
      ReInit();

      RandomizePosition();
      // The mine type is picked after placement and before the creation broadcast, so the logged
      // event carries the new position, foe flag and label.
      RandomizeType();

      hWorld.notifyIFFReset();
      hWorld.broadcastCreation(this);
      String strEvent = new StringBuilder(String.valueOf(GetID())).append(
            ":Create[").append(GetPosition().X()).append(",").append(
            GetPosition().Y()).append(",").append(
            new Boolean(IsFoe()).toString()).append(",").append(
            GetSecondaryID()).append("]").toString();
      GetWorld().addToLogger_Event(strEvent);
   }

   public void HandleCollision(SF_Object hObj) throws RemoteException {
      super.HandleCollision(hObj);

      // A missile hitting a friendly mine is reported to the world, in addition to the normal
      // collision handling.
      if (hObj instanceof SF_Missile && !IsFoe())
         GetWorld().notifyFriendlyMineDestruction();
   }

   /**
    * Foe mines start invulnerable from RandomizeType, so damage counts against them only after a
    * second IFF click inside the bounds. Friendly mines turn invulnerable on their first IFF
    * click.
    */
   public void Damage() throws RemoteException {
      if (!GetAlive())
         return;

      if (GetInvulnerable())
         return;

      // Register the damage
      SetDamage(GetDamage() + 1);
      GetWorld().broadcastDamage(this);

      if (GetDamage() >= GetHealth()) {
         Die();
      }
   }

   /**
    * Unlike Die, this skips the superclass death and the IFF reset, and broadcasts a reset
    * instead. Both paths record the death cycle, which UpdateSleep measures sleep from.
    */
   public void Reset() throws RemoteException {
      if (!GetAlive())
         return;

      GetWorld().addToLogger_Event("MineReset");
      SetAlive(false);
      SetMineAppearanceCount(GetMineAppearanceCount() + 1);

      SetLastDied(GetWorld().getCycle());
      GetWorld().notifyMineInActive();
      GetWorld().broadcastReset(this);
   }

   protected void Die() throws RemoteException {
      super.Die();

      SetAlive(false);
      SetMineAppearanceCount(GetMineAppearanceCount() + 1);
      // Dying by damage also resets the world's IFF state, which the lifespan timeout in Reset
      // does not do.
      GetWorld().notifyIFFReset();
      SetLastDied(GetWorld().getCycle());
      GetWorld().notifyMineInActive();
   }

   /**
    * The bounds are checked against the value passed with the second click itself, not against
    * GetIFFValue. For example, with lower 250 and upper 400: 300 makes a foe vulnerable and stamps
    * the last IFF cycle; 200 is logged as too early, and the mine stays invulnerable.
    */
   public void IFF(double dIFFValue) throws RemoteException {
      double dIFFupper = GetIFFUpperBound(); // Pre-load for performance
      double dIFFlower = GetIFFLowerBound(); // Pre-load for performance

      // Registers the mouse click
      RegisterMouseClick(dIFFValue);

      // if one mouse click was registered
      if (IsOneMouseClickReceived() && !IsFoe() && GetAlive()) {
         // A first click on a living friendly mine makes it immune at once, which keeps it safe
         // from a shot fired before the second click.
         GetWorld().addToLogger_Event("IFF_ClickOnFriendlyMine_1:FirstClick:");

         SetInvulnerable(true);
         GetWorld().notifyIFFReset();
      }

      if (IsTwoMouseClickReceived()) {
         if (GetAlive()) {

            // Friendly mine
            if (!IsFoe()) {
               GetWorld().addToLogger_Event(
                     "IFF_ClickOnFriendlyMine_2:SecondClick:");
               SetInvulnerable(true);
            } else {
               // if click is outside of foe mine time interval
               if (dIFFValue < dIFFlower) {
                  GetWorld().addToLogger_Event(
                        new StringBuilder(
                              "IFF_ClickOnFoeMine_OutSideRange:TooEarly:")
                              .append(dIFFValue).append("<").append(dIFFlower)
                              .toString());

               } else if (dIFFValue > dIFFupper) {
                  GetWorld().addToLogger_Event(
                        new StringBuilder(
                              "IFF_ClickOnFoeMine_OutSideRange:TooLate:")
                              .append(dIFFValue).append(">").append(dIFFupper)
                              .toString());

               } else {
                  GetWorld().addToLogger_Event(
                        new StringBuilder(
                              "IFF_ClickOnFoeMine_BetweenRange:SecondClick:")
                              .append(dIFFlower).append("<").append(dIFFValue)
                              .append("<").append(dIFFupper).toString());

                  SetInvulnerable(false);
                  SetLastIFF(GetWorld().getCycle());
               }
               // Each second click on a living foe mine is broadcast with its value, whether or
               // not it fell inside the bounds.
               GetWorld().broadcastIFF(this, dIFFValue);
            }

         } else {
            GetWorld().addToLogger_Event(
                  "IFF_Clicked_ButNoMine:SecondClick:");
            // A second click when no mine is alive is logged, and the IFF cycle is still stamped.
            SetLastIFF(GetWorld().getCycle());
         }
         // The world's IFF state is reset after every second click, while this mine's own click
         // flags stay set until ResetMouseClicks.
         GetWorld().notifyIFFReset();
      }
   }

   /*
    * 
    * Construction helper methods
    */
   protected void ConstructArrays() {
      // The foe count must be below the 26 letters. Otherwise this prints a message and returns,
      // and neither label array is built.
      if (GetFoeCount() >= m_strAll.length) {
         System.out
               .println("SF_Mine::ConstructArrays::too many foe mine IDs");
         return;
      }

      m_strFoe = new String[GetFoeCount()];
      // For example, a foe count of 3 gives 3 foe labels and 26 - 3 = 23 friend labels.
      m_strFriend = new String[m_strAll.length - GetFoeCount()];

      RandomizeArray(m_strAll);
      GetValues(m_strFoe, m_strAll);
      // GetValues sets each entry it copies in m_strAll to null. The foe array therefore takes the
      // first letters after the shuffle, and the friend array takes all the remaining ones.
      GetValues(m_strFriend, m_strAll);
   }

   protected void RandomizeArray(String strArray[]) {
      String strTemp = null;
      int nIndex = 0;

      // Each position is swapped with a random index anywhere in the array, so the labels are
      // rearranged in place.
      for (int count = 0; count < strArray.length; count++) {
         nIndex = (int) (Math.random() * strArray.length);

         strTemp = strArray[count];
         strArray[count] = strArray[nIndex];
         strArray[nIndex] = strTemp;
      }
   }

   protected void GetValues(String strStorage[], String strSource[]) {
      // Copies entries in source order, skipping nulls, until the storage array is full. The
      // source must hold at least as many non-null entries as the storage array has slots.
      for (int count = 0, index = 0; index < strStorage.length; count++)
         if (strSource[count] != null) {
            strStorage[index] = strSource[count];
            strSource[count] = null;
            index++;
         }
   }

   /*
    * 
    * Helper methods
    */
   protected void RandomizePosition() throws RemoteException {
      double dDist = 0;
      double dSizeX = GetWorld().getSize().X();
      double dSizeY = GetWorld().getSize().Y();

      double dMin = GetMinimumSpawnDistance();
      double dMax = GetMaximumSpawnDistance();

      // Draws points anywhere in the world and keeps the first one whose distance to the target
      // lies between the minimum and maximum inclusive. With the Init defaults, the point must lie
      // within 1 unit of the target.
      do {
         SetPosition(Math.random() * dSizeX, Math.random() * dSizeY);
         dDist = GetDistanceToObject(this, m_hTarget);
      } while ((dDist < dMin) || (dDist > dMax));
   }

   protected void RandomizeType() {
      // With a foe probability of 0.3, about 30% of regenerations produce an invulnerable foe with
      // a random foe label. The rest produce a vulnerable friend with a random friend label.
      if (Math.random() < GetFoeProbability()) { // Foe
         SetInvulnerable(true);
         SetFoe(true);
         SetSecondaryID(m_strFoe[(int) (Math.random() * m_strFoe.length)]);
      } else { // Friend
         SetInvulnerable(false);
         SetFoe(false);
         SetSecondaryID(m_strFriend[(int) (Math.random() * m_strFriend.length)]);
      }
   }

   /*
    * 
    * Synchronize methods
    */
   public void Synchronize() throws RemoteException {
      // Adds the foe flag, foe count and appearance count to the standard synchronisation text
      // built by the superclass.
      String addedInformation = new StringBuilder(" Foe:").append(m_bFoe).append(
            " FoeCount:").append(m_nFoeCount).append(
            " MineAppearanceCount:").append(m_nMineAppearanceCount).toString();

      String strBase = super.Synchronize_GetStandardOutput(addedInformation);

      super.Synchronize(strBase);
   }

}
