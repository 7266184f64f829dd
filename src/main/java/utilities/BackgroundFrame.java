/*
 * Undecorated black window that shows one of five prebuilt pages by swapping its content pane, and
 * records a press of the quote key in bStartGame. The constructor builds every page before the
 * frame is shown, so the Set methods only switch panes. A caller arms the start with
 * EnableKeyStrokeStartGame, which clears the flag and shows the prompt, then polls GetStartGame
 * until the key listener sets it to true.
 */
package utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.rmi.RemoteException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Displays a background frame which triggers the experiment to start.
 *
 */
public class BackgroundFrame extends JFrame {
	private static final long serialVersionUID = 1L;

	/**
	 * Written true only by this_keyPressed and reset to false only by EnableKeyStrokeStartGame;
	 * further presses leave it true until that reset.
	 */
	public Boolean bStartGame = false;
	/**
	 * Page panels, each sized to the full frame and filled by its Init method; the Set methods
	 * install one of them as the content pane.
	 */
	JPanel jPressQuoteKey = new JPanel();
	JPanel jBlank = new JPanel();
	JPanel jLoadNextTrial = new JPanel();
	JPanel jCrossHairTrial = new JPanel();
	JPanel jFinishingTrial = new JPanel();

	private final Color colorBackground = Color.black;
	private final Color colorText = Color.green;

	private int width;
	private int height;

	/**
	 * Sets up for receiving key events
	 */

	public BackgroundFrame(int whatever, int nWidth, int nHeight)
			throws RemoteException {

		// The sizes must be stored before the Init calls below, since every page size and label
		// position is computed from them.
		width = nWidth;
		height = nHeight;

		// registers a local class for receiving key events
		addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				try {
					this_keyPressed(e);
				} catch (RemoteException e1) {
					// Here this is the anonymous KeyAdapter, so its class name is what the error
					// dialog title shows.
					GUIExceptionHandler.handleRemoteExceptionCCM(this, e1);
				}
			}

			public void keyReleased(KeyEvent e) {
				this_keyReleased(e);
			}

