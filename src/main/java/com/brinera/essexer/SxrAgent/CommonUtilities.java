package com.brinera.essexer.SxrAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Static helpers that find, query and kill processes by parsing ps output, and that pick
 * platform-specific commands from the bit flags returned by IsOS.
 */
public class CommonUtilities
{
	/**
	 * Sends SIGKILL, then uses ps to confirm the process is gone. A failure to run kill or an
	 * interrupted wait still returns true.
	 */
	public static boolean killProcess(int pid)
	{
		try
		{
			String[] cmds = new String[3];
			cmds[0] = "kill";
			cmds[1] = "-9";
			cmds[2] = Integer.toString(pid);

			Runtime.getRuntime().exec(cmds);
			// The fixed pause gives the process time to exit before ps is checked.
			Thread.sleep(1500);
			if (isProcessRunning(pid))
				return false;
			else
				return true;
		}
		catch (IOException e1)
		{
			e1.printStackTrace();
			return true;
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
			return true;
		}
	}

	/**
	 * Only the first token of each ps -e line is compared. Header lines fail to parse and are
	 * skipped.
	 */
	public static boolean isProcessRunning(int pid)
	{
		Process p = null;
		try
		{
			p = Runtime.getRuntime().exec("ps -e");
			BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));
			String line = null;

			while ((line = br.readLine()) != null)
			{
				StringTokenizer st = new StringTokenizer(line);

				try
				{
					if (pid == Integer.parseInt(st.nextToken()))
						return true;
				}
				catch (NumberFormatException e)
				{
				}
			}

