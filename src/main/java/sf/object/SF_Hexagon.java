package sf.object;

import java.rmi.RemoteException;

import sf.data.Vector2D;
import sf.engine.SimulationEngine;

public class SF_Hexagon extends SF_Object implements SF_HexagonInt {
   /*
    * Data members
    * _/_/_/_/_/_/_/_/_
    */
   private static final long serialVersionUID = 1L;

   // Course informations
   protected double m_dSpeed;

   // Collision information
   protected Vector2D m_hNormalVector, m_hToObjVector;
   /**
    * Six unit face normals at 30, 90, 150, 210, 270 and 330 degrees, rounded to three digits.
    * Index i of this array pairs with index i of the cosine array, so both must keep the same
    * length and order.
    */
   protected double m_dSinArray[] =
   // sin(pi/6), 1, sin(pi/6), -sin(pi/6), -1, -sin(pi/6)
   { 0.5, 1.0, 0.5, -0.5, -1.0, -0.5 };

   protected double m_dCosArray[] =
   // cos(pi/6), 0, -cos(pi/6), -cos(pi/6), 0, cos(pi/6)
   { 0.866, 0.000, -0.866, -0.866, 0.000, 0.866 };

   /*
    * Constructors
    * _/_/_/_/_/_/_/_/_/_
    */

   public SF_Hexagon(SimulationEngine hWorld) throws RemoteException {
      super(hWorld);
   }

   /*
    * G-Functions
    */

   protected void Init() {
      super.Init();
      m_dSpeed = 0.0;

      // Instantiations
      m_hNormalVector = new Vector2D();
      m_hToObjVector = new Vector2D();
   }

   /*
    * ReInit() method
    */
   protected void ReInit() {
      super.ReInit();
   }

   /*
    * Set() methods
    */
   public void SetSpeed(double dValue) {
      m_dSpeed = dValue;
   }

   /*
    * Get() methods
    */
   public double GetSpeed() {
      return m_dSpeed;
   }

   public double RemoteGetSpeed() throws RemoteException {
      return GetSpeed();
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

   /*
    * Update methods
    * _/_/_/_/_/_/_/_/_/_/_/_/_/
    */
   public void Update(double dTime) throws RemoteException {
      // A dead hexagon neither moves nor wraps.
      if (!GetAlive())
         return;

      // Compute velocity
      SetVelocity(GetSpeed() * (FSin(GetOrientation())), -GetSpeed()
            * (FCos(GetOrientation())));

      // Update velocity
      super.Update(dTime);

      // Wrapping runs after the move so the new position is brought back inside the world.
      CheckWorldWrap(); // Eventually wrap the object around the world
   }

   /*
    * Death/reset methods
    */

   public void Damage() throws RemoteException {
      if (GetInvulnerable())
         return;

      // Register the damage
      SetDamage(GetDamage() + 1);

      GetWorld().broadcastDamage(this);

      // Each call adds exactly one point of damage, so with health 3 the third hit kills.
      if (GetDamage() >= GetHealth()) {
         Die();
      }
   }

   protected void Die() throws RemoteException {
      super.Die();

      m_nLastDied = GetWorld().getCycle();
   }

   /**
    * Overlap test against six face normals: the objects collide only if the offset between their
    * centres projects below the summed collision radii on every normal. Normals come in opposite
    * pairs (0/3, 1/4, 2/5), so checking d < r on both members of a pair bounds |d|. Example:
    * offset (10, 0) and radii sum 12 gives projections 8.66, 0, -8.66, -8.66, 0, 8.66, which is a
    * collision.
    */
   public boolean TestCollision(SF_Object hObj) {
      boolean bReturn = true;
      double dDistance = 0.0;

      double dDistanceX = hObj.GetPosition().X() - GetPosition().X();
      double dDistanceY = hObj.GetPosition().Y() - GetPosition().Y();
      // Reused field, overwritten on every call; it holds the offset from the last object tested.
      m_hToObjVector.SetVector(dDistanceX, dDistanceY);

      // Circumflex Radius depends on the number of vector you use
      // to test the collision. [For Hexagon: CR = Side length]
      // r = s = CR = (-2*r*r*cos(2*Pi/N))^.5
      int nRadius = GetCollisionRadius() + hObj.GetCollisionRadius();
      for (int count = 0; count < m_dSinArray.length; count++) {
         m_hNormalVector.SetVector(m_dCosArray[count], m_dSinArray[count]);

         dDistance = m_hToObjVector.DotProduct(m_hNormalVector);
         // No early exit: once one projection fails, the result stays false.
         bReturn = bReturn && dDistance < nRadius;
      }

      return bReturn;
   }
}
