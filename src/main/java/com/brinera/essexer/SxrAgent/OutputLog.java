package com.brinera.essexer.SxrAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * <p>
 * 
 * All the output of SxrAgent is written to a log, using this class.
 * </p>
 * 
 */

public class OutputLog
{
	/**
	 * A null file name, or one that can't be opened, sends output to the console only.
	 */
	public OutputLog(String sOutLogFileName, String sxrViewHome)
	{
		if (sOutLogFileName == null)
			bWriteToFile = false;
		else
		{
			bWriteToFile = true;
			try
			{
				// Append mode keeps earlier content. Auto-flush is on.
				outToFile = new PrintWriter(new OutputStreamWriter(new FileOutputStream(sOutLogFileName, true)), true);
			}
			catch (FileNotFoundException e)
			{
				System.out.println(e.getMessage());
				bWriteToFile = false;
			}
		}

		SXRVIEWHOME = sxrViewHome;
		// SXRWORK is derived once, here. setSXRVIEWHOME does not update it.
		SXRWORK = SXRVIEWHOME + File.separator + "work";
	}

	/**
	 * <p>
	 * 
	 * Dumps a line to the log. Prefixes the message with a timestamp and identifier.
	 * </p>
	 * 
	 * 
	 * @param sLogFrom
	 *            Identifier of log owner.
	 * @param sMessage
	 *            Message to be written to the log.
	 */
	public void writeToLogLn(String sLogFrom, String sMessage)
	{
		// In the file, writeToLog leaves the entry unterminated, and this newline ends it. On the
		// console, where println already ended the line, it adds a blank line.
		writeToLog(sLogFrom, sMessage);
		if (bWriteToFile)
		{
			outToFile.print("\n");
			outToFile.flush();
		}
		System.out.print("\n");
	}

	/**
	 * <p>
	 * 
	 * Dumps an entry to the log. Prefixes the message with a timestamp and identifier.
	 * </p>
	 * 
	 * 
	 * @param sLogFrom
	 *            Identifier of log owner.
	 * @param sMessage
	 *            Message to be written to the log.
	 */
	public void writeToLog(String sLogFrom, String sMessage)
	{
		// Add the standard identifier tokens around the message
		sMessage = ConstructMsg(sLogFrom, sMessage);

		// No newline is written to the file, so consecutive writeToLog calls run together on one
		// line.
		if (bWriteToFile)
		{
			outToFile.print(sMessage);
			outToFile.flush();
		}
		System.out.println(sMessage);
	}

	public void writeToOnlyFileLogLn(String sLogFrom, String sMessage)
	{
		writeToOnlyFileLog(sLogFrom, sMessage);
		if (bWriteToFile)
		{
			outToFile.print("\n");
			outToFile.flush();
		}
	}

	/**
	 * Writes to the file only. Nothing goes to the console.
	 */
	public void writeToOnlyFileLog(String sLogFrom, String sMessage)
	{
		// Add the standard identifier tokens around the message
		sMessage = ConstructMsg(sLogFrom, sMessage);

		if (bWriteToFile)
		{
			outToFile.print(sMessage);
			outToFile.flush();
		}
	}

	private String ConstructMsg(String sLogFrom, String sMessage)
	{
		// Add the standard identifier tokens around the message
		String sLogItemToDump = null;
		String sTemp = null;
		String sDate = null;
		String sTime = null;
		Calendar calendar = new GregorianCalendar();

		// timestamp the message
		sTemp = "0" + Integer.toString((calendar.get(Calendar.MONTH) + 1));
		sDate = sTemp.substring(sTemp.length() - 2, sTemp.length()) + "-";
		sTemp = "0" + Integer.toString(calendar.get(Calendar.DATE));
		sDate += sTemp.substring(sTemp.length() - 2, sTemp.length()) + "-";
		sDate += Integer.toString(calendar.get(Calendar.YEAR));

		sTemp = "0" + Integer.toString(calendar.get(Calendar.HOUR_OF_DAY));
		sTime = sTemp.substring(sTemp.length() - 2, sTemp.length()) + ":";
		sTemp = "0" + Integer.toString(calendar.get(Calendar.MINUTE));
		sTime += sTemp.substring(sTemp.length() - 2, sTemp.length()) + ":";
		sTemp = "0" + Integer.toString(calendar.get(Calendar.SECOND));
		sTime += sTemp.substring(sTemp.length() - 2, sTemp.length());

		sLogItemToDump = "[" + sDate + "][" + sTime + "][" + sLogFrom + "] " + sMessage;

		return sLogItemToDump;
	}

	/**
	 * Sets the SxrAgent's ViewPath.
	 * 
	 * @param SxrViewHome
	 *            The view path (as "possibly" set in the SxrAgentRunTime.properties file).
	 */
	public void setSXRVIEWHOME(String SxrViewHome)
	{
		SXRVIEWHOME = SxrViewHome;
	}

	public String getSXRVIEWHOME()
	{
		return SXRVIEWHOME;
	}

	/**
	 * Sets the location for the SxrAgent work files.
	 * 
	 * @param SxrWork
	 *            The work location.
	 */
	public void setSXRWORK(String SxrWork)
	{
		SXRWORK = SxrWork;
	}

	public String getSXRWORK()
	{
		return SXRWORK;
	}

	private boolean bWriteToFile;
	private PrintWriter outToFile;

	/**
	 * The complete ViewPath of the SxrAgent.
	 */
	private String SXRVIEWHOME;

	/**
	 * The path to the location of work files created by the SxrAgent.
	 */
	private String SXRWORK;
}
