package com.brinera.essexer.SxrAgent;

import java.util.ListResourceBundle;

/**
 * Holds the usage text for each command word. It is keyed by the same lowercase words as
 * ClientCommandTables, so one lowered word finds both the handler name and its help. When a
 * command is added there, its key should be added here too, or getString for it throws
 * MissingResourceException.
 */
public class CommandHelpTables extends ListResourceBundle {
	/**
	 * Returns the shared array itself, as ClientCommandTables does, so no copy is made here.
	 */
	protected Object[][] getContents() {return contents;}
	/**
	 * Each value is printed as written. An embedded \n is the only line break, and nothing here
	 * wraps or pads the text. A short alias such as "execcmd" holds only a pointer like "See
	 * executeCommand" instead of repeating the full text, so a change to usage text only needs the
	 * long-form row. Most texts spell out a return-code convention: -1 means an exception was
	 * thrown, and 0 means the kill signal was sent. The meaning of other codes differs per
	 * command. For example, killEssbaseAgent gives 2 when no Essbase process was found, while the
	 * count commands return the number found. The CPU-time commands describe ten checks with five
	 * consecutive low readings before a kill, and they name CHKCNT, MINCNT and CHKINT as
	 * overrides. Any change to those defaults elsewhere has to be reflected in both texts.
	 */
	static final Object[][] contents = {
	{"execsxrbin","See executeSxrBin"},
	{"executesxrbin","executeSxrBin <shell script>\nThis command executes a specified shell script in the path specified\nby -Dsxrhome.\nE.g.) executeSxrBin \"agtctl.sh start\""},
	{"execcmd","See executeCommand"},
	{"executecommand","executeCommand <command>\nE.g.) executeCommand ls\n"},
	{"execcmd2","See executeCommand2"},
	{"executecommand2","executeCommand2 <command>\nE.g.) executeCommand start.bat\n"},
	{"getallxcpapplogfiles","This command gets all XCP files in every database in all apps and\ngets the app log of the app that has XCP files\nE.g.) getXCPFiles"},
	{"getapplog","This command gets an app log\nE.g.) getAppLog <AppName>"},
	{"getarborpath","This command gets the ARBORPATH value that the specified SxrAgent\nserver is using\nE.g.) getARBORPATH"},
	{"getfilefromarborpath","getFileFromArborpath <remote file> <local file>\nE.g.) getFileFromArborpath app/Sample/Basic/abc.txt abc.txt\n"},
	{"getosname","This command returns the OS name of the machine where the SxrAgent\nserver is running.\nE.g.) getOSName\nReturn value\n-1: Exception thrown\nOS: the OS name"},
	{"getprocessids","getProcessIDs <login ID> <list of strings> [list of [string]s]\nThis commands returns PIDs of the processes that include\nthe list of strings, but excludes the list of [string]s\nE.g.) getProcessIDs john ftp [host1.example] [host2.example]\nReturn value\nPIDs divided by a ';'\n-1: Exception"},
	{"getsystemenv","This command calls the Java method, System.getenv(), with\nan argument and returns the value returned from the method.\nE.g.) getSystemEnv <variable>\nReturn value:\n-1: Exception thrown\nValue: the value returned from the method"},
	{"getsystemproperty","This command calls the Java method, System.getProperty(), with\nan argument and returns the value returned from the method.\nE.g.) getSystemProperty <key>\nReturn value:\n-1: Exception thrown\nValue: the value returned from the method"},
	{"getxcpfiles","This command gets all XCP files under the specified database\nE.g.) getXCPFiles <AppName> <DBName>"},
	{"help","help [command]\nThis command lists the available commands, or prints the usage of\nthe given command\nE.g.) help killAll"},
	{"isanyapprunning","isAnyAppRunning [login ID]\nThis returns the number of running applications\nE.g.) isAnyAppRunning john\nReturn value\n-1: Exception thrown\n# : the number of running applications"},
	{"isanyesscmdrunning","isAnyEsscmdRunning [login ID]\nThis returns the number of Esscmd processes\nESSCMDQ and ESSCMDG are included.\nE.g.) isAnyEsscmdRunning john\nReturn value\n-1: Exception thrown\n# : the number of Esscmd processes"},
	{"isanyessmshrunning","isAnyEssmshRunning [login ID]\nThis returns the number of essmsh processes\nE.g.) isAnyEssmshRunning john\nReturn value\n-1: Exception thrown\n# : the number of essmsh processes"},
	{"isanyrunning","isAnyRunning <login ID> <string> [ignore string]...\nThis returns the number of running processes of a string\nE.g.) isAnyRunning john ftp host1.example host2.example\nReturn value\n-1: Exception thrown\n# : the number of running processes with the string"},
	{"isessbaserunning","isEssbaseRunning <login ID> [ignore string]...\nThis checks if Essbase is running\nE.g.) isEssbaseRunning john\nReturn value\n-1: Exception thrown\n0 : Essbase isn't running\n1 : Essbase is running"},
	{"killall","killAll <login ID> <list of strings> [list of [string]s]\nThis command kills all processes that include\nthe list of strings, but exclude the list of [string]s.\nE.g.) killAll john ftp host1.example host2.example\nReturn value\n0 : sent a kill signal successfully\n0<: failed to send a kill signal\n-1: Exception"},
	{"killallapps","killAllApps <login ID>\nThis command kills all ESSSVR processes\nE.g.) killAllApps john\nReturn value\n0 : sent a kill process successfully\n0<: failed to send a kill process\n-1: Exception"},
	{"killallesscmd","killAllEsscmd <login ID>\nThis command kills all ESSCMD processes\nE.g.) killAllEsscmd john\nReturn value\n0 : sent a kill process successfully\n0<: failed to send a kill process\n-1: Exception"},
	{"killallessmsh","killAllEssmsh <login ID>\nThis command kills all essmsh processes\nE.g.) killAllEssmsh john\nReturn value\n0 : sent a kill process successfully\n0<: failed to send a kill process\n-1: Exception"},
	{"killanyappcputimelessthan","killAnyAppCPUTimeLessThan <login ID> <CPU time>\nCPU Time: min:sec\nE.g.) killAnyAppCPUTimeLessThan john 0:07\nThis tries to check the CPU time ten times. If the CPU time is less\nfor five consecutive checks, it kills the app.\nThe number of checks, the minimum times, and the interval can be\noverriden by passing CHKCNT, MINCNT, CHKINT properties.\nReturn value:\n0 : sent a kill process successfully\n0<: failed to send a kill process\n-1: Exception"},
	{"killanyappidlefor","killAnyAppIdleFor <login ID> <sec>\nThis command checks the last time stamp of the app log.\nE.g.) killAnyAppIdleFor john 30\nReturn value\n0 : sent a kill process successfully\n0<: failed to send a kill process\n-1: Exception"},
	{"killanyeccputimelessthan","killAnyEcCPUTimeLessThan <login ID> <CPU time>\nCPU Time: min:sec\nThis kills any ESSCMD process whose CPU time is less than the given time.\nIt tries to check the CPU time ten times. If the CPU time is less\nfor five checks, it kills the process.\nThe number of checks, the minimum times, and the interval can be\noverriden by passing CHKCNT, MINCNT, CHKINT properties.\nE.g.) killAnyEcCPUTimeLessThan john 0:07\nReturn value:\n0 : sent a kill process successfully\n0<: failed to send a kill process\n-1: Exception"},
	{"killappcputimelessthan","killAppCPUTimeLessThan <login ID> <AppName> <CPU time>\nCPU Time: min:sec\nThis tries to check the CPU time ten times. If the CPU time is less\nfor five consecutive checks, it kills the app.\nThe number of checks, the minimum times, and the interval can be\noverriden by passing CHKCNT, MINCNT, CHKINT properties.\nE.g.) killAppCPUTimeLessThan john Demo 0:03\nReturn value:\n0 : send a kill signal\n1 : CPU time was greater\n-1: Exception\n"},
	{"killappidlefor","killAppIdleFor <login ID> <AppName> <sec>\nE.g.) killAppIdleFor john Demo 120\nReturn value:\n0 : Sent a kill signal\n1 : App is not ideling\n-1: Exception"},
	{"killessbase","See killEssbaseAgent"},
	{"killessbaseagent","killEssbaseAgent <login ID>\nSend a kill signal to Essbase Agent\nReturn value:\n0 : Found an Essbase process and sent a kill signal\n1 : Found an Essbase process, but failed to send a kill signal\n2 : Didn't find an Essbase process"},
	{"killlongestidlingapp","killLongestIdlingApp <login ID>\nThis kills the app that has been idling the longest\nE.g.) killLongestIdlingApp john\nReturn value:\n0 : Sent a kill signal\n1 : No apps is running\n-1: Exception"},
	{"killprocess","This command sends a kill signal\nE.g.) killProcess 12345\nReturn value:\n0 : Sent a kill signal\n1 : failed to send a kill signal\n-1: Exception"},
	{"listdbfiles","listDBFiles\nThis command lists all the files in the database directory\nE.g.) listDBFiles <AppName> <DBName>"},
	{"pingsxragent","See pingSxrAgentServer\nIt returns 0 if it's running."},
	{"pingsxragentserver","This command pings a SxrAgentServer"},
	{"quitsxragentserver","quitSxrAgentServer <login ID>\nThis command tells the SxrAgent server that is running on\nthe specified host under the login ID to quit\nE.g.) quitSxrAgentServer john"},
	{"removefilesinapps","RemoveFilesInApps < file ext>\nThis command removes all the files with the specified extention\nE.g.) RemoveFilesInApps txt\nReturn value:\n0 : Removed all the files successfuly\n1 : Failed to remove at least one file\n-1: Exception\n"},
	{"startessbaseagent","startEssbaseAgent <password>"}
	};
}
