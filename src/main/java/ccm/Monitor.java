/*
 * Opens an AWT window with a read-only, scrolling text area. AddLine appends text to it exactly as
 * given, and removeFrame hides and disposes whichever frame it is passed.
 */
package ccm;

import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;

/**
 * This class provide connection to monitor the activities in DataRecorder
 *
 *
 */

public class Monitor extends Frame {

	private static final long serialVersionUID = 1L;
	private TextArea area;

	final int width = 400;
	final int  height = 300;
	
	public Monitor() {
		super("Monitoring the activities of DataRecorder");
		this.setSize(width,height);
		this.AddTextArea();
	
	}

	public Monitor(String message) {
		super(message);
		this.setSize(width,height);
		this.AddTextArea();
	
	}
 
	private void AddTextArea() {

	    final int numRows = 10;
	    final int numCols = 80;

	    area = new TextArea("", numRows, numCols, TextArea.SCROLLBARS_BOTH);
	    area.setFont(new Font("Helvetica", Font.PLAIN, 10)); 
	    area.setEditable(false);
	    this.add(area);
	}

	@Override
	public boolean action(Event e, Object o) {
	    return true;
	}

	/**
	 * Works on the frame passed in, which need not be this window.
	 */
	public void removeFrame(Frame f ) {
	    f.setVisible(false);
	    f.dispose();
	}

	public void AddLine(String s) {
	    // No line break is added; callers must include their own.
	    area.append(s);
	}
}
