/*
 * Serializable holder that pairs an application name with a database name; each field stays null
 * until its setter is called.
 */
package com.brinera.essexer.SxrAgent;

import java.io.Serializable;

public class NetworkContainer implements Serializable
{
	private String strAppName;
	private String strDbName;

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize.
	 */
	static final long serialVersionUID = 1;

	public void setAppName(String strAppName)
	{
		this.strAppName = strAppName;
	}

	public void setDbName(String strDbName)
	{
		this.strDbName = strDbName;
	}

	public String getDbName()
	{
		return this.strDbName;
	}

	public String getAppName()
	{
		return this.strAppName;
	}
}
