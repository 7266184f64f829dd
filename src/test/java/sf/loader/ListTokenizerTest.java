/*
 * Checks ListTokenizer, which turns Configuration text into an SEXP tree: the root holds one
 * sub-expression per top-level form, a form's items are its sub-expressions, and an atom's text is
 * its leaf. The tests cover quoted strings, semicolon comments, the ParseException that names the
 * line of an unbalanced parenthesis, and main, which prints files to standard output and errors to
 * standard error.
 */
package sf.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.text.ParseException;

import org.junit.Test;

public class ListTokenizerTest {

	@Test
	public void parsesFormsStringsAndComments() throws ParseException {
		SEXP<String> root = new ListTokenizer(
				"(sf.object.SF_Ship () (SetID (String Ship1))) ; a comment (\n(sf.data.EventFilter (AddLogEventFilter (String \"A B\")))").getList();
		assertEquals(2, root.subExpressions.size());
		SEXP<String> ship = root.subExpressions.get(0);
		assertEquals("sf.object.SF_Ship", ship.subExpressions.get(0).leaf);
		// The empty "()" is a sub-expression with no items, not a leaf.
		assertEquals(0, ship.subExpressions.get(1).subExpressions.size());
		// Item 2 of the ship form is (SetID (String Ship1)); its item 1 is (String Ship1), whose
		// item 1 is the leaf.
		assertEquals("Ship1", ship.subExpressions.get(2).subExpressions.get(1).subExpressions.get(1).leaf);
		// The quotes are dropped and the inner space is kept.
		assertEquals("A B", root.subExpressions.get(1).subExpressions.get(1).subExpressions.get(1).subExpressions.get(1).leaf);
	}

	/** A semicolon inside a quoted string is part of the string, not the start of a comment. */
	@Test
	public void aSemicolonInAStringDoesNotStartAComment() throws ParseException {
		SEXP<String> root = new ListTokenizer("(a (String \"x;y\"))\n(b)").getList();
		assertEquals(2, root.subExpressions.size());
		assertEquals("x;y", root.subExpressions.get(0).subExpressions.get(1).subExpressions.get(1).leaf);
	}

	@Test
	public void unbalancedParenthesesNameTheLine() {
		try {
			new ListTokenizer("(a\n(b)");
			fail();
		} catch (ParseException e) {
			assertEquals("Too many ( at line 1", e.getMessage());
		}
		try {
			new ListTokenizer("(a)\n)");
			fail();
		} catch (ParseException e) {
			assertEquals("Too many ) at line 2", e.getMessage());
		}
	}

	@Test
	public void mainPrintsEachFilesTextAndListOrItsError() throws IOException {
		File good = File.createTempFile("good", ".txt");
		File bad = File.createTempFile("bad", ".txt");
		good.deleteOnExit();
		bad.deleteOnExit();
		Files.write(good.toPath(), "(sf.object.SF_Ship () (SetID (String Ship1)))\n".getBytes());
		Files.write(bad.toPath(), "(a\n(b)".getBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		// Restored in finally so a failing main leaves later tests printing to the real streams.
		PrintStream stdout = System.out, stderr = System.err;
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		try {
			ListTokenizer.main(new String[] { good.getPath(), bad.getPath() });
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		String n = System.lineSeparator();
		assertEquals("TEXT" + n + "(sf.object.SF_Ship () (SetID (String Ship1)))\n" + n
				+ "LIST" + n + "( ( sf.object.SF_Ship  ()  ( SetID  ( String  Ship1 ) ) ) )" + n
				+ "TEXT" + n + "(a\n(b)" + n, out.toString());
		// The bad file gets TEXT but no LIST; its path and then the ParseException go to standard
		// error.
		assertTrue(err.toString(), err.toString().contains("file = " + bad.getPath() + n)
				&& err.toString().endsWith("java.text.ParseException: Too many ( at line 1" + n));
	}
}
