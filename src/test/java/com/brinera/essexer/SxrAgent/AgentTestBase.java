package com.brinera.essexer.SxrAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Exports one SxrAgentServer on loopback for every test, on an ARBORPATH in a temporary folder
 * whose bin is the stand-in Essbase under stubs/, and runs client commands through SxrAgent.main.
 */
public abstract class AgentTestBase
{
	static final String LOGIN = System.getProperty("user.name");
	static File arborpath;
	static int port;
	static SxrAgentServer server;

	@BeforeClass
	public static void exportServer() throws Exception
	{
		if (server != null)
			return;

		arborpath = Files.createTempDirectory("arborpath").toFile();
		Files.createSymbolicLink(new File(arborpath, "bin").toPath(), new File(System.getProperty("basedir"), "stubs/arborpath/bin").toPath());
		System.setProperty("arborpath", arborpath.getPath());
		System.setProperty("java.rmi.server.hostname", "localhost");

		ServerSocket socket = new ServerSocket(0);
		port = socket.getLocalPort();
		socket.close();
		server = new SxrAgentServer(new OutputLog(null, null));
		LocateRegistry.createRegistry(port).rebind(SxrAgentServer.NAME, server);
	}

	/**
	 * Ends every process that a test, or the server for it, started.
	 */
	@After
	public void endProcesses()
	{
		ProcessHandle.current().descendants().forEach(h -> h.destroyForcibly());
		ProcessHandle.current().descendants().forEach(h -> h.onExit().join());
	}

	/**
	 * Runs "sxragent localhost:port words..." and returns what this thread printed, trimmed.
	 */
	static String run(String... words) throws Exception
	{
		String[] args = new String[words.length + 1];
		args[0] = "localhost:" + port;
		System.arraycopy(words, 0, args, 1, words.length);
		return client(args);
	}

	/**
	 * Runs SxrAgent.main and returns what this thread printed, trimmed: the server's own lines,
	 * printed by other threads, are left out.
	 */
	static String client(String... args) throws Exception
	{
		final Thread self = Thread.currentThread();
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(new OutputStream()
		{
			public void write(int b)
			{
				if (Thread.currentThread() == self)
					out.write(b);
			}
		}, true));
		try
		{
			SxrAgent.main(args);
		}
		finally
		{
			System.setOut(console);
		}
		return out.toString().trim();
	}

	/**
	 * Starts a program and waits until its ps line is in place.
	 */
	static Process start(String... command) throws Exception
	{
		Process p = new ProcessBuilder(command).start();
		File cmdline = new File("/proc/" + p.pid() + "/cmdline");
		while (!new String(Files.readAllBytes(cmdline.toPath())).startsWith(command[0]))
			Thread.sleep(20);
		return p;
	}

	/**
	 * Starts a stand-in from ARBORPATH/bin.
	 */
	static Process standIn(String program, String... args) throws Exception
	{
		List<String> command = new ArrayList<String>();
		command.add(arborpath + "/bin/" + program);
		command.addAll(Arrays.asList(args));
		return start(command.toArray(new String[0]));
	}

	/**
	 * Writes ARBORPATH/app/app/app.log whose last line is stamped secondsAgo before now.
	 */
	static void appLog(String app, int secondsAgo) throws Exception
	{
		Calendar when = new GregorianCalendar();
		when.add(Calendar.SECOND, -secondsAgo);
		String stamp = new SimpleDateFormat("[EEE MMM dd HH:mm:ss yyyy]", Locale.US).format(when.getTime());
		write("app/" + app + "/" + app + ".log", stamp + "Local/" + app + "///Info(1051001)\nStarted\n" + stamp + "Local/" + app + "///Info(1013214)\nDone\n");
	}

	/**
	 * Writes a file under ARBORPATH, making its folders.
	 */
	static void write(String path, String text) throws Exception
	{
		File file = new File(arborpath, path);
		file.getParentFile().mkdirs();
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
	}
}
