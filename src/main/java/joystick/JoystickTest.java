/*
 * Polls joystick 0 endlessly, printing the x and y positions and the button bits in hex.
 */
package joystick;

import pvm.Joystick;

public class JoystickTest {
  public static void main(String[] args)
  {
    Joystick joy = new Joystick(0);
        
		while(true)
		{
			System.out.println("(x,y) = " + joy.getXPos() + ", " + 
			joy.getYPos() + "," + Integer.toHexString(joy.getButtons()));
		}
  } 

}
