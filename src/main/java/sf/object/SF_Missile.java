/*
 * A missile launched from a source object: it is placed ahead of the source along its heading,
 * configured from the simulation configurer and given a fixed velocity from its orientation.
 * Update moves it through the superclass and kills it once CheckWorldWrap reports it has left the
 * world. Death and reset both notify the world with the missile and its source. Regenerate reuses
 * the same instance for a new launch with a new source and start time.
 */
package sf.object;

import java.rmi.RemoteException;

import sf.data.SimulationConfigurer;
import sf.engine.SimulationEngine;

public class SF_Missile extends SF_Object implements SF_MissileInt {
   /*
    * Data members
    * _/_/_/_/_/_/_/_/_
    */
   private static final long serialVersionUID = 1L;

   // Source
   protected SF_Object m_hSource;

   // Missile movement
   protected double m_dSpeed;
   /**
    * The launch time: 0 after Init, set by Regenerate, and reported by Synchronize.
    */
   public double m_dStartTime;

   /*
    * Constructors
    * _/_/_/_/_/_/_/_/_/_
    */
   public SF_Missile(SimulationEngine hWorld, SF_Object hSource)
         throws RemoteException {
      super(hWorld);
      Init(hSource);
   }

   /*
    * G-Functions
    */
   protected void Init(SF_Object hSource) {
      SimulationEngine hWorld = GetWorld();
      SimulationConfigurer hConfig = hWorld.getSimulationConfigurer();
      double dPosX = 0.0;
      double dPosY = 0.0;
      int nOrient = 0;
      int nRadius = 0;

      // Position, orientation and collision radius are all copied from the source at this moment,
      // so the source must already be placed.
      m_hSource = hSource;
      dPosX = m_hSource.GetPosition().X();
      dPosY = m_hSource.GetPosition().Y();
      nOrient = m_hSource.GetOrientation();
      nRadius = m_hSource.GetCollisionRadius();

      m_dStartTime = 0.0;

      // Offset the missile by twice the source's collision radius
      dPosX += -2 * nRadius * FSin(nOrient);
      // Moves the spawn point two source collision radii along the same heading the velocity uses,
      // with sin for x and minus cos for y.
      dPosY -= -2 * nRadius * FCos(nOrient);
      SetPosition(dPosX, dPosY);
      SetOrientation(nOrient);
      // The ID is the type followed by the number of objects of that type plus one.
      SetID(new StringBuilder(String.valueOf(GetType())).append(
            hWorld.getObjectCountByType(GetType()) + 1).toString());
      SetHealth(hConfig.GetMissileHealth());
      SetSpeed(hConfig.GetMissileSpeed());
      SetNeutrals(hConfig.GetMissileNeutrals());
      SetCollisionRadius(hConfig.GetMissileCollisionRadius());
      SetHalfSize(hConfig.GetMissileHalfSize());

      // Call Missile::ReInit()
      ReInit();
   }

   protected void ReInit() {
      SimulationEngine hWorld = GetWorld();
      SimulationConfigurer hConfig = hWorld.getSimulationConfigurer();

      SetInvulnerable(false);
      SetAlive(true);
      SetDamage(0);
      // While any mine is active, mines are the only hostiles. Otherwise the configured missile
      // hostiles are used.
      if (hWorld.IsObjectActiveByType(SimulationEngine._TYPE_MINE))
         SetHostiles(SimulationEngine._TYPE_MINE);
      else
         SetHostiles(hConfig.GetMissileHostiles());

      // Velocity is set only here. Update does not recompute it, so the missile flies straight
      // until ReInit runs again.
      double dTempX = GetSpeed() * FSin(m_nOrientation);
      double dTempY = -GetSpeed() * FCos(m_nOrientation);
      SetVelocity(dTempX, dTempY);
   }

   public void Synchronize() throws RemoteException {
      String strBase = super.Synchronize_GetStandardOutput(new StringBuilder(
            "StartTime: ").append(m_dStartTime).toString());

      super.Synchronize(strBase);
   }

   /*
    * 
    * Set() methods
    */
   private void SetSpeed(double dSpeed) {
      m_dSpeed = dSpeed;
   }

   /*
    * 
    * Get() methods
    */
   public double GetSpeed() {
      return m_dSpeed;
   }

   public SF_Object GetSource() {
      return m_hSource;
   }

   public double RemoteGetSpeed() throws RemoteException {
      return GetSpeed();
   }

   /*
    * Update() method
    * _/_/_/_/_/_/_/_/_/_/_/
    */
   public void Update(double dTime) throws RemoteException {
      if (!GetAlive())
         return;

      super.Update(dTime);

      // Check if missile flies out of the world
      if (CheckWorldWrap()) {
         Die();
      }
   }

   /*
    * Death/reset methods
    */

   public void Regenerate(SF_Object hSource, double ftime) {
      // Init re-reads the source and configuration and sets the start time to 0, which is then
      // replaced by the launch time.
      Init(hSource);

      // Store the time at which the missile was launched
      m_dStartTime = ftime;
   }

   /**
    * No alive or invulnerability check is made here. Every hit counts, and the missile dies once
    * damage reaches health.
    */
   public void Damage() throws RemoteException {
      // Register the damage
      SetDamage(GetDamage() + 1);

      if (GetDamage() >= GetHealth()) {
         Die();
      }
   }

   public void Reset() throws RemoteException {
      SetAlive(false);
      GetWorld().notifyProjectileDead(this, m_hSource);
      GetWorld().broadcastReset(this);
   }

   protected void Die() throws RemoteException {
      super.Die();
      GetWorld().notifyProjectileDead(this, m_hSource);
   }

}
