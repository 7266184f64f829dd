/*
 * Chooses one instruction dialog by name and shows it. runTapping, runAiming and runExtrinsic each
 * pick their own class, and any other name falls back to StandardInstruc.
 */
package pvm.instruction;

import java.awt.Color;
import java.rmi.RemoteException;
import java.sql.SQLException;

public class InstructionDemo{

	InstructionFrame parentFrame;
	boolean demoover=false;
	private final Color colorBackground;
	private final Color colorText;

	InstructionInterface demoObj; 

	public InstructionDemo(InstructionFrame iFrame,Color colorBackground,Color colorText){
		this.parentFrame=iFrame;
		this.colorBackground=colorBackground;
		this.colorText=colorText;
	}

	/**
	 * A null name throws NullPointerException at the first equals call.
	 */
	public void initDemo(String methname) throws RemoteException,SQLException
	{
		if(methname.equals("runTapping")){
			demoObj=new TappingDemo(parentFrame,colorBackground,colorText);
		}
		else if(methname.equals("runAiming")){
			demoObj=new AimingDemo(parentFrame,colorBackground,colorText);
		}
		else if(methname.equals("runExtrinsic")){
			demoObj=new ExtrinsicInstruc(parentFrame,colorBackground,colorText);
		}
		else {
			demoObj=new StandardInstruc(parentFrame,colorBackground,colorText);
		}
	}

	/**
	 * Needs initDemo to have run first, since demoObj is null until then.
	 */
	public void startDemo() throws InterruptedException
	{
		demoObj.begin();
	}
}
