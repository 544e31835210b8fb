package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The server as its own process: its start, its log and quitSxrAgentServer.
 */
public class ServerProcessTest extends AgentTestBase
{
	@Test
	public void quitSxrAgentServerEndsOnlyTheServerOfThatLogin() throws Exception
	{
		ServerSocket socket = new ServerSocket(0);
		int serverPort = socket.getLocalPort();
		socket.close();
		String address = "localhost:" + serverPort;
		File log = File.createTempFile("sxragentserver", ".log");
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Djava.rmi.server.hostname=localhost",
				"-Dsxragentport=" + serverPort, "-Dsxragentserverlog=" + log, "-Darborpath=" + arborpath,
				"-cp", "classes", "com.brinera.essexer.SxrAgent.SxrAgentServer").start();
		while (!new String(Files.readAllBytes(log.toPath())).contains("Started on port"))
			Thread.sleep(50);

		assertEquals("1", client(address, "quitSxrAgentServer", "nobody"));
		assertTrue(server.isAlive());
		assertEquals("0", client(address, "quitSxrAgentServer", LOGIN));
		assertEquals(0, server.waitFor());
		assertTrue(new String(Files.readAllBytes(log.toPath())).contains("[SxrAgentServer] quitSxrAgentServer nobody\n"));
		log.delete();
	}
}
