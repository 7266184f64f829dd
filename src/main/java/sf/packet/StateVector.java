/*
 * Serializable ordered list of ObjectVector snapshots; each call passes straight to an internal
 * Vector, so indexing, order and exceptions follow java.util.Vector.
 */
package sf.packet;

import java.io.Serializable;
import java.util.Vector;

/**
 * The StateVector is used to encode all relevant information about the
 * simulation into a Serializable form.
 * 
 *
 */
public class StateVector implements Serializable
{
	private static final long serialVersionUID = 1L;
	protected Vector<ObjectVector> Items;



	public StateVector()
	{
		Items = new Vector<ObjectVector>();
	}

	/**
	 * Prefills nSize default snapshots so that indices 0 to nSize-1 exist and can be replaced with
	 * overwrite.
	 */
	public StateVector(int nSize)
	{
		Items = new Vector<ObjectVector>();

		for (int count = 0; count < nSize; count++)
			Items.add(new ObjectVector());
	}

	public void add(ObjectVector NewItem)
	{
		Items.add(NewItem);
	}

	public void addElement(ObjectVector NewItem)
	{
		Items.addElement(NewItem);
	}

	public ObjectVector get(int nIndex)
	{
		return Items.get(nIndex);
	}

	public ObjectVector elementAt(int nIndex)
	{
		return Items.elementAt(nIndex);
	}

	public void remove(int nIndex)
	{
		Items.remove(nIndex);
	}

	public void removeAllElements()
	{
		Items.removeAllElements();
	}

	/**
	 * Removing then inserting at the same index keeps the size and the order of the other items;
	 * an index outside 0..size()-1 makes the remove throw.
	 */
	public void overwrite(int nIndex, ObjectVector hObj)
	{
		Items.remove(nIndex);
		Items.add(nIndex, hObj);
	}

	public int size()
	{
		return Items.size();
	}

	/**
	 * Returns a new Vector holding the same ObjectVector references, so adding to or removing from
	 * it leaves Items untouched, but edits to an element show in both.
	 */
	public Vector<ObjectVector> toVector()
	{
		Vector<ObjectVector> vReturn = new Vector<ObjectVector>();

		for (int count = 0; count < size(); count++)
		{
			vReturn.addElement(elementAt(count));
		}

		return vReturn;
	}

	public static StateVector parseArray(ObjectVector[] hArray)
	{
		StateVector hReturn = new StateVector();

		for (ObjectVector element : hArray)
		{
			hReturn.addElement(element);
		}

		return hReturn;
	}
}
