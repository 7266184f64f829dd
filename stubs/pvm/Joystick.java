package pvm;

/**
 * Stand-in for the joystick device driver, which this machine does not have: it reports the stick
 * centred and no button pressed.
 */
public class Joystick
{
	public Joystick(int nDevice)
	{
	}

	public float getXPos()
	{
		return 0.0f;
	}

	public float getYPos()
	{
		return 0.0f;
	}

	public int getButtons()
	{
		return 0;
	}
}
