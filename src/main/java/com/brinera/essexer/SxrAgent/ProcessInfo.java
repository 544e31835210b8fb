package com.brinera.essexer.SxrAgent;

import java.io.Serializable;

/**
 * Serializable class that holds information of application including process name and process id. It provides functions
 * to update information.
 * 
 * @see Serializable
 */

public class ProcessInfo implements Serializable
{
	private static final long serialVersionUID = 1L;
	private String processName = null;

	/**
	 * Callers treat a PID of 0 as "no process found".
	 */
	private int PID = 0;
	private int count = 0;

	/**
	 * Nullary constructor, sets all fields to zero or null
	 */
	public ProcessInfo()
	{
	}

	public ProcessInfo(String name, int pid, int count)
	{
		processName = name;
		PID = pid;
		this.count = count;
	}

	/**
	 * Gets the name of the application
	 * 
	 * @return String name of application
	 */
	public String getName()
	{
		return processName;
	}

	/**
	 * Gets the process id of the application
	 * 
	 * @return integer process id of the application
	 */
	public int getPID()
	{
		return PID;
	}

	/**
	 * Gets the count of the application
	 * 
	 * @return integer count of the application
	 */
	public int getCount()
	{
		return count;
	}

	/**
	 * Increments the process count
	 * 
	 * @param add
	 *            increments amount
	 */
	public void addCount(int add)
	{
		count += add;
	}

	/**
	 * Decrements the process count
	 * 
	 * @param sub
	 *            decrement amount
	 */
	public void subCount(int sub)
	{
		count -= sub;
	}

	/**
	 * sets the process count
	 * 
	 * @param count
	 *            value
	 */
	public void setCount(int count)
	{
		this.count = count;
	}

	/**
	 * sets the application name
	 * 
	 * @param name
	 *            string value of the name
	 */
	public void setName(String name)
	{
		// Copies the string. A null name throws NullPointerException, so only the constructor can
		// leave the name null.
		processName = new String(name);
	}

	/**
	 * sets the application pid
	 * 
	 * @param PID
	 *            integer pid value
	 */
	public void setPID(int PID)
	{
		this.PID = PID;
	}
}
