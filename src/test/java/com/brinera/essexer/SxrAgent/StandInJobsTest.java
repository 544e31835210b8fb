package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The jobs on the Essbase agent, application servers, ESSCMD and essmsh, against the stand-ins.
 */
public class StandInJobsTest extends AgentTestBase
{
	@Test
	public void startIsRunningAndKillEssbaseAgent() throws Exception
	{
		assertEquals("0", run("startEssbaseAgent", "password"));
		while (!run("isEssbaseRunning", LOGIN).equals("1"))
			Thread.sleep(50);
		assertEquals("0", run("isEssbaseRunning", LOGIN, "password"));
		assertEquals("0", run("killEssbaseAgent", LOGIN));
		assertEquals("0", run("isEssbaseRunning", LOGIN));
		assertEquals("2", run("killEssbase", LOGIN));
	}

	@Test
	public void isAnyAppRunningAndKillAllApps() throws Exception
	{
		Process demo = standIn("ESSSVR", "Demo");
		Process sample = standIn("ESSSVR", "Sample");
		standIn("ESSCMD");
		assertEquals("2", run("isAnyAppRunning", LOGIN));
		assertEquals("0", run("killAllApps", LOGIN));
		assertFalse(demo.isAlive() || sample.isAlive());
		assertEquals("0", run("isAnyAppRunning", LOGIN));
	}

	@Test
	public void withoutALoginIDAppsOnEveryTerminalCount() throws Exception
	{
		// script gives the stand-in a terminal of its own, which a plain ps here doesn't list.
		Process script = start("script", "-qf", "/dev/null");
		script.getOutputStream().write(("exec " + arborpath + "/bin/ESSSVR Demo\n").getBytes());
		script.getOutputStream().flush();
		while (!run("isAnyAppRunning", LOGIN).equals("1"))
			Thread.sleep(50);
		assertEquals("1", run("isAnyAppRunning"));
	}

	@Test
	public void isAnyEsscmdRunningAndKillAllEsscmd() throws Exception
	{
		Process esscmd = standIn("ESSCMD");
		standIn("essmsh");
		assertEquals("1", run("isAnyEsscmdRunning", LOGIN));
		assertEquals("0", run("killAllEsscmd", LOGIN));
		assertFalse(esscmd.isAlive());
		assertEquals("0", run("isAnyEsscmdRunning", LOGIN));
	}

	@Test
	public void isAnyEssmshRunningAndKillAllEssmsh() throws Exception
	{
		Process essmsh = standIn("essmsh");
		standIn("ESSCMD");
		assertEquals("1", run("isAnyEssmshRunning", LOGIN));
		assertEquals("0", run("killAllEssmsh", LOGIN));
		assertFalse(essmsh.isAlive());
		assertEquals("0", run("isAnyEssmshRunning", LOGIN));
	}

	@Test
	public void killAppIdleFor() throws Exception
	{
		appLog("Demo", 120);
		appLog("Sample", 0);
		Process demo = standIn("ESSSVR", "Demo");
		Process sample = standIn("ESSSVR", "Sample");
		assertEquals("1", run("killAppIdleFor", LOGIN, "Sample", "60"));
		assertEquals("0", run("killAppIdleFor", LOGIN, "Demo", "60"));
		assertFalse(demo.isAlive());
		assertTrue(sample.isAlive());
		assertEquals("-1", run("killAppIdleFor", LOGIN, "NoLog", "60"));
	}

	@Test
	public void killAnyAppIdleFor() throws Exception
	{
		appLog("Demo", 120);
		appLog("Sample", 0);
		Process demo = standIn("ESSSVR", "Demo");
		Process sample = standIn("ESSSVR", "Sample");
		assertEquals("0", run("killAnyAppIdleFor", LOGIN, "60"));
		assertFalse(demo.isAlive());
		assertTrue(sample.isAlive());
	}

	@Test
	public void killLongestIdlingApp() throws Exception
	{
		assertEquals("1", run("killLongestIdlingApp", LOGIN));
		appLog("Demo", 30);
		appLog("Sample", 90);
		Process demo = standIn("ESSSVR", "Demo");
		Process sample = standIn("ESSSVR", "Sample");
		assertEquals("0", run("killLongestIdlingApp", LOGIN));
		assertTrue(demo.isAlive());
		assertFalse(sample.isAlive());
	}
}
