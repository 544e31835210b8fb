package com.brinera.essexer.SxrAgent;

import java.io.File;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Vector;

/**
 * The requests that a client sends to the SxrAgent server over RMI. The server looks processes up
 * with ps on its own machine, and every file path is taken relative to its ARBORPATH.
 */
public interface RemoteAccess extends Remote
{
	/**
	 * Returns System.getProperty(key) on the server.
	 */
	public String getSystemProperty(String key) throws RemoteException;

	/**
	 * Returns System.getenv(name) on the server.
	 */
	public String getSystemEnv(String name) throws RemoteException;

	/**
	 * Returns the server's current time.
	 */
	public Calendar getServerTime() throws RemoteException;

	/**
	 * Returns the ARBORPATH that the server uses.
	 */
	public String getARBORPATH() throws RemoteException;

	/**
	 * Kills a process; true when it is gone.
	 */
	public boolean killProcess(int pid) throws RemoteException;

	/**
	 * Kills the application server process of appName run by loginId; true when it is gone.
	 */
	public boolean killApp(String loginId, String appName) throws RemoteException;

	/**
	 * Returns the time of the last time-stamped line of the application's log, or null.
	 */
	public Calendar getLastTimeStampFromAppLog(String appName) throws RemoteException;

	/**
	 * Returns the CPU time of a process as min:sec, or null when it isn't found.
	 */
	public String getCPUTime(int pid) throws RemoteException;

	/**
	 * Returns the PID of the application server of appName run by loginId, or -1 when none runs.
	 */
	public int getAppProcessID(String loginId, String appName) throws RemoteException;

	/**
	 * Returns a ProcessInfo, with PID and application name, for each application server run by
	 * loginId (every user where it is null).
	 */
	public Vector<ProcessInfo> getAllAppPIDs(String loginId) throws RemoteException;

	/**
	 * Returns the PID of the Essbase agent run by loginId whose ps line holds none of the
	 * excludes, or 0 when none runs.
	 */
	public int getEssbaseAgentProcessID(String loginId, String[] excludes) throws RemoteException;

	/**
	 * Returns a ProcessInfo for each process of loginId whose ps line holds every match and no
	 * exclude.
	 */
	public Vector getAllProcessPIDs(String loginId, String[] matches, String[] excludes) throws RemoteException;

	/**
	 * Returns a ProcessInfo for each ESSCMD process of loginId.
	 */
	public Vector getAllEsscmdPIDs(String loginId) throws RemoteException;

	/**
	 * Returns a ProcessInfo for each essmsh process of loginId.
	 */
	public Vector getAllEssmshPIDs(String loginId) throws RemoteException;

	/**
	 * Returns the files directly in ARBORPATH/dir, or null when the folder doesn't exist.
	 */
	public Vector<File> getListOfFilesBaseArborpath(File dir) throws RemoteException;

	/**
	 * Returns the folders directly in ARBORPATH/dir, or null when the folder doesn't exist.
	 */
	public Vector<File> getListOfDirsBaseArborpath(File dir) throws RemoteException;

	/**
	 * Deletes ARBORPATH/file; true when it was deleted.
	 */
	public boolean deleteFileBaseArborpath(File file) throws RemoteException;

	/**
	 * Opens ARBORPATH/file as the server's current input stream; false when it can't be opened.
	 */
	public boolean openFileFromArborpath(File file) throws RemoteException;

	/**
	 * Returns the next block of the current input stream, or null at its end.
	 */
	public byte[] nextBlockFromInputStream() throws RemoteException;

	/**
	 * Runs a command; its output becomes the current input stream.
	 */
	public void executeCommand(String command) throws RemoteException;

	/**
	 * Runs a command and leaves its output unread.
	 */
	public void executeCommand2(String command) throws RemoteException;

	/**
	 * Runs a script and its arguments from the bin folder of sxrhome through a shell; its output
	 * becomes the current input stream.
	 */
	public void executeSxrBin(String command) throws RemoteException;

	/**
	 * Starts the Essbase agent with the given password; true when it was launched.
	 */
	public boolean startEssbaseAgent(String password) throws RemoteException;

	/**
	 * Returns 0 while the server runs.
	 */
	public int returnPing() throws RemoteException;

	/**
	 * Ends the server when loginId is the login it runs under.
	 */
	public void quitSxrAgentServer(String loginId) throws RemoteException;
}
