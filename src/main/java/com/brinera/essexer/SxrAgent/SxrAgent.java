package com.brinera.essexer.SxrAgent;

import java.rmi.Naming;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The client: sxragent machine:port command arguments... It looks the command word up in
 * ClientCommandTables and runs the ClientRequest member that serves it against the SxrAgent
 * server on machine:port.
 */
public class SxrAgent
{
	/**
	 * Prints the help without connecting when there are fewer than two arguments or the first is
	 * "help"; otherwise runs the command against the server named by the first argument.
	 */
	public static void main(String[] args) throws Exception
	{
		OutputLog outputLog = new OutputLog(System.getProperty("sxragentlog"), System.getProperty("sxrviewhome"));
		ClientRequest request = new ClientRequest();

		if (args.length < 2 || args[0].equalsIgnoreCase("help"))
		{
			request._help(null, args, outputLog);
			return;
		}

		String target;
		try
		{
			target = ResourceBundle.getBundle("com.brinera.essexer.SxrAgent.ClientCommandTables").getString(args[1].toLowerCase());
		}
		catch (MissingResourceException e)
		{
			System.out.println("Unknown command: " + args[1]);
			return;
		}

		RemoteAccess rAccess = (RemoteAccess) Naming.lookup("//" + args[0] + "/" + SxrAgentServer.NAME);
		String member = target.substring(target.indexOf('.') + 1);
		ClientRequest.class.getMethod(member, RemoteAccess.class, String[].class, OutputLog.class).invoke(request, rAccess, args, outputLog);
	}
}