			return false;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (p != null)
				p.destroy();
		}

		return false;
	}

	/**
	 * On Windows the command goes through cmd /c so shell syntax works. Elsewhere exec splits the
	 * string on whitespace and no shell is involved. Returns null if exec throws.
	 */
	public static Process executeCmd(String cmd)
	{
		Process p = null;
		try
		{
			if ((IsOS() & Windows) == Windows)
			{
				String[] args = new String[3];
				args[0] = "cmd";
				args[1] = "/c";
				args[2] = cmd;
				p = Runtime.getRuntime().exec(args);
			}
			else
			{
				p = Runtime.getRuntime().exec(cmd);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return p;
	}

	/**
	 * Get the process id of the given loginId and with the filters
	 * 
	 * @param loginId
	 * @param vMatches
	 * @param vExcludes
	 * @return
	 */
	public static int getProcessID(String loginId, String[] vMatches, String[] vExcludes)
	{
		// loginId is the ps -u user filter, and null lists every process. Returns 0 when no line
		// matches.
		return getProcessIDsub(vMatches, getPSCommand(loginId), getPIDIndex(), vExcludes);
	}

	/**
	 * Get the process id of the given loginId and with the filters
	 * 
	 * @param vMatches
	 * @param ps_cmd
	 *            The command string to be used to do ps to get process status; it is platform-dependent
	 * @param processIndex
	 *            The process index whether is before or after process name
	 * @return pid
	 */
	private static int getProcessIDsub(String[] vMatches, String ps_cmd, int processIndex, String[] vExcludes)
	{
		// Stops at the first line that contains every vMatches entry and no vExcludes entry,
		// compared case-insensitively. An empty vMatches accepts every line that is not excluded.
		int pid = 0;
		boolean bTokenFound = false;
		String match = null;

		try
		{
			Process pr = Runtime.getRuntime().exec(ps_cmd);
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			while (bTokenFound == false && (match = stdInput.readLine()) != null)
			{
				bTokenFound = true;
				match = match.toLowerCase();
				for (int i = 0; bTokenFound == true && i < vMatches.length; i++)
				{
					if (match.indexOf(vMatches[i].toLowerCase()) < 0)
					{
						bTokenFound = false;
					}
				}

				if (vExcludes != null)
				{
					for (int i = 0; i < vExcludes.length; i++)
					{
						if (match.indexOf(vExcludes[i].toLowerCase()) > -1)
						{
							bTokenFound = false;
							break;
						}
					}
				}

				// Drops the ps process's own line, whose arguments contain the command text after
				// its PID.
				if (bTokenFound == true && match.indexOf(ps_cmd.toLowerCase()) > 0)
					bTokenFound = false;
			}

			// Ends ps, which may still be writing after an early match.
			pr.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (bTokenFound == true)
		{
			// match is the accepted lowercased line. This parse is outside the try, so a
			// non-numeric column throws NumberFormatException to the caller.
			StringTokenizer st = new StringTokenizer(match);
			for (int i = 0; i < processIndex; i++)
				st.nextToken();

			pid = Integer.parseInt(st.nextToken());
		}
		return pid;
	}

	/**
	 * Get the most popular used ps commands for different platforms
	 * 
	 * @return
	 */
	public static String getPSCommand(String loginId)
	{
		int os = IsOS();
		String ps_cmd = null;

		if ((os & Windows) == Windows)
		{
			if (loginId == null)
				ps_cmd = "ps";
			else
				ps_cmd = "ps -u " + loginId;
		}
		else if (((os | Solaris) == Solaris) || ((os | AIX) == AIX) || ((os | Linux) == Linux))
		{
			if (loginId == null)
				ps_cmd = "ps -e -o pid,args";
			else
				ps_cmd = "ps -o pid,args -u " + loginId;
		}
		else if ((os | HPUX) == HPUX)
		{
			if (loginId == null)
				ps_cmd = "ps -ef";
			else
				ps_cmd = "ps -f -u " + loginId;
		}
		else
		{
			System.out.println("We haven't implemented to support this platform yet!");
			return null;
		}

		return ps_cmd;
	}

	/**
	 * Zero-based token index of the PID in a line from getPSCommand's output.
	 */
	public static int getPIDIndex()
	{
		int os = IsOS();
		int processIndex = 1;

		if ((os & Windows) == Windows)
		{
			// The PID is the first column
			processIndex = 0;
		}
		else if ((os | Solaris) == Solaris || (os | AIX) == AIX || (os | Linux) == Linux)
		{
			// ps -o pid,args: the PID is the first column
			processIndex = 0;
		}
		else if ((os | HPUX) == HPUX)
		{
			// ps -f: UID PID PPID C STIME TTY TIME COMMAND
			processIndex = 1;
		}

		return processIndex;
	}

	/**
	 * A value of 0 or less makes getPIDandAppNameFromLine search for the token after the server
	 * process name instead of using a fixed index.
	 */
	public static int getAppNameIndex()
	{
		int os = IsOS();
		int index = 1;

		if ((os & Windows) == Windows)
		{
			// The application name is the fourth column
			index = 3;
		}
		else if ((os | Solaris) == Solaris || (os | AIX) == AIX || (os | Linux) == Linux)
		{
			// ps -o pid,args: PID, server executable, application name
			index = 2;
		}
		else if ((os | HPUX) == HPUX)
		{
			// ps -f: the application name follows the server executable, so it has to be searched for
			index = -1;
		}
		else
		{
			System.out.println("We haven't implemented to support this platform yet!");
			return 0;
		}

		return index;
	}

	/**
	 * Get the PIDs
	 * 
	 * @param loginId
	 * @param vMatches
	 * @param vExcludes
	 * @return Vector of <ProcessInfo>
	 */
	public static Vector getAllProcessIDs(String loginId, String[] vMatches, String[] vExcludes)
	{
		// The result holds one ProcessInfo per distinct PID, each with a null name and a count of
		// 0.
		return getAllProcessIDsSub(vMatches, vExcludes, getPSCommand(loginId), getPIDIndex(), new Vector(0));
	}

	/**
	 * Get the all the process ids of the given loginId and with the filters
	 * 
	 * @param ps_cmd
	 *            The command string to be used to do ps to get process status; it is platform-dependent
	 */

	private static Vector getAllProcessIDsSub(String[] vMatches, String[] vExcludes, String ps_cmd, int processIndex, Vector vPIDs)
	{
		boolean bTokenFound;
		int pid = 0;
		String match = null;

		try
		{
			Process pr = Runtime.getRuntime().exec(ps_cmd);

			BufferedReader stdInput = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			while ((match = stdInput.readLine()) != null)
			{
				match = match.toLowerCase();

				bTokenFound = true;
				if (vExcludes != null) // filter for excluded tokens
				{
					// Exclusions are checked before matches. Either check stops at its first
					// failure.
					for (int i = 0; bTokenFound == true && i < vExcludes.length; i++)
					{
						if (match.indexOf(vExcludes[i].toLowerCase()) > -1)
							bTokenFound = false;
					}
				}

				// Filter for other tokens
				for (int i = 0; bTokenFound == true && i < vMatches.length; i++)
				{
					if (match.indexOf(vMatches[i].toLowerCase()) < 0)
						bTokenFound = false;
				}

				// Unlike getProcessIDsub, this rejects any line that contains the ps command text
				// anywhere.
				if (bTokenFound == true && match.indexOf(ps_cmd.toLowerCase()) < 0) // Got one process
				{
					StringTokenizer st = new StringTokenizer(match);
					for (int i = 0; i < processIndex; i++)
					{
						st.nextToken();
					}

					pid = Integer.parseInt(st.nextToken());

					bTokenFound = false;
					// Linear duplicate check, so a PID already collected is not added again.
					for (int i = 0; bTokenFound == false && i < vPIDs.size(); i++)
					{
						if (((ProcessInfo) vPIDs.elementAt(i)).getPID() == pid)
							bTokenFound = true;
					}

					if (bTokenFound == false)
						vPIDs.add(new ProcessInfo(null, pid, 0)); // Add a new pid to the vector
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return vPIDs;
	}

	/**
	 * Get the last time stamp from each Essbase.log files
	 * 
	 * @param appName
	 * @return
	 */
	public static Calendar getLastTimeStampFromAppLog(String appName)
	{
		// The log path is <arborpath>/app/<app>/<app>.log, and null is returned when the arborpath
		// system property is unset.
		String arborpathString = System.getProperty("arborpath");

		if (arborpathString == null)
			return null;

		String logPath = arborpathString + File.separator + "app" + File.separator + appName + File.separator + appName + ".log";
		return getLastTimeStampFromLog(logPath);
	}

	public static Calendar getLastTimeStampFromLog(String logPath)
	{
		Calendar calendar = null;
		try (RandomAccessFile log = new RandomAccessFile(logPath, "r"))
		{
			// The first byte tested is at length-3, so a line terminator in the last two bytes
			// (such as a trailing \n or \r\n) is not taken as the start of a line.
			long lPos = log.length() - 2;
			String sLine = null;

			// Start near the end of the file and walk backwards line by line
			log.seek(lPos);
			// Walks backwards from line start to line start and returns the latest line that
			// parses as a timestamp. The file's first line has no preceding '\n' and is never
			// parsed.
			while (calendar == null && lPos > 0)
			{
				// Seek for '\n'
				do
				{
					lPos--;
					if (lPos < 0)
						return null;
					log.seek(lPos);
				} while (log.readUnsignedByte() != '\n');

				// RandomAccessFile.readLine maps each byte to one char, so non-ASCII text is not
				// decoded.
				sLine = log.readLine();
				calendar = getCalendarDateTimeFromEssbaseLogFormat(sLine);
			}

			return calendar;
		}
		catch (FileNotFoundException e)
		{
			return null;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Essbase.log time is in this format: [Tue Apr 14 10:34:44 2009]Local Getting the DTS from the given line
	 * 
	 * @param line
	 */
	public static Calendar getCalendarDateTimeFromEssbaseLogFormat(String line)
	{
		// Offsets are relative to the first '[' in "[Tue Apr 14 10:34:44 2009]": month at +5, day
		// at +9, hour at +12, minute at +15, second at +18 and year at +21..24. A line too short
		// for this layout returns null, either here or through the catch.
		int pos = 0;
		while (pos < line.length() && !line.substring(pos, pos + 1).equalsIgnoreCase("["))
			pos++;

		if (line.length() <= pos)
			return null;

		if (line.length() <= pos + 23)
			return null;

		try
		{
			// Construct calendar from the string
			Calendar calendar = new GregorianCalendar();

			// MM
			int iMonth = convertMonthStringToCalendarField(line.substring(pos + 5, pos + 8));
			if (iMonth == -99) // not found
			{
				return null;
			}

			calendar.set(Calendar.MONTH, iMonth);

			// dd, explicitly replace blank space with 0
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(line.substring(pos + 9, pos + 11).replace(' ', '0')));

			// hh
			calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(line.substring(pos + 12, pos + 14)));

			// mm
			calendar.set(Calendar.MINUTE, Integer.parseInt(line.substring(pos + 15, pos + 17)));

			// ss
			calendar.set(Calendar.SECOND, Integer.parseInt(line.substring(pos + 18, pos + 20)));

			// yyyy
			calendar.set(Calendar.YEAR, Integer.parseInt(line.substring(pos + 21, pos + 25)));

			return calendar;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Calendar months are zero-based (Jan = 0). Returns -99 for an unrecognised abbreviation.
	 */
	private static int convertMonthStringToCalendarField(String str)
	{
		if (str.equalsIgnoreCase("Jan"))
			return Calendar.JANUARY;
		else if (str.equalsIgnoreCase("Feb"))
			return Calendar.FEBRUARY;
		else if (str.equalsIgnoreCase("Mar"))
			return Calendar.MARCH;
		else if (str.equalsIgnoreCase("Apr"))
			return Calendar.APRIL;
		else if (str.equalsIgnoreCase("May"))
			return Calendar.MAY;
		else if (str.equalsIgnoreCase("Jun"))
			return Calendar.JUNE;
		else if (str.equalsIgnoreCase("Jul"))
			return Calendar.JULY;
		else if (str.equalsIgnoreCase("Aug"))
			return Calendar.AUGUST;
		else if (str.equalsIgnoreCase("Sep"))
			return Calendar.SEPTEMBER;
		else if (str.equalsIgnoreCase("Oct"))
			return Calendar.OCTOBER;
		else if (str.equalsIgnoreCase("Nov"))
			return Calendar.NOVEMBER;
		else if (str.equalsIgnoreCase("Dec"))
			return Calendar.DECEMBER;
		else
			return -99;
	}

	/**
	 * Get integer and String from a line
	 * 
	 * @param line
	 * @param intIndex
	 * @param StringIndex
	 * @return
	 */
	public static ProcessInfo getIntandStringFromLine(String line, int intIndex, int StringIndex)
	{
		// Indices are zero-based token positions. "123 foo bar" with indices 0 and 2 gives PID 123
		// and name "bar". Too few tokens throws NoSuchElementException.
		StringTokenizer st = new StringTokenizer(line);

		ProcessInfo output = new ProcessInfo();

		int index = 0;

		while (index < intIndex)
		{
			st.nextToken();
			index++;
		}

		output.setPID(Integer.parseInt(st.nextToken()));

		index += 1;
		while (index < StringIndex)
		{
			st.nextToken();
			index++;
		}

		output.setName(st.nextToken());
		return output;
	}

	/**
	 * Zero-based. Throws NoSuchElementException when the line has too few tokens.
	 */
	public static String getStringAt(String line, int index)
	{
		StringTokenizer st = new StringTokenizer(line);
		for (int i = 0; i < index; i++)
			st.nextToken();

		return st.nextToken();
	}

	/**
	 * Tests are substring matches on the lowercased os.name, and any name containing "nt" maps to
	 * NT. An unrecognised name is printed and the JVM is terminated with status 0.
	 */
	public static int IsOS()
	{
		String osName = System.getProperty("os.name").toLowerCase();

		if (osName.indexOf("nt") > -1)
			return NT;
		else if (osName.indexOf("windows 2000") > -1)
			return Windows2000;
		else if (osName.indexOf("windows xp") > -1)
			return XP;
		else if (osName.indexOf("windows 2003") > -1)
			return Windows2003;
		else if (osName.indexOf("sunos") > -1)
			return Solaris;
		else if (osName.indexOf("aix") > -1)
			return AIX;
		else if (osName.indexOf("hp-ux") > -1)
			return HPUX;
		else if (osName.indexOf("linux") > -1)
			return Linux;
		else
		{
			System.out.println("os.name:[" + osName + "]");
			System.exit(0);
		}

		return unknown;
	}

	/**
	 * Get the CPU time of the given PID
	 * 
	 * @param PID
	 * @return
	 */
	public static String getCPUTime(int PID)
	{
		Process pr = null;
		BufferedReader stdInput;

		boolean bTokenFound = false;
		String match = null;
		String ps_cmd = null;
		int cpuTimeIndex = 0;
		int PIDIndex = 0;

		// Windows ps puts CPU time in column 1, ps -e puts it in column 2, and Linux asks ps for
		// it in column 1 as min:sec. Because of the subset test, the HPUX condition also accepts
		// Solaris and AIX. Any other platform returns null.
		if ((IsOS() & Windows) == Windows)
		{
			ps_cmd = "ps";
			PIDIndex = 0;
			cpuTimeIndex = 1;
		}
		else if (((IsOS() | HPUX) == HPUX) || ((IsOS() | Solaris) == Solaris) || ((IsOS() | AIX) == AIX))
		{
			ps_cmd = "ps -e";
			PIDIndex = 0;
			cpuTimeIndex = 2;
		}
		else if ((IsOS() | Linux) == Linux)
		{
			ps_cmd = "ps -e -o pid,bsdtime";
			PIDIndex = 0;
			cpuTimeIndex = 1;
		}
		else
			return null;

		try
		{
			pr = Runtime.getRuntime().exec(ps_cmd);

			stdInput = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			while (bTokenFound == false && (match = stdInput.readLine()) != null)
			{
				try
				{
					int pid = Integer.parseInt(getStringAt(match, PIDIndex));
					if (pid == PID)
						bTokenFound = true;
				}
				catch (NumberFormatException e)
				{
					// Expected to need to continue
				}
			}

			// Ends ps, which may still be writing after an early match.
			pr.destroy();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		if (bTokenFound == true)
		{
			String time = getStringAt(match, cpuTimeIndex);

			System.out.println("CPU Time: PID[" + PID + "] CPU Time[" + time + "]");

			return time;
		}

		return null;
	}

	/**
	 * The order is reversed: 1 when first is smaller, -1 when it is larger. Only the first two
	 * colon-separated fields are read, so ("0:05", "0:07") gives 1.
	 */
	public static int CPUTimeCompare(String first, String second)
	{
		StringTokenizer firstTime = new StringTokenizer(first, ":");
		StringTokenizer secondTime = new StringTokenizer(second, ":");
		int firstMinute = Integer.parseInt(firstTime.nextToken());
		int firstSecond = Integer.parseInt(firstTime.nextToken());
		int secondMinute = Integer.parseInt(secondTime.nextToken());
		int secondSecond = Integer.parseInt(secondTime.nextToken());

		if (firstMinute < secondMinute)
			return 1;
		else if (firstMinute > secondMinute)
			return -1;

		if (firstSecond < secondSecond)
			return 1;
		else if (firstSecond > secondSecond)
			return -1;

		return 0;
	}

	/**
	 * Get Esssvr process string
	 * 
	 * @return
	 */
	public static String getEsssvrProcessString()
	{
		switch (IsOS() & Windows)
		{
			case Windows:
				return "ESSSVR.EXE";
			default:
				return "ESSSVR";
		}
	}

	/**
	 * Get essbase process string
	 * 
	 * @return
	 */
	public static String getEssbaseProcessString()
	{
		switch (IsOS() & Windows)
		{
			case Windows:
				return "essbase.exe";
			default:
				return "ESSBASE";
		}
	}

	/**
	 * Get esscmd process string
	 * 
	 * @return
	 */
	public static String getEsscmdProcessString()
	{
		switch (IsOS() & Windows)
		{
			case Windows:
				return "esscmd";
			default:
				return "ESSCMD";
		}
	}

	/**
	 * Get essmsh process string
	 * 
	 * @return
	 */
	public static String getEssmshProcessString()
	{
		return "essmsh";
	}

	/**
	 * Start Essbase
	 * 
	 * @param argument
	 */
	public static boolean startEssbaseAgent(String argument)
	{
		// Returns true as soon as the process is launched and does not wait for the agent. The
		// argument is passed as a single argv element.
		File arborPath = getArborpath();

		if (arborPath == null)
			return false;

		Process pr;
		String process = getEssbaseProcessString();
		String pathToExecutable = arborPath + File.separator + "bin" + File.separator + process;
		String shellCmd = getShellCmd();

		try
		{
			if (shellCmd != null)
			{
				// start is a cmd built-in, and it takes a first quoted argument as the window title.
				pr = Runtime.getRuntime().exec(new String[]{"cmd", "/c", shellCmd, "\"\"", pathToExecutable, argument});

				if (pr == null)
					return false;
			}
			else
			{
				pr = Runtime.getRuntime().exec(new String[]{pathToExecutable, argument});
				if (pr == null)
					return false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}

		return true;
	}

	public static String getShellCmd()
	{
		switch (IsOS() & Windows)
		{
			case Windows:
				return "start";
			default:
				return null;
		}
	}

	/**
	 * Get the arborpath from viewPath/SxrAgent/SxrAgentRunTime.properties or arborpath
	 * 
	 * @return
	 */
	public static File getArborpath()
	{
		// Precedence is ARBORPATH from <viewpath>/SxrAgent/SxrAgentRunTime.properties, then the
		// arborpath system property, then the ARBORPATH environment variable. If the properties
		// file exists but lacks the key, the system property is discarded.
		String viewPath = System.getProperty("viewpath");
		String arborpath = System.getProperty("arborpath");

		File arborPath = null;

		if (viewPath != null && !viewPath.equals(""))
		{
			String propertiesFile = viewPath + File.separator + "SxrAgent" + File.separator + "SxrAgentRunTime.properties";

			File file = new File(propertiesFile);
			if (file.exists())
			{
				Properties SxrAgentProperties = new Properties();
				try
				{
					FileInputStream in = new FileInputStream(propertiesFile);
					SxrAgentProperties.load(in);
					arborpath = SxrAgentProperties.getProperty("ARBORPATH");
					in.close();
				}
				catch (IOException e)
				{
				}
			}
		}

		if (arborpath != null && !arborpath.equals(""))
		{
			arborPath = new File(arborpath);
		}
		else
		{
			// With none of the three set, new File(null) throws NullPointerException.
			arborPath = new File(System.getenv("ARBORPATH"));
		}

		return arborPath;
	}

	public static boolean killApp(String loginId, String appName)
	{
		String processName = getEsssvrProcessString();

		// Match the server process line that contains the given name
		int pid = getProcessID(loginId, new String[]{appName, processName}, null);

		// 0 means no matching process was found
		if (pid <= 0)
			return false;

		return killProcess(pid);
	}

	/**
	 * Get the PIDs and application names of all running server processes
	 * 
	 * @param loginId
	 *            user to list processes for, or null for every user
	 * @return Vector of <ProcessInfo>
	 */
	public static Vector<ProcessInfo> getAllPIDsAndAppName(String loginId)
	{
		// Each line containing the server process name yields one ProcessInfo.
		String match = null;
		Process pr = null;
		BufferedReader stdInput;

		Vector<ProcessInfo> vInfo = new Vector<ProcessInfo>(0);

		try
		{
			String ps_cmd = getPSCommand(loginId);
			String processName = getEsssvrProcessString();

			int PIDIndex = getPIDIndex();
			int iIndexOfAppName = getAppNameIndex();

			pr = Runtime.getRuntime().exec(ps_cmd);

			stdInput = new BufferedReader(new InputStreamReader(pr.getInputStream()));

			while ((match = stdInput.readLine()) != null)
			{
				if (match.indexOf(processName) > -1)
					vInfo.add(getPIDandAppNameFromLine(match, PIDIndex, iIndexOfAppName, processName));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return vInfo;
	}

	public static String getTokenFromLine(String str, int iIndex)
	{
		StringTokenizer st = new StringTokenizer(str);
		int count = 0;
		while (count < iIndex)
		{
			st.nextToken();
			count++;
		}

		return st.nextToken();
	}

	/**
	 * Get PID and appName from the given matched ESSSVR.EXE line
	 * 
	 * @param match
	 * @param PIDIndex
	 * @param iIndexOfAppName
	 * @return
	 */
	public static ProcessInfo getPIDandAppNameFromLine(String match, int PIDIndex, int iIndexOfAppName, String processName)
	{
		// With index 2, "1234 /bin/ESSSVR app1 ..." gives PID 1234 and name "app1".
		StringTokenizer st = new StringTokenizer(match);

		ProcessInfo output = new ProcessInfo();

		int index = 0;
		while (index < PIDIndex)
		{
			st.nextToken();
			index++;
		}

		output.setPID(Integer.parseInt(st.nextToken()));

		if (iIndexOfAppName > 0)
		{
			index += 1;
			while (index < iIndexOfAppName)
			{
				st.nextToken();
				index++;
			}
		}
		else
		// The application name is the token after the server process name
		{
			// Consumes tokens up to and including the one that contains processName.
			while (st.nextToken().indexOf(processName) < 0)
				;
		}

		output.setName(st.nextToken());
		return output;
	}

	/**
	 * Get PID from the given Non-matched ESSSVR.EXE line
	 * 
	 * @param match
	 * @param PIDIndex
	 * @return
	 */
	public static ProcessInfo getPIDFromLine(String match, int PIDIndex)
	{
		StringTokenizer st = new StringTokenizer(match);

		ProcessInfo output = new ProcessInfo();

		int index = 0;
		while (index < PIDIndex)
		{
			st.nextToken();
			index++;
		}

		output.setPID(Integer.parseInt(st.nextToken()));

		return output;
	}

	/**
	 * Every Windows variant has bit 0x1 set, so (os & Windows) == Windows holds for all of them;
	 * for example XP 0x5 & 0x1 = 0x1.
	 */
	public final static int Windows = 0x1;
	public final static int XP = 0x5;
	public final static int Windows2000 = 0x9;
	public final static int NT = 0xd;
	public final static int Windows2003 = 0x11;

	/**
	 * Unix variants share bit 0x2. The test (os | X) == X holds when os has no bits outside X.
	 * Solaris 0x6 and AIX 0xa are both subsets of HPUX 0xe (0x6 | 0xe = 0xe), so any HP-UX test
	 * has to come after the Solaris and AIX tests.
	 */
	public final static int UNIX = 0x2;
	public final static int Solaris = 0x6;
	public final static int AIX = 0xa;
	public final static int HPUX = 0xe;
	public final static int Linux = 0x12;

	public final static int unknown = 0x0;
}
