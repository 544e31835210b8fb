package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/**
 * The jobs that find, count and kill any process by the words of its ps line.
 */
public class ProcessJobsTest extends AgentTestBase
{
	/**
	 * A number no other process on the machine has in its command line.
	 */
	final String mark = Long.toString(900000000L + System.nanoTime() % 90000000L);

	@Test
	public void getProcessIDs() throws Exception
	{
		Process p = start("sleep", mark);
		assertEquals(Long.toString(p.pid()), run("getProcessIDs", LOGIN, "sleep", mark));
		assertEquals("", run("getProcessIDs", LOGIN, mark, "[sleep]"));
	}

	@Test
	public void isAnyRunning() throws Exception
	{
		start("sleep", mark);
		start("sleep", mark);
		assertEquals("2", run("isAnyRunning", LOGIN, mark));
		assertEquals("0", run("isAnyRunning", LOGIN, mark, "sleep"));
	}

	@Test
	public void killAll() throws Exception
	{
		Process p = start("sleep", mark);
		assertEquals("0", run("killAll", LOGIN, "sleep", mark));
		assertFalse(p.isAlive());
	}

	@Test
	public void killProcess() throws Exception
	{
		Process p = start("sleep", mark);
		assertEquals("0", run("killProcess", Long.toString(p.pid())));
		assertFalse(p.isAlive());
		assertEquals("-1", run("killProcess", "abc"));
	}

	@Test
	public void lookupsNeverFindTheAgentItself() throws Exception
	{
		start("bash", "-c", "sleep 1000; : java -jar sxragent.jar " + mark);
		assertEquals("0", run("isAnyRunning", LOGIN, mark));
	}
}
