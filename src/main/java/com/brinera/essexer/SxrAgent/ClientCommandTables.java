package com.brinera.essexer.SxrAgent;

import java.util.ListResourceBundle;

/**
 * Maps each lowercase command word to the name of the ClientRequest member that serves it. Several
 * words are aliases for one target. For example, both "execcmd" and "executecommand" yield
 * "ClientRequest._executeCommand".
 */
public class ClientCommandTables extends ListResourceBundle {
	/**
	 * Returns the shared array itself rather than a copy, so the bundle and this class read the
	 * same rows.
	 */
	protected Object[][] getContents() {return contents;}
	/**
	 * ListResourceBundle needs every key to be a non-null String and every value to be non-null.
	 * Lookups are case-sensitive, so a typed command must be lowercased before getString, and an
	 * unknown word throws MissingResourceException.
	 */
	static final Object[][] contents = {
	{"execsxrbin","ClientRequest._executeSxrBin"},
	{"executesxrbin","ClientRequest._executeSxrBin"},
	{"execcmd","ClientRequest._executeCommand"},
	{"executecommand","ClientRequest._executeCommand"},
	{"execcmd2","ClientRequest._executeCommand2"},
	{"executecommand2","ClientRequest._executeCommand2"},
	{"getallxcpapplogfiles","ClientRequest._getAllXCPAppLogFiles"},
	{"getapplog","ClientRequest._getAppLog"},
	{"getarborpath","ClientRequest._getARBORPATH"},
	{"getfilefromarborpath","ClientRequest._getFileFromArborpath"},
	{"getosname","ClientRequest._getOSName"},
	{"getprocessids","ClientRequest._getProcessIDs"},
	{"getsystemenv","ClientRequest._getSystemEnv"},
	{"getsystemproperty","ClientRequest._getSystemProperty"},
	{"getxcpfiles","ClientRequest._getXCPFiles"},
	{"isanyrunning","ClientRequest._isAnyRunning"},
	{"isanyapprunning","ClientRequest._isAnyAppRunning"},
	{"isanyesscmdrunning","ClientRequest._isAnyEsscmdRunning"},
	{"isanyessmshrunning","ClientRequest._isAnyEssmshRunning"},
	{"isessbaserunning","ClientRequest._isEssbaseAgentRunning"},
	{"killall","ClientRequest._killAll"},
	{"killallapps","ClientRequest._killAllApps"},
	{"killallesscmd","ClientRequest._killAllEsscmd"},
	{"killallessmsh","ClientRequest._killAllEssmsh"},
	{"killanyappcputimelessthan","ClientRequest._killAnyAppCPUTimeLessThan"},
	{"killanyappidlefor","ClientRequest._killAnyAppIdleFor"},
	{"killanyeccputimelessthan","ClientRequest._killAnyEsscmdCPUTimeLessThan"},
	{"killappcputimelessthan","ClientRequest._killAppCPUTimeLessThan"},
	{"killappidlefor","ClientRequest._killAppIdleFor"},
	{"killessbase","ClientRequest._killEssbaseAgent"},
	{"killessbaseagent","ClientRequest._killEssbaseAgent"},
	{"killlongestidlingapp","ClientRequest._killLongestIdlingApp"},
	{"killprocess","ClientRequest._killProcess"},
	{"help","ClientRequest._help"},
	{"listdbfiles","ClientRequest._listDBFiles"},
	{"pingsxragent","ClientRequest._pingSxrAgentServer"},
	{"pingsxragentserver","ClientRequest._pingSxrAgentServer"},
	{"removefilesinapps","ClientRequest._removeFilesInApps"},
	{"quitsxragentserver","ClientRequest._quitSxrAgentServer"},
	{"startessbaseagent","ClientRequest._startEssbaseAgent"}
	};
}
