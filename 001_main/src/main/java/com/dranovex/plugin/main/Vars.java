package com.dranovex.plugin.main;

import org.bukkit.ChatColor;
import org.mcstats.Metrics;

/**
 * Shared mutable state. Values are filled in by onEnable and rewritten by the reload command.
 */
public class Vars {
	//variables like error messages, permissions, config paths etc.
	
	public static String[] worlds; //all worlds
	public static boolean LoadOnStartup; //if autoload worlds
	public static String customPath = "worlds.load.custom"; //path of the custom worlds in Worlds.yml
	public static String genPath = "MoreWorlds.";
	public static Boolean Error = false;
	public static MoreWorlds plugin; //Main instance
	public static Boolean ErrorwhileLoading = false; //Got error in load?
	public static String internalError = "Seems like there is an internal error !";
	public static String invalidArgumentAmount = "Invalid amount of Arguments !";
	/**
	 * Fallback when Config.yml lacks a signprefix. It is compared to the sign's first line
	 * ignoring case.
	 */
	public static String SignPrefix = "[WorldTP]";
	public static String msgPre = ChatColor.YELLOW + "[MoreWorlds] ";
	public static String warnpre = "[WARN] ";
	public static boolean useWorldInventories;
	public static boolean useMetrics;
	/**
	 * Stays null until sendStats has run.
	 */
	public static Metrics metrics;
	
	
   // Perms nodes
	public static String PermTeleportSelf = "moreworlds.tpmyself";
	public static String PermTeleportOther = "moreworlds.tpother";
	
}
