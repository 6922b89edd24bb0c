/*
 * Static state shared by the plugin classes: instance, YAML paths, startup flag and error flags.
 */
package com.dranovex.plugin.main;

public class Vars {
	public static String [] worlds;
	public static boolean LoadOnStartup;
	public static String customPath = "worlds.load.custom", 
			genPath = "MoreWorlds.";
	public static Boolean Error = false;
	public static MoreWorlds plugin;
	public static Boolean ErrorwhileLoading = false;
	



}
