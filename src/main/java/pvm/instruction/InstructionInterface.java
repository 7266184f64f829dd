package pvm.instruction;

/**
 * begin() shows the screen. Modal implementations return only once it is closed.
 */
public interface InstructionInterface{
	/* Main function that starts everything */
	public void begin() throws InterruptedException;
	
}
