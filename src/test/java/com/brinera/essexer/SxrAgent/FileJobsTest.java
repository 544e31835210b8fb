package com.brinera.essexer.SxrAgent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs that list, fetch and remove files under ARBORPATH/app. Fetched files land in the
 * client's folder, target/ while testing.
 */
public class FileJobsTest extends AgentTestBase
{
	@Before
	public void database() throws Exception
	{
		appLog("Demo", 0);
		write("app/Demo/Basic/Basic.otl", "outline");
		write("app/Demo/Basic/1.xcp", "exception");
		write("app/Demo/notes.txt", "notes");
		write("app/Sample/Basic/Basic.txt", "more notes");
	}

	@After
	public void removeFetched()
	{
		new File(arborpath, "app/Demo/Basic/1.xcp").delete();
		new File("1.xcp").delete();
		new File("Demo.log").delete();
	}

	static String read(String path) throws Exception
	{
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void listDBFiles() throws Exception
	{
		String[] files = run("listDBFiles", "Demo", "Basic").split("\n");
		Arrays.sort(files);
		assertEquals("[1.xcp, Basic.otl]", Arrays.toString(files));
	}

	@Test
	public void getFileFromArborpath() throws Exception
	{
		File local = File.createTempFile("Basic", ".otl");
		assertEquals("0", run("getFileFromArborpath", "app/Demo/Basic/Basic.otl", local.getPath()));
		assertEquals("outline", read(local.getPath()));
		assertEquals("Couldn't open the file. Aborted.\n-1", run("getFileFromArborpath", "app/Demo/none", local.getPath()));
		assertEquals("-1", run("getFileFromArborpath", "app/Demo/Basic/Basic.otl", arborpath + "/none/Basic.otl"));
		local.delete();
	}

	@Test
	public void getAppLog() throws Exception
	{
		assertEquals("0", run("getAppLog", "Demo"));
		assertEquals(read(arborpath + "/app/Demo/Demo.log"), read("Demo.log"));
	}

	@Test
	public void getXCPFiles() throws Exception
	{
		assertEquals("0", run("getXCPFiles", "Demo", "Basic"));
		assertEquals("exception", read("1.xcp"));
		assertFalse(new File("Basic.otl").exists());
	}

	@Test
	public void getAllXCPAppLogFiles() throws Exception
	{
		assertEquals("0", run("getAllXCPAppLogFiles"));
		assertEquals("exception", read("1.xcp"));
		assertTrue(new File("Demo.log").exists());
		assertFalse(new File("Sample.log").exists());
	}

	@Test
	public void removeFilesInApps() throws Exception
	{
		assertEquals("0", run("removeFilesInApps", "txt"));
		assertFalse(new File(arborpath, "app/Demo/notes.txt").exists());
		assertFalse(new File(arborpath, "app/Sample/Basic/Basic.txt").exists());
		assertTrue(new File(arborpath, "app/Demo/Basic/Basic.otl").exists());
	}
}