			public void keyTyped(KeyEvent e) {
				BackgroundFrame.this.this_keyTyped(e);
			}
		});

		// setUndecorated is only allowed while the frame is not yet displayable, so it has to come
		// before setVisible.
		setUndecorated(true);

		// setup the custom cursor
		Toolkit toolKit = Toolkit.getDefaultToolkit();
		// Hot spot (1,1) puts the click point one pixel in from the image's top-left corner; the
		// image is read from cursor.gif in the working directory.
		setCursor(toolKit.createCustomCursor(toolKit.getImage("cursor.gif"),
				new Point(1, 1), "cursor"));

		// init the layout
		getContentPane().setLayout(null);
		getContentPane().setBackground(colorBackground);

		// init the pages
		InitEmphasis();
		InitBlank();
		InitLoadingNextTrial();
		InitCrossHair();
		InitFinishingTrial();

		setSize(width, height);

		setLocation(0, 0);
		setVisible(true);
	}

	void this_keyTyped(KeyEvent kev) {}

	void this_keyReleased(KeyEvent kev) {}

	/** Listen to the keyboard */
	void this_keyPressed(KeyEvent key) throws RemoteException {
		String str = KeyEvent.getKeyText(key.getKeyCode());

		// Matches the text KeyEvent.getKeyText returns for the quote key's code; any other key
		// leaves the flag unchanged.
		if (str.equalsIgnoreCase("Quote")) {
			bStartGame = true;
			System.out.println("BackgroundFrame::this_keyPressed() - QUOTE : bStartGame: " + bStartGame);
		}
	}

	/** Layout the Emphasis Page */
	private void InitEmphasis() throws RemoteException {
		String instruc = new String(" Press the 'QUOTE' Key to start...");
		jPressQuoteKey.setLayout(null);
		jPressQuoteKey.setSize(width, height);
		jPressQuoteKey.setBackground(colorBackground);

		JLabel jEmphasisLabel = new JLabel();
		// Centres a 300x50 label: for a 1024x768 frame it sits at x = 512 - 150 = 362, y = 384 -
		// 25 = 359; the loading and finishing pages reuse the same bounds.
		jEmphasisLabel.setBounds(((width / 2) - 150), (height / 2) - 25, 300, 50);
		jEmphasisLabel.setForeground(colorText);
		jEmphasisLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
		jEmphasisLabel.setVerticalAlignment(SwingConstants.TOP);
		jEmphasisLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jEmphasisLabel.setText("<html><p>" + instruc + "</p></html>");

		jPressQuoteKey.add(jEmphasisLabel);
	}

	/** Layout the Loading Next Trial Page */
	private void InitLoadingNextTrial() throws RemoteException {
		String instruc = new String(" Loading next trial...");
		jLoadNextTrial.setLayout(null);
		jLoadNextTrial.setSize(width, height);
		jLoadNextTrial.setBackground(colorBackground);

		JLabel jLoadNextTrialLabel = new JLabel();
		jLoadNextTrialLabel.setBounds(((width / 2) - 150), (height / 2) - 25, 300, 50);
		jLoadNextTrialLabel.setForeground(colorText);
		jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
		jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.TOP);
		jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");

		jLoadNextTrial.add(jLoadNextTrialLabel);
	}

	/** Layout the Finishing Trial Page */
	private void InitFinishingTrial() throws RemoteException {
		String instruc = new String(" Finishing Trial...");
		jFinishingTrial.setLayout(null);
		jFinishingTrial.setSize(width, height);
		jFinishingTrial.setBackground(colorBackground);

		JLabel jLoadNextTrialLabel = new JLabel();
		jLoadNextTrialLabel.setBounds(((width / 2) - 150), (height / 2) - 25, 300, 50);
		jLoadNextTrialLabel.setForeground(colorText);
		jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 24));
		jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.TOP);
		jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");

		jFinishingTrial.add(jLoadNextTrialLabel);
	}

	/** Layout the Cross Hair Trial Page */
	private void InitCrossHair() throws RemoteException {
		String instruc = new String(" + ");
		jCrossHairTrial.setLayout(null);
		jCrossHairTrial.setSize(width, height);
		jCrossHairTrial.setBackground(colorBackground);

		JLabel jLoadNextTrialLabel = new JLabel();
		// The cross hair uses a 50x50 box, so for 1024x768 it lands at 487, 359, centred on the
		// frame.
		jLoadNextTrialLabel.setBounds(((width / 2) - 25), (height / 2) - 25, 50, 50);
		jLoadNextTrialLabel.setForeground(colorText);
		jLoadNextTrialLabel.setFont(new Font("Times New Roman", Font.BOLD, 48));
		jLoadNextTrialLabel.setVerticalAlignment(SwingConstants.TOP);
		jLoadNextTrialLabel.setHorizontalAlignment(SwingConstants.CENTER);
		jLoadNextTrialLabel.setText("<html><p>" + instruc + "</p></html>");

		jCrossHairTrial.add(jLoadNextTrialLabel);
	}

	/** Layout the Blank Page */
	private void InitBlank() throws RemoteException {
		jBlank.setLayout(null);
		jBlank.setSize(width, height);
		jBlank.setBackground(colorBackground);
	}

	/** Display a page, methods */
	public void SetPressQuoteKey() {
		System.out.println("BackgroundFrame::SetPressQuoteKey() ");
		// Each Set method installs the same prebuilt panel object every time, replacing whatever
		// pane the frame showed before.
		setContentPane(jPressQuoteKey);
	}

	public void SetBlank() {
		setContentPane(jBlank);
	}

	public void SetLoadingNextTrial() {
		setContentPane(jLoadNextTrial);
	}

	public void SetCrossHair() {
		setContentPane(jCrossHairTrial);
	}

	public void SetFinishingTrial() {
		setContentPane(jFinishingTrial);
	}

	public void EnableKeyStrokeStartGame() {
		// Clearing the flag before showing the prompt means a quote press made earlier cannot
		// count as the start.
		bStartGame = false;
		SetPressQuoteKey();
	}

	public Boolean GetStartGame() {
		return bStartGame;
	}

}
