package com.brinera.essexer.SxrAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * The SxrAgent server that runs on the Essbase machine. It serves each RemoteAccess request
 * through CommonUtilities and writes a line to its log for each.
 */
public class SxrAgentServer extends UnicastRemoteObject implements RemoteAccess
{
	static final long serialVersionUID = 1;

	/**
	 * The name the server is bound under in the RMI registry.
	 */
	public static final String NAME = "SxrAgentServer";

	/**
	 * The size of a block that nextBlockFromInputStream reads.
	 */
	private static final int BLOCK_SIZE = 8192;

	private OutputLog outputLog;

	/**
	 * The file or command output that nextBlockFromInputStream reads from, or null.
	 */
	private InputStream currentStream = null;

	/**
	 * Exports the server and logs to the given OutputLog.
	 */
	public SxrAgentServer(OutputLog outputLog) throws RemoteException
	{
		this.outputLog = outputLog;
	}

	/**
	 * Starts an RMI registry on the port from -Dsxragentport (1099 where it is not set) and binds
	 * the server in it.
	 */
	public static void main(String[] args) throws Exception
	{
		OutputLog outputLog = new OutputLog(System.getProperty("sxragentserverlog"), System.getProperty("sxrviewhome"));
		int port = Integer.parseInt(System.getProperty("sxragentport", String.valueOf(Registry.REGISTRY_PORT)));

		Registry registry = LocateRegistry.createRegistry(port);
		registry.rebind(NAME, new SxrAgentServer(outputLog));
		outputLog.writeToLogLn(NAME, "Started on port " + port);
	}

	/**
	 * Writes a line to the log for a request.
	 */
	private void log(String request)
	{
		outputLog.writeToLogLn(NAME, request);
	}

	/**
	 * Adds "sxragent" to the excludes, so a ps lookup never finds the agent's own processes, whose
	 * command lines hold the words they look for.
	 */
	private static String[] excludeAgent(String[] excludes)
	{
		Vector<String> all = new Vector<String>();
		if (excludes != null)
			all.addAll(Arrays.asList(excludes));
		all.add("sxragent");
		return all.toArray(new String[all.size()]);
	}

	/**
	 * Returns the given path under ARBORPATH.
	 */
	private static File underArborpath(File file)
	{
		return new File(CommonUtilities.getArborpath(), file.getPath());
	}

	/**
	 * Returns the files, or the folders, directly in ARBORPATH/dir, or null when it doesn't exist.
	 */
	private static Vector<File> listArborpath(File dir, boolean folders)
	{
		File[] files = underArborpath(dir).listFiles();
		if (files == null)
			return null;

		Vector<File> vFiles = new Vector<File>();
		for (int i = 0; i < files.length; i++)
		{
			if (files[i].isDirectory() == folders)
				vFiles.add(files[i]);
		}
		return vFiles;
	}

	/**
	 * Closes the current input stream, if any, and makes the given one current.
	 */
	private synchronized void setCurrentStream(InputStream stream)
	{
		try
		{
			if (currentStream != null)
				currentStream.close();
		}
		catch (IOException e)
		{
		}
		currentStream = stream;
	}

	public String getSystemProperty(String key)
	{
		log("getSystemProperty " + key);
		return System.getProperty(key);
	}

	public String getSystemEnv(String name)
	{
		log("getSystemEnv " + name);
		return System.getenv(name);
	}

	public Calendar getServerTime()
	{
		log("getServerTime");
		return new GregorianCalendar();
	}

	public String getARBORPATH()
	{
		log("getARBORPATH");
		return CommonUtilities.getArborpath().toString();
	}

	public boolean killProcess(int pid)
	{
		log("killProcess " + pid);
		return CommonUtilities.killProcess(pid);
	}

	public boolean killApp(String loginId, String appName)
	{
		log("killApp " + loginId + " " + appName);
		return CommonUtilities.killApp(loginId, appName);
	}

	public Calendar getLastTimeStampFromAppLog(String appName)
	{
		log("getLastTimeStampFromAppLog " + appName);
		return CommonUtilities.getLastTimeStampFromAppLog(appName);
	}

	public String getCPUTime(int pid)
	{
		log("getCPUTime " + pid);
		return CommonUtilities.getCPUTime(pid);
	}

