package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

/**
 * The jobs that run a command on the server.
 */
public class CommandJobsTest extends AgentTestBase
{
	@Test
	public void executeCommand() throws Exception
	{
		assertEquals("one two", run("executeCommand", "echo", "one", "two"));
		assertEquals("one two", run("execcmd", "echo one two"));
	}

	@Test
	public void executeCommand2() throws Exception
	{
		File made = new File(arborpath, "made");
		assertEquals("", run("executeCommand2", "touch", made.getPath()));
		while (!made.delete())
			Thread.sleep(20);
	}

	@Test
	public void executeSxrBin() throws Exception
	{
		write("sxrhome/bin/agtctl.sh", "echo agent $1\n");
		System.setProperty("sxrhome", arborpath + "/sxrhome");
		assertEquals("agent start", run("executeSxrBin", "agtctl.sh start"));
	}
}
