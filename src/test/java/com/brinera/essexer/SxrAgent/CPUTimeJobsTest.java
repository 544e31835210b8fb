package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that kill a process whose CPU time stays under a limit, with short checks.
 */
public class CPUTimeJobsTest extends AgentTestBase
{
	@BeforeClass
	public static void shortChecks()
	{
		System.setProperty("CHKINT", "100");
		System.setProperty("CHKCNT", "3");
		System.setProperty("MINCNT", "2");
	}

	@AfterClass
	public static void defaultChecks()
	{
		System.clearProperty("CHKINT");
		System.clearProperty("CHKCNT");
		System.clearProperty("MINCNT");
	}

	@Test
	public void killAppCPUTimeLessThan() throws Exception
	{
		Process demo = standIn("ESSSVR", "Demo");
		assertEquals("1", run("killAppCPUTimeLessThan", LOGIN, "Demo", "0:00"));
		assertTrue(demo.isAlive());
		assertEquals("0", run("killAppCPUTimeLessThan", LOGIN, "Demo", "0:03"));
		assertFalse(demo.isAlive());
		assertEquals("-1", run("killAppCPUTimeLessThan", LOGIN, "Demo", "0:03"));
	}

	@Test
	public void killAnyAppCPUTimeLessThan() throws Exception
	{
		Process demo = standIn("ESSSVR", "Demo");
		Process sample = standIn("ESSSVR", "Sample");
		assertEquals("0", run("killAnyAppCPUTimeLessThan", LOGIN, "0:03"));
		assertFalse(demo.isAlive() || sample.isAlive());
	}

	@Test
	public void killAnyEcCPUTimeLessThan() throws Exception
	{
		Process esscmd = standIn("ESSCMD");
		Process esscmdq = standIn("ESSCMD", "Q");
		Process demo = standIn("ESSSVR", "Demo");
		assertEquals("0", run("killAnyEcCPUTimeLessThan", LOGIN, "0:03"));
		assertFalse(esscmd.isAlive() || esscmdq.isAlive());
		assertTrue(demo.isAlive());
	}

	@Test
	public void cpuTimeCompareIsOneWhenTheFirstIsSmaller()
	{
		assertEquals(1, CommonUtilities.CPUTimeCompare("0:59", "1:00"));
		assertEquals(-1, CommonUtilities.CPUTimeCompare("1:00", "0:59"));
		assertEquals(-1, CommonUtilities.CPUTimeCompare("0:08", "0:07"));
		assertEquals(0, CommonUtilities.CPUTimeCompare("12:05", "12:05"));
	}
}
