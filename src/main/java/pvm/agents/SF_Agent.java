/*
 * Base agent: seven public boolean flags hold the control outputs, and every other method is an
 * empty hook, so an agent that does not override one ignores that call.
 */
package pvm.agents;

import sf.packet.StateVector;
import sf.packet.StringVector;

public class SF_Agent {

  /**
   * Subclasses set these each frame; the constructor starts all of them false.
   */
  public boolean mouse_left, mouse_center, mouse_right, rotate_left, rotate_right, thrust, fire;

  public SF_Agent() {
     mouse_left = false;
     mouse_center = false;
     mouse_right = false;
     rotate_left = false;
     rotate_right = false;
     thrust = false;
     fire = false;
  }

  public void setIntervals(int gameCycles, int meanIFFInterval) {

  }

  public void setParameter(java.lang.String param) {

  }

  public void assignRoles(boolean thrustandsteer, boolean bonus, boolean iff, boolean fire) {

  }

  public void reportMineIDs(StringVector vfoemines) {

  }

  public void executeAgent(StateVector hState) {

  }

  public void notifyFortressDestruction() {

  }

  public void reportIFF() {

  }

  public void resetIFF(){

  }
}
