package sf.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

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
		assertEquals(0, ship.subExpressions.get(1).subExpressions.size());
		assertEquals("Ship1", ship.subExpressions.get(2).subExpressions.get(1).subExpressions.get(1).leaf);
		assertEquals("A B", root.subExpressions.get(1).subExpressions.get(1).subExpressions.get(1).subExpressions.get(1).leaf);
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
}