	public int getAppProcessID(String loginId, String appName)
	{
		log("getAppProcessID " + loginId + " " + appName);
		int pid = CommonUtilities.getProcessID(loginId, new String[]{appName, CommonUtilities.getEsssvrProcessString()}, null);
		return pid > 0 ? pid : -1;
	}

	public Vector<ProcessInfo> getAllAppPIDs(String loginId)
	{
		log("getAllAppPIDs " + loginId);
		return CommonUtilities.getAllPIDsAndAppName(loginId);
	}

	public int getEssbaseAgentProcessID(String loginId, String[] excludes)
	{
		log("getEssbaseAgentProcessID " + loginId);
		return CommonUtilities.getProcessID(loginId, new String[]{CommonUtilities.getEssbaseProcessString()}, excludeAgent(excludes));
	}

	public Vector getAllProcessPIDs(String loginId, String[] matches, String[] excludes)
	{
		log("getAllProcessPIDs " + loginId + " " + Arrays.toString(matches));
		return CommonUtilities.getAllProcessIDs(loginId, matches, excludeAgent(excludes));
	}

	public Vector getAllEsscmdPIDs(String loginId)
	{
		log("getAllEsscmdPIDs " + loginId);
		return CommonUtilities.getAllProcessIDs(loginId, new String[]{CommonUtilities.getEsscmdProcessString()}, excludeAgent(null));
	}

	public Vector getAllEssmshPIDs(String loginId)
	{
		log("getAllEssmshPIDs " + loginId);
		return CommonUtilities.getAllProcessIDs(loginId, new String[]{CommonUtilities.getEssmshProcessString()}, excludeAgent(null));
	}

	public Vector<File> getListOfFilesBaseArborpath(File dir)
	{
		log("getListOfFilesBaseArborpath " + dir);
		return listArborpath(dir, false);
	}

	public Vector<File> getListOfDirsBaseArborpath(File dir)
	{
		log("getListOfDirsBaseArborpath " + dir);
		return listArborpath(dir, true);
	}

	public boolean deleteFileBaseArborpath(File file)
	{
		log("deleteFileBaseArborpath " + file);
		return underArborpath(file).delete();
	}

	public boolean openFileFromArborpath(File file)
	{
		log("openFileFromArborpath " + file);
		try
		{
			setCurrentStream(new FileInputStream(underArborpath(file)));
			return true;
		}
		catch (IOException e)
		{
			setCurrentStream(null);
			return false;
		}
	}

	public synchronized byte[] nextBlockFromInputStream() throws RemoteException
	{
		log("nextBlockFromInputStream");
		if (currentStream == null)
			return null;

		try
		{
			byte[] buffer = new byte[BLOCK_SIZE];
			int read = currentStream.read(buffer);
			if (read < 0)
			{
				setCurrentStream(null);
				return null;
			}
			return Arrays.copyOf(buffer, read);
		}
		catch (IOException e)
		{
			setCurrentStream(null);
			throw new RemoteException("Can't read the input stream", e);
		}
	}

	/**
	 * Runs a command and makes its output the current input stream.
	 */
	private void streamOutput(String command)
	{
		Process p = CommonUtilities.executeCmd(command);
		setCurrentStream(p == null ? null : p.getInputStream());
	}

	public void executeCommand(String command)
	{
		log("executeCommand " + command);
		streamOutput(command);
	}

	public void executeCommand2(String command)
	{
		log("executeCommand2 " + command);
		CommonUtilities.executeCmd(command);
	}

	public void executeSxrBin(String command)
	{
		log("executeSxrBin " + command);
		String shell = System.getProperty("sxrshcmd", "sh");
		String script = System.getProperty("sxrhome") + File.separator + "bin" + File.separator + command;
		streamOutput(shell + " " + script);
	}

	public boolean startEssbaseAgent(String password)
	{
		log("startEssbaseAgent");
		return CommonUtilities.startEssbaseAgent(password);
	}

	public int returnPing()
	{
		log("returnPing");
		return 0;
	}

	public void quitSxrAgentServer(String loginId)
	{
		log("quitSxrAgentServer " + loginId);
		if (loginId.equals(System.getProperty("user.name")))
		{
			log("Quit");
			System.exit(0);
		}
	}
}
