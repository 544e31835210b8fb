package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Enumeration;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * The client's start, its command tables and help, and the jobs that only read the server's
 * settings.
 */
public class ClientDispatchTest extends AgentTestBase
{
	@Test
	public void helpListsEveryCommandWithoutConnecting() throws Exception
	{
		String help = client("help");
		assertTrue(help.contains("Available commands:"));
		assertTrue(help.contains("  killProcess\n"));
		assertEquals(help, client());
	}

	@Test
	public void helpPrintsTheUsageOfOneCommand() throws Exception
	{
		assertTrue(client("help", "killAnyEcCPUTimeLessThan").startsWith("killAnyEcCPUTimeLessThan <login ID> <CPU time>"));
		assertTrue(client("help", "killAll").startsWith("killAll <login ID>"));
		assertTrue(run("help").startsWith("help [command]"));
	}

	@Test
	public void everyCommandWordHasATargetMemberAndAHelpRow() throws Exception
	{
		ResourceBundle commands = ResourceBundle.getBundle("com.brinera.essexer.SxrAgent.ClientCommandTables");
		ResourceBundle help = ResourceBundle.getBundle("com.brinera.essexer.SxrAgent.CommandHelpTables");
		for (Enumeration<String> words = commands.getKeys(); words.hasMoreElements();)
		{
			String word = words.nextElement();
			String target = commands.getString(word);
			assertNotNull(word, ClientRequest.class.getMethod(target.substring(target.indexOf('.') + 1), RemoteAccess.class, String[].class, OutputLog.class));
			assertNotNull(word, help.getString(word));
		}
	}

	@Test
	public void aClientLogThatCantBeOpenedLeavesTheConsole() throws Exception
	{
		System.setProperty("sxragentlog", arborpath + "/none/client.log");
		try
		{
			assertTrue(run("killProcess", "abc").endsWith("\n-1"));
		}
		finally
		{
			System.clearProperty("sxragentlog");
		}
	}

	@Test
	public void anUnknownWordIsSaidInOneLine() throws Exception
	{
		assertEquals("Unknown command: nosuch", run("nosuch"));
	}

	@Test
	public void getOSName() throws Exception
	{
		assertEquals(System.getProperty("os.name"), run("getOSName"));
	}

	@Test
	public void getSystemProperty() throws Exception
	{
		assertEquals(LOGIN, run("getSystemProperty", "user.name"));
		assertEquals("Not enough argument", run("getSystemProperty"));
	}

	@Test
	public void getSystemEnv() throws Exception
	{
		assertEquals(System.getenv("PATH"), run("getSystemEnv", "PATH"));
	}

	@Test
	public void getARBORPATH() throws Exception
	{
		assertEquals(arborpath.getPath(), run("getARBORPATH"));
	}

	@Test
	public void pingSxrAgentServer() throws Exception
	{
		assertEquals("0", run("pingSxrAgent"));
		assertEquals("0", run("pingSxrAgentServer"));
	}
}
