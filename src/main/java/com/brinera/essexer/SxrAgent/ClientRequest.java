package com.brinera.essexer.SxrAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class ClientRequest {
    
    /**
     * Terminates SxrAgentServer
     *  
     * @param rAccess 
     * @param args
     * @param outputLog
     */    
    public void _quitSxrAgentServer(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        try {
            rAccess.quitSxrAgentServer(args[2]);
        }catch(Exception e) {
            System.out.println("0");
            return;
        }

        System.out.println("1");
        return;
    }

    /**
     * Requests client request string to server
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return System Property string based on the given property string
     */
    public void _getSystemProperty(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        String rString;
        
        try {
            rString = rAccess.getSystemProperty(args[2]);
            System.out.println(rString);
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getSystemProperty",
                                   "Exception: " + e.getMessage());
            System.out.println("-1");
        }
    }

    /**
     * Requests client request string to server
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return System environment variable string based on the given property string
     */
    public void _getSystemEnv(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
            
        String rString;
        
        try {
            rString = rAccess.getSystemEnv(args[2]);
            System.out.println(rString);
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getSystemEnv",
                                   "Exception: " + e.getMessage());
            System.out.println("-1");
        }
    }

    /**
     * Requests client request string to server
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return true if process specified by pid is successfully destroyed, otherwise, return false
     */
    public void _killProcess(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        boolean rValue;
        
        try {
            rValue = rAccess.killProcess(Integer.parseInt(args[2]));
            
            if (rValue)
                System.out.println("0");
            else
                System.out.println("1");            
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killProcess",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }    
    }

    /**
     * Requests client request string from server
     * 
     * @param rAccess
     * @param args 
     * @param outputLog
     * 
     * @return OS Name of the server machine
     */
    public void _getOSName(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        String rString;
        
        try {
            rString = rAccess.getSystemProperty("os.name");
            System.out.println(rString);
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getOSName",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");

        }
    }

    /**
     * Requests client request string to server
     * 
     * Kill AppName if it hasn't had any activity for the specified time in seconds.
     * Activity includes progress, start, end, and error log messages.
     * The server machine must have an application log file for this to work.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return true if process is killed
     */
    public void _killAppIdleFor(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 5) {
            System.out.println("Not enough argument");
            return;
        }
        
        try {
            // get the last time stamp of the application
            Calendar timeStamp = rAccess.getLastTimeStampFromAppLog(args[3]);
            
            // if failed to get the last time stamp of the application...
            if (timeStamp == null) {
                outputLog.writeToOnlyFileLogLn("killAppIdleFor", "Failed to get the last time stamp of " + args[3]);
                System.out.println("-1");
                return;
            }
                    
            // get current time of the server
            Calendar currTimeStamp = rAccess.getServerTime();
    
            // Add the given time(seconds) to the last time stamp from app log
            timeStamp.add(Calendar.SECOND, Integer.parseInt(args[4]));
    
            // if the added time is still before the current time of the server,
            if (timeStamp.before(currTimeStamp)) {
                // kill the app
                if (!rAccess.killApp(args[2], args[3])) {
                    outputLog.writeToOnlyFileLogLn("killAppIdleFor[" + args[4] + "]", "Failed to kill " + args[3]);
                    System.out.println("-1");                            
                    return;
                }
                outputLog.writeToOnlyFileLogLn("killAppIdleFor[" + args[4] + "]", "Killed " + args[3]);
                System.out.println("0");
            }else {
                // if the app is still running...
                outputLog.writeToOnlyFileLogLn("killAppIdleFor[" + args[4] + "]", args[3] + " running");
                System.out.println("1");
            }
        }catch(Exception e) {
            outputLog.writeToLogLn("killAppIdleFor",
                                          "Exception: " + e.getMessage());
            System.out.println("-1");
        }    
    }

    /**
     * Kill AppName if the app's CPU Time is less than the string specified.
     * By default it checks up to 10 times every 10 seconds,
     * 5 times in a row must be less.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     *             
     * @return true if the CPU Time is less than time string      
     */
    public void _killAppCPUTimeLessThan(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 5) {
            System.out.println("Not enough argument");
            return;
        }
        
        int chkInt = 10000; //default interval between check is 10 secs
        int chkCnt = 10;    //default # of check is 10
        int minCnt = 5;    //default threshold
        
        int currCount = 0;
        
        String chkIntStr = System.getProperty("CHKINT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            chkInt = Integer.parseInt(chkIntStr);
        
        chkIntStr = System.getProperty("CHKCNT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            chkCnt = Integer.parseInt(chkIntStr);
        
        chkIntStr = System.getProperty("MINCNT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            minCnt = Integer.parseInt(chkIntStr);

        try {
            
            int pID = rAccess.getAppProcessID(args[2], args[3]);
            
            // If the application is not running, the process ID will be less than 0
            if (pID < 0) {
                outputLog.writeToOnlyFileLogLn("killAppCPUTimeLessThan", "Failed to get the PID of " + args[3]);
                System.out.println("-1");
                return;
            }
            
            String CPUTime;
            
            for (int i = 0; i < chkCnt; i++) {
                if (minCnt > (chkCnt-i))
                    break;
                
                // Get remote process's CPU Tiem
                CPUTime = rAccess.getCPUTime(pID);
                
                // if the CPU Time is less than within specified time...,
                if (CommonUtilities.CPUTimeCompare(CPUTime, args[4]) > 0){
                    ++currCount;
                        
                    // if the current count exceeds the minimum count to fail,
                    if (currCount >= minCnt) {
                        
                        // kill the process
                        if (rAccess.killProcess(pID)) {
                            outputLog.writeToOnlyFileLogLn("killAppCPUTimeLessThan[" + args[4] + "]", "Killed " + args[3]);
                            System.out.println("0");
                            return;
                        }else {
                            outputLog.writeToOnlyFileLogLn("killAppCPUTimeLessThan[" + args[4] + "]", "Exception at SxrAgentServer");
                            System.out.println("-1");
                            return;
                        }
                    }
                        
                    outputLog.writeToOnlyFileLogLn("killAppCPUTimeLessThan[" + args[4] + "]", args[3] + " CPU Time is less. Count:" + currCount);
                        
                }else{
                    outputLog.writeToOnlyFileLogLn("killAppCPUTimeLessThan[" + args[4] + "]", args[3] + " has a greater CPU Time " + CPUTime);
                    
                    currCount=0;                                    // currCount resets to 0
                }
                    
                Thread.sleep(chkInt);
            }
        }catch(Exception e) {
            outputLog.writeToLogLn("killAppCPUTimeLessThan",
                                          "Exception: " + e.getMessage());
            e.printStackTrace();
            System.out.println("-1");
            return;
        }
        
        System.out.println("1");
    }

    /**
     * Kill any application if it's CPU Time is less than the string specified.<br>
     * Instead of checking the top process for every <code>CHKINT</code> seconds,<br>
     * this gets all of the PIDs and checks each PID.
     * The default interval is same as _killAppCPUTimeLessThan
     * If any checks fail, it lets the rest run.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return true if the CPU Time of the application is less than specified in arugment
     */
    public void _killAnyAppCPUTimeLessThan(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        int noFailed = 0;
        
        int chkInt = 10000; //default interval between check is 10 secs
        int chkCnt = 10;    //default # of check is 10
        
        int minCnt = 5;    //default threshold
        
        String chkIntStr = System.getProperty("CHKINT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            chkInt = Integer.parseInt(chkIntStr);
        
        chkIntStr = System.getProperty("CHKCNT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            chkCnt = Integer.parseInt(chkIntStr);
        
        chkIntStr = System.getProperty("MINCNT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            minCnt = Integer.parseInt(chkIntStr);

        
        try {
            Vector /*ProcessInfo*/ pVector = null;
            List<ProcessInfo> pList = new LinkedList<ProcessInfo>();

            for (int k = 0; k < chkCnt; k++) {
                if (minCnt > (chkCnt-k))
                    break;
                
                pVector = rAccess.getAllAppPIDs(args[2]);
                addVectorListToLinkedList(pVector, pList);
                
                for (int j = 0; j < pList.size(); j++) {
                    ProcessInfo rInfo = pList.get(j);
                    
                    String name = rInfo.getName();
                    
                    int pID = rInfo.getPID();
                    
                    // if pID is less than 0, failed to get pID
                    if (pID < 0) {
                        outputLog.writeToOnlyFileLogLn("killAnyAppCPUTimeLessThan", "Failed to get the PID of " + name);
                        continue;
                    }
                    
                    String CPUTime;
                    // Get CPU time from AgentServer
                    CPUTime = rAccess.getCPUTime(pID);
                    
                    // if this CPU time is less than specified, 
                    if (CommonUtilities.CPUTimeCompare(CPUTime, args[3]) > 0) {
                        rInfo.addCount(1);
                        
                        // if the current count exceeds the minimum count to fail,
                        if (rInfo.getCount() >= minCnt) {
                            // Kill the process and
                            // it doesn't matter it has finished or not
                            if (!rAccess.killProcess(pID)) {
                                outputLog.writeToOnlyFileLogLn("killAnyAppCPUTimeLessThan[" + args[3] + "]", "Exception at SxrAgentServer when it tried to kill " + name);
                                noFailed++;
                            }else {
                                outputLog.writeToOnlyFileLogLn("killAnyAppCPUTimeLessThan[" + args[3] + "]", "Killed " + name);
                            }
                            
                            // Remove the process from the list
                            pList.remove(rInfo);
                            j--;    // the next process now stands at j
                        }else {
                            outputLog.writeToOnlyFileLogLn("killAnyAppCPUTimeLessThan[" + args[3] + "]", name + " CPU Time is less.  Count:" + rInfo.getCount());
                        }
                    }else {
                        outputLog.writeToOnlyFileLogLn("killAnyAppCPUTimeLessThan[" + args[3] + "]", name + " CPU time is greater");
                        
                        rInfo.setCount(0);
                    }       
                }
                Thread.sleep(chkInt);
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killAnyAppCPUTimeLessThan",
                                               "Exception: " + e.getMessage());
            System.out.println("-1");
            return;

        }
        
        System.out.println(noFailed);
    }

    private void addVectorListToLinkedList(Vector /*ProcessInfo*/ sVector, List<ProcessInfo> dList) {
        for (int k = 0; k < sVector.size(); k++) {
            ProcessInfoComparator pComparator = new ProcessInfoComparator();
            ProcessInfo rInfo = (ProcessInfo)(sVector.elementAt(k));

            // Just in case, sort the list
            Collections.sort(dList, pComparator);
            
            if (Collections.binarySearch(dList, rInfo, pComparator) < 0) {
                // Add it to the list
                dList.add(rInfo);
            }
        }
    }

    /**
     * Kill AppName if it hasn't had any activity for the specified time in seconds 
     * Activity includes progress, start, end, and error log messages.
     * If any checks fail, it lets the rest run.
     * The server machine must have an application log file for this to work.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return true if the application is killed 
     */
    public void _killAnyAppIdleFor(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
            
        int noFailed = 0;
        
        try {
            Vector /*ProcessInfo*/ pVector = rAccess.getAllAppPIDs(args[2]);
            
            for (int k = 0; k < pVector.size(); k++) {
                ProcessInfo pInfo = (ProcessInfo)pVector.elementAt(k);
                
                String name = pInfo.getName();
                
                Calendar timeStamp = rAccess.getLastTimeStampFromAppLog(name);
                
                // process can't be killed if we can't get the last time stamp of application log
                if (timeStamp == null) {
                    outputLog.writeToOnlyFileLogLn("killAnyAppIdleFor", "Failed to get the last time stamp of " + name);
                    continue;
                }
                        
                // get current time of server
                Calendar currTimeStamp = rAccess.getServerTime();
    
                // Add the given time (secs) to the last time stamp from app log
                timeStamp.add(Calendar.SECOND, Integer.parseInt(args[3]));
    
                // if the added time is still before the current time of server,
                if (timeStamp.before(currTimeStamp)) {
                    // kill the process
                    if (!rAccess.killApp(args[2], name)) {
                        outputLog.writeToOnlyFileLogLn("killAnyAppIdleFor[" + args[3] + "]", "Failed to kill " + name);
                        noFailed += 1;
                        continue;
                    }
                    outputLog.writeToOnlyFileLogLn("killAnyAppIdleFor[" + args[3] + "]", "Killed " + name);
                }
                else {
                    // if the app is still running
                    outputLog.writeToOnlyFileLogLn("killAnyAppIdleFor[" + args[3] + "]", name + " running");
                }
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killAnyAppIdleFor",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
            return;
        }
        
        System.out.println(noFailed);
    }

    /**
     * Kills the application that has been idle the longest, judged by
     * the last time stamp in its application log.
     * The server machine must have an application log file for this to work.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return true if the application is killed 
     */
    public void _killLongestIdlingApp(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        try {
            Vector /*ProcessInfo*/ pVector = rAccess.getAllAppPIDs(args[2]);
            
            if (pVector.size() < 1) {
                System.out.println("1");
            }else {
                long largestDiff = 0;
                String rProcName = null;
                long currTime = rAccess.getServerTime().getTimeInMillis();
                
                for (int k = 0; k < pVector.size(); k++) {
                    ProcessInfo pInfo = (ProcessInfo)pVector.elementAt(k);
                    
                    String name = pInfo.getName();
                    
                    Calendar timeStamp = rAccess.getLastTimeStampFromAppLog(name);
                    
                    // process can't be killed if we can't get the last time stamp of application log
                    if (timeStamp == null) {
                        outputLog.writeToLogLn("killAnyAppIdleFor", "Failed to get the last time stamp of " + name);
                        continue;
                    }
                    
                    long timeGap = currTime - timeStamp.getTimeInMillis();
                    
                    if (largestDiff <  timeGap) {
                        largestDiff = timeGap;
                        rProcName = name;
                    }                            
                }
                
                // kill the process
                if (rProcName == null || !rAccess.killApp(args[2], rProcName)) {
                    outputLog.writeToOnlyFileLogLn("killLongestIdlingApp", "Failed to kill " + rProcName);
                    System.out.println("-1");
                }else {                    
                    outputLog.writeToOnlyFileLogLn("killLongestIdlingApp", "Killed " + rProcName);
                    System.out.println("0");
                }            
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killAnyAppIdleFor",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }    
    }

    public void _help(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 2) {
            ResourceBundle rBundle = ResourceBundle.getBundle("com.brinera.essexer.SxrAgent.ClientCommandTables");
            
            Enumeration enm = rBundle.getKeys();
            
            Vector help = new Vector();
            
            while (enm.hasMoreElements()) {
                String key = enm.nextElement().toString();
                String cmd_param = rBundle.getString(key);
                if (!help.contains(cmd_param)) {
                    help.addElement(cmd_param);
                }            
            }
        
            Object [] arrayHelp = help.toArray();
            
            Arrays.sort(arrayHelp);
        
            System.out.println("\nAvailable commands:");
        
            for (int i = 0; i < arrayHelp.length; i++) {
                StringTokenizer fields = new StringTokenizer((String)arrayHelp[i],"_");
                fields.nextToken();
                System.out.println("  " + fields.nextToken());
            }

            System.out.println("\nSyntax: sxragent machine:port command arguments...");
            System.out.println("\nTo find out about each command,");
            System.out.println("sxragent help <command>");
            System.out.println("\nAvailable properties values");
            System.out.println("sxrshcmd         : overwrite shell");
            System.out.println("sxrhome          : SXR_HOME");
            System.out.println("sxragentport     : port number");
            System.out.println("arborpath        : Essbase ARBORPATH");
            System.out.println("sxrviewhome      : SXR_VIEWHOME");
            System.out.println("sxragentserverlog: SXRAGENT server log file");
            System.out.println("sxragentlog      : SXRAGENT client log file");
        }else {
            ResourceBundle rBundle = ResourceBundle.getBundle("com.brinera.essexer.SxrAgent.CommandHelpTables");
            String help = rBundle.getString(args[1].toLowerCase());
            System.out.println("\n" + help);
        }
    }

    /**
     * Kills any instances of ESSBASE.EXE run by the specified ARBORPATH
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return 0 if it succeeds, otherwise, return 1
     *      
     */
    public void _killEssbaseAgent(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        String excludeString[] = null;
        
        if (args.length > 3) {
            excludeString = new String[args.length - 3];
            for (int i = 3; i < args.length; i++) {
                excludeString[i-3] = args[i];
            }
        }

        int pID;
                
        try {
            pID = rAccess.getEssbaseAgentProcessID(args[2], excludeString);
            if (pID < 1) {
                System.out.println("2");
            }else if (rAccess.killProcess(pID)) {
                System.out.println("0");
            }else {
                System.out.println("1");
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killEssbaseAgent",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }
        
    }

    /**
     * Requests the client request string to server
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return ARBORPATH of the server
     */
    public void _getARBORPATH(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        String rString;
        
        try {
            rString = rAccess.getARBORPATH();
            System.out.println(rString);
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getARBORPATH",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }
    }

    /**
     * Returns true if the Essbase Agent is running for the specified ARBORPATH
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return return true if any instance is running, otherwise false
     */
    public void _isEssbaseAgentRunning(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        String excludeString[] = null;
        
        if (args.length > 3) {
            excludeString = new String[args.length - 3];
            for (int i = 3; i < args.length; i++) {
                excludeString[i-3] = args[i];
            }
        }
                    
        int pID;
        
        try {
            pID = rAccess.getEssbaseAgentProcessID(args[2], excludeString);
            if(pID < 1) 
                    System.out.println("0");
            else
                    System.out.println("1");
        }catch(Exception e) {
                outputLog.writeToOnlyFileLogLn("killEssbaseAgent",
                                               "Exception: " + e.getMessage());
                System.out.println("-1");
        }    
    }

    /**
     * Starts the Essbase Agent based on the specified ARBORPATH\bin
     * 
     * @param rAccess
     * @param args
     * @param outputLog 
     * 
     * @return return true is the process launch is successful,
     *         otherwise return false
     */
    public void _startEssbaseAgent(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3)  {
            System.out.println("Not enough argument");
            return;
        }

        try {
            if (rAccess.startEssbaseAgent(args[2]))
                System.out.println("0");
            else
                System.out.println("1");
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("startEssbaseAgent",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }    
    }

    /**
     * Kills any process given by the application
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of processes that couldn't be killed
     *      
     */
    public void _killAllApps(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }

        int count = 0;
        
        try {
            Vector /*ProcessInfo*/ vInfo = rAccess.getAllAppPIDs(args[2]);
            
            for (int j = 0; j < vInfo.size(); j++) {
                ProcessInfo pInfo = (ProcessInfo)vInfo.elementAt(j);
                
                if (rAccess.killProcess(pInfo.getPID()))
                    outputLog.writeToOnlyFileLogLn("killAllApps", "Killed " + pInfo.getName());
                else{
                    outputLog.writeToOnlyFileLogLn("killAllApps", "Can't kill " + pInfo.getName());
                    count++;
                }
            }
        }catch(Exception e) {
                outputLog.writeToOnlyFileLogLn("killAllApps", "Exception: " + e.getMessage());
                System.out.println("-1");
                return;
        }
        
        System.out.println(count);
    }

    /**
     * Kills any process given by an application<br>
     * Arguments enclosed in '[' and ']' are passed separately from the others.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of processes that couldn't be killed
     *      
     */
    public void _killAll(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }

        int count = 0;
        Vector vArgs = new Vector();
        Vector vExclude = new Vector();

        // We might find PS command options...
        for (int j = 3; j < args.length; j++) {
            if (args[j].charAt(0) == '[' && args[j].charAt(args[j].length()-1) == ']')
                vExclude.add(args[j].substring(1, args[j].length() - 1));
            else
                vArgs.add(args[j]);
        }

        String sArr[] = (String[])vArgs.toArray(new String[vArgs.size()]);
        String nArr[] = (String[])vExclude.toArray(new String[vExclude.size()]);

        try {
            
            Vector vInfo = rAccess.getAllProcessPIDs(args[2], sArr, nArr);
            
            for (int j = 0; j < vInfo.size(); j++) {
                ProcessInfo pInfo = (ProcessInfo)vInfo.elementAt(j);
                
                if (rAccess.killProcess(pInfo.getPID()))
                    outputLog.writeToOnlyFileLogLn("killAll", "Killed " + pInfo.getPID());
                else{
                    outputLog.writeToOnlyFileLogLn("killAll", "Can't kill " + pInfo.getPID());
                    count++;
                }
            }
        }catch(Exception e) {
                outputLog.writeToOnlyFileLogLn("killAll", "Exception: " + e.getMessage());
                System.out.println("-1");
                return;
        }
        
        System.out.println(count);
    }

    /**
     * Returns pids separated by semicolon (;) of any running process given by the application<br>
     * Arguments enclosed in '[' and ']' are passed separately from the others.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return all matching process IDs
     */
    public void _getProcessIDs(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        String rString = null;
        
        Vector vArgs = new Vector();
        Vector vExclude = new Vector();
        
        // We might find PS command options...
        for (int j = 3; j < args.length; j++) {
            if (args[j].charAt(0) == '[' && args[j].charAt(args[j].length()-1) == ']')
                vExclude.add(args[j].substring(1, args[j].length() - 1));
            else
                vArgs.add(args[j]);
        }
        
        String sArr[] = (String[])vArgs.toArray(new String[vArgs.size()]);
        String nArr[] = (String[])vExclude.toArray(new String[vExclude.size()]);

        try {
            Vector vInfo = rAccess.getAllProcessPIDs(args[2], sArr, nArr);
            
            for (int j = 0; j < vInfo.size(); j++) {
                ProcessInfo pInfo = (ProcessInfo)vInfo.elementAt(j);
                
                if(rString == null)
                    rString = String.valueOf(pInfo.getPID());
                else
                    rString += ";" + pInfo.getPID();
            }
        }catch(Exception e) {
                outputLog.writeToOnlyFileLogLn("getAllProcessIDs", "Exception: " + e.getMessage());
                System.out.println("-1");
                return;
        }

        System.out.println(rString == null ? "" : rString);
    }

    /**
     * Returns the number of instances of the given process
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of instances of the given process
     */
    public void _isAnyRunning(RemoteAccess rAccess, String[] args, OutputLog outputLog) {    
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        String excludeString[] = null;

        if (args.length > 4) {
            excludeString = new String[args.length - 4];
            for (int i = 4; i < args.length; i++) {
                excludeString[i-4] = args[i];
            }
        }

        try {
            Vector vInfo = rAccess.getAllProcessPIDs(args[2], new String[]{args[3]}, excludeString);
            System.out.println(vInfo.size());
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("isAnyRunning", "Exception: " + e.getMessage());
            System.out.println("-1");
        }
    }

    /**
     * Returns the number of instances of the given process
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of instances of the given app
     */
    public void _isAnyAppRunning(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        String loginId = null;
        
        if (args.length > 2) {
            loginId = args[2];
        }
        
        try {
            Vector vInfo = rAccess.getAllAppPIDs(loginId);
            System.out.println(vInfo.size());
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("isAnyAppRunning", "Exception: " + e.getMessage());
            System.out.println("-1");
        }
    }

    /**
     * Kill any esscmd.exe or esscmd if the cpu time is less than the string specified.<br>
     * By default it checks up to 10 times every 10 seconds,
     * 5 times must be less.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return true if the CPU time is less than given time string
     */
    public void _killAnyEsscmdCPUTimeLessThan(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        int noFailed = 0;
        
        int chkInt = 10000; //default interval between check is 10 secs
        int chkCnt = 10;	//default # of check is 10
        int minCnt = 5; 	//default threshold
        
        String chkIntStr = System.getProperty("CHKINT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            chkInt = Integer.parseInt(chkIntStr);
        
        chkIntStr = System.getProperty("CHKCNT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            chkCnt = Integer.parseInt(chkIntStr);
        
        chkIntStr = System.getProperty("MINCNT");
        if (chkIntStr != null && !chkIntStr.equalsIgnoreCase(""))
            minCnt = Integer.parseInt(chkIntStr);

        String eName = CommonUtilities.getEsscmdProcessString();

        try {
        	
            Vector /*ProcessInfo*/ pVector = null;
            List <ProcessInfo> pList = new LinkedList<ProcessInfo>();
            
            for (int i = 0; i < chkCnt; i++) {
                if(minCnt > (chkCnt-i))
                    break;
                
                pVector = rAccess.getAllProcessPIDs(args[2], new String[]{eName}, new String[]{"killanyesscmd"});
                addVectorListToLinkedList(pVector, pList);
                
            	for (int j = 0; j < pList.size(); j++) {
            		
                    ProcessInfo rInfo = pList.get(j);
                    
                    int pID = rInfo.getPID();
                    
                    String CPUTime;
                    
                    CPUTime = rAccess.getCPUTime(pID);
                        
                    if (CommonUtilities.CPUTimeCompare(CPUTime, args[3]) > 0){
                        rInfo.addCount(1);
                        
                        if (minCnt <= rInfo.getCount()) {
                            if (!rAccess.killProcess(pID)) {
                                outputLog.writeToOnlyFileLogLn("killAnyEsscmdCPUTimeLessThan[" + args[3] + "]",
                                                               "Exception at SxrAgentServer when it tried to kill " + pID);
                                noFailed++;
                            }else {
                                outputLog.writeToOnlyFileLogLn("killAnyEsscmdCPUTimeLessThan[" + args[3] + "]",
                                                               "Killed " + pID);
                            }
                            pList.remove(rInfo);
                            j--;    // the next process now stands at j
                        }else {
                            outputLog.writeToOnlyFileLogLn("killAnyEsscmdCPUTimeLessThan[" + args[3] + "]",
                                                           pID + " CPU Time is less.  Count:" + rInfo.getCount());
                        }
                    }else {
                        outputLog.writeToOnlyFileLogLn("killAnyEsscmdCPUTimeLessThan[" + args[3] + "]",
                                                       pID + " CPU time is greater");
                    }        		
            	}
            	            	
                Thread.sleep(chkInt);
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killAnyEsscmdCPUTimeLessThan",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
            return;
        }
        
        System.out.println(noFailed);
    }

    /**
     * Kills any esscmd.exe or esscmd.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of esscmd processes that couldn't be killed
     */
    public void _killAllEsscmd(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }

        int count = 0;
        
        try {
            Vector /*ProcessInfo*/ vInfo = rAccess.getAllEsscmdPIDs(args[2]);
            
            for (int j = 0; j < vInfo.size(); j++) {
                ProcessInfo pInfo = (ProcessInfo)vInfo.elementAt(j);
                
                if (rAccess.killProcess(pInfo.getPID()))
                    outputLog.writeToOnlyFileLogLn("killAllEsscmd", "Killed " + pInfo.getPID());
                else{
                    outputLog.writeToOnlyFileLogLn("killAllEsscmd", "Can't kill " + pInfo.getPID());
                    count++;
                }
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killAllEsscmd", "Exception: " + e.getMessage());
            System.out.println("-1");
            return;
        }
        
        System.out.println(count);
    }

    /**
     * Kills any essmsh.exe or essmsh.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of essmsh processes that couldn't be killed
     */
    public void _killAllEssmsh(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
            
        int count = 0;
        
        try {
            Vector /*ProcessInfo*/ vInfo = rAccess.getAllEssmshPIDs(args[2]);
            
            for (int j = 0; j < vInfo.size(); j++) {
                ProcessInfo pInfo = (ProcessInfo)vInfo.elementAt(j);
                
                if (rAccess.killProcess(pInfo.getPID()))
                    outputLog.writeToOnlyFileLogLn("killAllEssmsh", "Killed " + pInfo.getPID());
                else{
                    outputLog.writeToOnlyFileLogLn("killAllEssmsh", "Can't kill " + pInfo.getPID());
                    count++;
                }
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("killAllEssmsh",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
            return;
        }
        
        System.out.println(count);
    }

    /**
     * Returns the number of instances of esscmd.<br>
     * If a login ID is given, it is passed on to the server;
     * otherwise, any esscmd is counted.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of instances of esscmd
     */
    public void _isAnyEsscmdRunning(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        String loginId = null;
        
        if (args.length > 2) {
            loginId = args[2];
        }
        
        
        try {
            Vector /*ProcessInfo*/ vInfo = rAccess.getAllEsscmdPIDs(loginId);
            System.out.println(vInfo.size());
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("isAnyEsscmdRunning", "Exception: " + e.getMessage());
            System.out.println("-1");
        }
    }

    /**
     * Returns the number of instances of essmsh.<br>
     * If a login ID is given, it is passed on to the server;
     * otherwise, any essmsh is counted.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return number of instances of essmsh.
     */
    public void _isAnyEssmshRunning(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        String loginId = null;
        
        if (args.length > 2) {
            loginId = args[2];
        }

        
        try {
            Vector /*ProcessInfo*/ vInfo = rAccess.getAllEssmshPIDs(loginId);
            System.out.println(vInfo.size());
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("isAnyEssmshRunning", "Exception: " + e.getMessage());
            System.out.println("-1");
        }    
    }

    /**
     * Retrives a file under ARBORPATH and stores it in the given local file
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public synchronized void _getFileFromArborpath(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        boolean rValue = getFile(rAccess, outputLog, new File(args[2]), new File(args[3]));
        
        System.out.println(rValue ? "0" : "-1");
    }

    /**
     * Retrieves xcp file base app/<ApplicationName>/<DatabaseName>
     * relative to ARBORPATH
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public synchronized void _getXCPFiles(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        getXCPfilesFromDir(rAccess, new File("app" + File.separator + args[2] + File.separator + args[3]), outputLog);
        
        System.out.println("0");        
    }

    private boolean getXCPfilesFromDir(RemoteAccess rAccess, File xcpDir, OutputLog outputLog) {
        boolean fFoundXCPFile = false;
        
        try {
            Vector /*File*/ fVector = rAccess.getListOfFilesBaseArborpath(xcpDir);
            
            if (fVector != null && !fVector.isEmpty()) {
            
                for (int i = 0; i < fVector.size(); i++) {
                    File rFile = (File)fVector.elementAt(i);
        
                    String rFileName = rFile.getName();
                    
                    if (rFileName.regionMatches(true, rFileName.length() - 3, "xcp", 0, 3)) {
                        
                        String xcpPath = xcpDir + File.separator + rFileName;
                    
                        getFile(rAccess, outputLog, new File(xcpPath), new File(rFileName));
                        fFoundXCPFile = true;
                    }            
                }
            }                
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getXCPFiles",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }

        return fFoundXCPFile;
    }
    
    /**
     * Gets the xcp files of every ApplicationName/DatabaseName under ARBORPATH\app,
     * and the application log {appname}.log of each application where xcp files were found.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public synchronized void _getAllXCPAppLogFiles(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        File appDir = new File("app");
        
        try {
            Vector /*File*/ appVector = rAccess.getListOfDirsBaseArborpath(appDir);
            
            if (appVector != null && !appVector.isEmpty()) {
                for (int i = 0; i < appVector.size(); i++) {
                    File appNameDir = (File)appVector.elementAt(i);
                    
                    File appPath = new File(appDir + File.separator + appNameDir.getName());
                    
                    Vector /*File*/ dbnVector = rAccess.getListOfDirsBaseArborpath(appPath);
                    
                    if (dbnVector != null && !dbnVector.isEmpty()) {
                        for (int j = 0; j < dbnVector.size(); j++) {
                            
                            File dbnNameDir = (File)dbnVector.elementAt(j);
                            
                            if (getXCPfilesFromDir(rAccess, new File(appPath + File.separator + dbnNameDir.getName()), outputLog)) {
                                String appLogFile = appPath + File.separator + appNameDir.getName() + ".log";
                                getFile(rAccess, outputLog, new File(appLogFile), new File(appNameDir.getName() + ".log"));
                            }
                        }
                    }
                }
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getAllXCPAppLogFiles",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
            return;
        }    
        
        System.out.println("0");        
    }
    
    /**
     * Removes the files whose names end with the given suffix from
     * ARBORPATH/app/&lt;appName&gt; and ARBORPATH/app/&lt;appName&gt;/&lt;dbName&gt;
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public synchronized void _removeFilesInApps(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
    	
        File appDir = new File("app");
        int noFailed = 0;
        
        try {
            Vector /*File*/ appVector = rAccess.getListOfDirsBaseArborpath(appDir);
            
            if (appVector != null && !appVector.isEmpty()) {
                for (int i = 0; i < appVector.size(); i++) {
                    File appNameDir = (File)appVector.elementAt(i);
                    
                    File appPath = new File(appDir + File.separator + appNameDir.getName());
                    
                    Vector /*File*/ appFiles = rAccess.getListOfFilesBaseArborpath(appPath);
                    
                    if (appFiles != null && !appFiles.isEmpty()) {             
                        for (int j = 0; j < appFiles.size(); j++) {
                            File rFile = (File)appFiles.elementAt(j);
                            String rFileName = rFile.getName();
                            
                            if (rFileName.regionMatches(true, rFileName.length() - args[2].length(), args[2], 0, args[2].length())) {
                                String filePath = appDir + File.separator + appNameDir.getName() + File.separator + rFileName;
                                if (rAccess.deleteFileBaseArborpath(new File(filePath)))
                                    outputLog.writeToOnlyFileLog("removeFilesInApps", filePath + " deleted.");
                                else {
                                    outputLog.writeToOnlyFileLog("removeFilesInApps", filePath + " not deleted.");
                                    noFailed++;
                                }
                            }
                        }
                    }
                    
                    Vector /*File*/ dbnVector = rAccess.getListOfDirsBaseArborpath(appPath);
                    
                    if (dbnVector != null && !dbnVector.isEmpty()) {
                        for (int j = 0; j < dbnVector.size(); j++) {    
                            File dbnNameDir = (File)dbnVector.elementAt(j);

                            Vector /*File*/ dbnFiles = rAccess.getListOfFilesBaseArborpath(new File(appPath + File.separator + dbnNameDir.getName()));

                            if (dbnFiles != null && !dbnFiles.isEmpty()) {
                                for (int k = 0; k < dbnFiles.size(); k++) {
                                    File rFile = (File)dbnFiles.elementAt(k);
                                    
                                    String rFileName = rFile.getName();
                                    
                                    if (rFileName.regionMatches(true, rFileName.length() - args[2].length(), args[2], 0, args[2].length())) {
                                        String filePath = appDir           + File.separator
                                                        + appNameDir.getName() + File.separator
                                                        + dbnNameDir.getName() + File.separator
                                                        + rFileName;
                                        if (rAccess.deleteFileBaseArborpath(new File(filePath)))
                                            outputLog.writeToOnlyFileLog("removeFilesInApps", filePath + " deleted.");
                                        else {
                                            outputLog.writeToOnlyFileLog("removeFilesInApps", filePath + " not deleted.");
                                            noFailed++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("removeFilesInApps", "Exception: " + e.getMessage());
            System.out.println("-1");
            return;
        }

        System.out.println(noFailed > 0 ? "1" : "0");        
    }
    
    /**
     * Returns the application log given by appname.log<br>
     * This doesn't take any regular expression.
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public synchronized void _getAppLog(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        String appLogFile = "app" + File.separator + args[2] + File.separator + args[2] + ".log";        
        boolean rValue = getFile(rAccess, outputLog, new File(appLogFile), new File(args[2] + ".log"));
        
        System.out.println(rValue ? "0" : "-1");        
    }

    private boolean getFile(RemoteAccess rAccess, OutputLog outputLog, File sFile, File dFile) {
        OutputStream rStream = null;
        
        try {
            boolean gotInputStream = false;
            gotInputStream = rAccess.openFileFromArborpath(sFile);
            if (gotInputStream == false) {
                System.out.println("Couldn't open the file. Aborted.");
                return false;
            }

            rStream = new FileOutputStream(dFile);            
            
            gotInputStream = rAccess.openFileFromArborpath(sFile);

            byte buffer[];
            
            while ((buffer = rAccess.nextBlockFromInputStream()) != null) {
                rStream.write(buffer);
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getFile",
                                           "Exception: " + e.getMessage());
            return false;
        }finally{
            try {
                rStream.flush();
                rStream.close();
            } catch (Exception e) {
                outputLog.writeToOnlyFileLogLn("getFile", "Exception: " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * Prints the list of db files, one per line, in app/&lt;appName&gt;/&lt;dbName&gt;
     * of the AgentPort specified in client properties
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public void _listDBFiles(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 4) {
            System.out.println("Not enough argument");
            return;
        }
        
        File dbDir = new File("app" + File.separator + args[2] + File.separator + args[3]);
        
        try {
            Vector /*File*/ fVector = rAccess.getListOfFilesBaseArborpath(dbDir);
            
            if (fVector != null && !fVector.isEmpty()) {
                for (int i = 0; i < fVector.size(); i++) {
                    File rFile = (File)fVector.elementAt(i);
                    System.out.println(rFile.getName());
                }
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getXCPFiles",
                                           "Exception: " + e.getMessage());
        }    
    }

    /**
     * Executes a command on remote machine and prints its output
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     */
    public synchronized void _executeCommand(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }

        String rCommand = args[2];
        
        for (int i = 3; i < args.length; i++) {
            rCommand = rCommand.concat(" ").concat(args[i]);
        }
        
        try {
            rAccess.executeCommand(rCommand);
            
            byte buffer[];
            
            while ((buffer = rAccess.nextBlockFromInputStream()) != null) {
                System.out.write(buffer);
                System.out.flush();
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("executeCommand", "Exception: " + e.getMessage());
            System.out.println("-1");
        }        
    }

    /* 
     * Executes a command on remote machine without reading its output
     */
    public synchronized void _executeCommand2(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        String rCommand = args[2];
        
        for (int i = 3; i < args.length; i++) {
            rCommand = rCommand.concat(" ").concat(args[i]);
        }

        try {
            rAccess.executeCommand2(rCommand);
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("executeCommand", "Exception: " + e.getMessage());
            System.out.println("-1");
        }        
    }

    public synchronized void _executeSxrBin(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 3) {
            System.out.println("Not enough argument");
            return;
        }
        
        String rCommand = args[2];
        
        for (int i = 3; i < args.length; i++) {
            rCommand = rCommand.concat(" ").concat(args[i]);
        }
        
        try {
            rAccess.executeSxrBin(rCommand);
            
            byte buffer[];

            while ((buffer = rAccess.nextBlockFromInputStream()) != null) {
                System.out.write(buffer);
                System.out.flush();
            }
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("executeCommand", "Exception: " + e.getMessage());
            System.out.println("-1");
        }    
    }

    /**
     * Pings the server if it's still running
     * 
     * @param rAccess
     * @param args
     * @param outputLog
     * 
     * @return ping to the server in the server specified by AgentPort in client properties
     */
    public void _pingSxrAgentServer(RemoteAccess rAccess, String[] args, OutputLog outputLog) {
        if (args.length < 2) {
            System.out.println("Not enough argument");
            return;
        }

        try {
            System.out.println(rAccess.returnPing());
        }catch(Exception e) {
            outputLog.writeToOnlyFileLogLn("getFileFromArborpath",
                                           "Exception: " + e.getMessage());
            System.out.println("-1");
        }            
    }

}
