/*
 * Holds an owned window that shows a block of text as a column of labels, one per line.
 */
package pvm;

import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Window;

/**
 * A window holding text for the video
 */
public class video_Window extends Window {

	private static final long serialVersionUID = 1L;
	
	public video_Window(final Frame owner) {
		super(owner);
		// One column, so each label added by setText sits in its own row.
		setLayout(new GridLayout(0, 1, 0, 0));
	}
	String dtext = "";

	public String getText() {
		return dtext;
	}

	/**
	 * Text must be non-null. Labels are rebuilt from scratch, one per '\n'-separated line: "a\nb"
	 * gives two labels, a trailing newline adds none, "a\n\nb" gives an empty middle label and ""
	 * gives none. pack then resizes the window to fit the labels.
	 */
	public void setText(final String text) {
		dtext = text;
		removeAll();
		int idx1 = 0;
		// Walk the text line by line
		while (idx1 < text.length()) {
			final int idx2 = text.indexOf('\n', idx1);
			if (idx2 >= 0) {
				final String line = text.substring(idx1, idx2);
				add(new Label(line));
				idx1 = idx2 + 1;
			} else {
				final String line = text.substring(idx1);
				add(new Label(line));
				idx1 = text.length();
			}
		}
		pack();
	}

	public static void main(final String[] args) {
	}
}
