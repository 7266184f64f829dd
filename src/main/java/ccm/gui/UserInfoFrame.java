/*
 * An empty JFrame subclass that adds no components or behavior of its own.
 */
package ccm.gui;

import javax.swing.JFrame;

public class UserInfoFrame
    extends JFrame {
	private static final long serialVersionUID = 1L;
}
