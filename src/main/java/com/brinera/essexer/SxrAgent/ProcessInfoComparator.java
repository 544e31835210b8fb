package com.brinera.essexer.SxrAgent;

import java.util.Comparator;

/**
 * Compares ids for sorting. If one, or both of the objects being compared are not ProcessInfo objects an exception is
 * thrown
 * 
 * @see Comparator
 * 
 */

public class ProcessInfoComparator implements Comparator<ProcessInfo>
{
	/**
	 * Compares the two ProcessInfo objects. If one, or both of the objects being compared are not ProcessInfo objects an
	 * exception is thrown
	 * 
	 * @param o1
	 *            first object to compare
	 * @param o2
	 *            second object to compare
	 * @return
	 */
	public int compare(ProcessInfo o1, ProcessInfo o2)
	{
		// Under generics these checks fail only for null arguments, which therefore get
		// ClassCastException.
		if (!(o1 instanceof ProcessInfo))
			throw new ClassCastException();
		if (!(o2 instanceof ProcessInfo))
			throw new ClassCastException();
		// Orders by ascending PID.
		return Integer.compare(o1.getPID(), o2.getPID());

	}

	/**
	 * The comparator has no state, so every instance is equal to every other.
	 */
	public boolean equals(Object obj)
	{
		if (!(obj instanceof ProcessInfoComparator))
			return false;

		return true;
	}
}
