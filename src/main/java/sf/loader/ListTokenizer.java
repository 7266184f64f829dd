/*
 * Splits text into a tree of SEXP nodes: each parenthesised group becomes a child list,
 * double-quoted text becomes one leaf, ';' starts a comment that runs to the end of the line, and
 * every other whitespace-separated token becomes a leaf. The constructor that takes text parses at
 * once; otherwise setText must come before parseText. Each parse rebuilds getList() from scratch,
 * and unbalanced parentheses raise a ParseException that carries a line number.
 */
package sf.loader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.ParseException;
import java.util.Stack;
import java.util.StringTokenizer;

public class ListTokenizer {
	private SEXP<String> list;
	private String text;

	public ListTokenizer(String intext) throws ParseException {
		text = null;
		list = new SEXP<String>();
		setText(intext);
		parseText();
	}

	public ListTokenizer() {
		text = null;
		list = new SEXP<String>();
	}

	public void setText(String intext) {
		text = new String(intext);
	}

	public String getText() {
		return text;
	}

	public SEXP<String> getList() {
		return list;
	}

	public void parseText(final String intext) throws ParseException {
		setText(intext);
		parseText();
	}

	public void parseText() throws ParseException {
		int closeline = 1;
		int openline = 1;
		// Line numbers of the '(' tokens still open, pushed and popped in step with
		// sExpressionStack.
		Stack<Integer> opencount = new Stack<Integer>();
		boolean comment = false;
		boolean string = false;
		String phrase = new String();
		list = new SEXP<String>();
		SEXP<String> statement = list;
		Stack<SEXP<String>> sExpressionStack = new Stack<SEXP<String>>();
		// Delimiters are returned as tokens so that parentheses, quotes and line breaks can drive
		// the state below; for (a "b c") the root gets one child holding the leaves a and b c.
		StringTokenizer st = new StringTokenizer(text, "() \"\t\n\r\f;", true);
		while (st.hasMoreTokens()) {
			String token = st.nextToken();
			if (token.equals(";") && !string) {
				comment = true;
			} else if (token.equals("\n") || token.equals("\r") || token.equals("\f")) {
				comment = false;
				closeline++;
			} else if (comment); // ignore all text until next line
			else if (token.equals("\"") && !string) {
				string = true;
				phrase = new String();
			} else if (token.equals("\"") && string) {
				string = false;
				statement.addLeaf(phrase);
			} else if (string) {
				// Inside quotes, spaces, tabs, parentheses and ';' are kept verbatim.
				phrase += token;
			} else if (token.equals("(")) {
				sExpressionStack.push(statement);
				opencount.push(closeline);
				statement = new SEXP<String>();
			} else if (token.equals(")")) {
				if (sExpressionStack.empty())
					throw new ParseException("Too many ) at line " + closeline, closeline);
				SEXP<String> done = statement;
				statement = sExpressionStack.pop();
				openline = opencount.pop();
				statement.subExpressions.add(done);
			} // treat whitespace as separator
			else if (!token.equals(" ") && !token.equals("\t")) {
				statement.addLeaf(token);
			}
		}
		if (!sExpressionStack.empty()) {
			// Popping gives the line of the most recently opened '(' that was never closed.
			int errline = openline = opencount.pop();
			throw new ParseException("Too many ( at line " + errline, errline);
		}
	}

	/**
	 * Parses each named file in turn with one shared tokenizer and prints the text and the
	 * resulting tree; an I/O or parse error is printed and the next file follows.
	 */
	public static void main(String[] args) {
		String text = null;
		ListTokenizer l = new ListTokenizer();
		if (args.length != 0) {
			for (String arg : args) {
				try {
					System.err.println("file = " + arg);
					File f = new File(arg);
					FileReader in = new FileReader(f);
					char[] cbuf = new char[(int) f.length()];
					try {
						in.read(cbuf);
					} finally {
						in.close();
					}
					text = new String(cbuf);
					l.setText(text);
					System.out.println("TEXT\n" + l.getText());
					l.parseText();
					System.out.println("LIST\n" + l.getList().toString());
				} catch (IOException e) {
					e.printStackTrace();
					System.err.println(e);
				} catch (ParseException e) {
					e.printStackTrace();
					System.err.println(e);
				}
			}
			return;
		}
	}
}
