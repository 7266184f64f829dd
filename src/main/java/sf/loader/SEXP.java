/*
 * Tree node holding either a leaf value or an ordered list of child nodes; toString prints a leaf
 * as itself and a list inside parentheses.
 */
package sf.loader;

import java.util.Vector;

public class SEXP<T> {
	public Vector<SEXP<T>> subExpressions;
	public T leaf;

	public SEXP() {
		subExpressions = new Vector<SEXP<T>>();
	}

	public SEXP(T leaf) {
		this.leaf = leaf;
	}

	public void addLeaf(T leaf) {
		subExpressions.add(new SEXP<T>(leaf));
	}

	public String toString() {
		if (leaf != null) {
			return leaf.toString();
		}
		String result = "(";
		for (SEXP<T> subExpression : subExpressions) {
			result += " " + subExpression.toString() + " ";
		}
		result += ")";
		return result;
	}
}
