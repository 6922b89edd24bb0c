/*
 * Sends each of the plugin's six commands, matched by name ignoring case, to its handler. World
 * creation, teleport, listing and removal go to Util, and Util's boolean becomes the command
 * result. Reload and metrics work here on the plugin's config and the static settings in Vars.
 * Returning false tells Bukkit the command was not handled, so it shows the usage text.
 */
package com.dranovex.plugin.main;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandExecuter implements CommandExecutor{
	/**
	 * Handed to Util.createWorld and used by the reload and metrics commands to reach Config.yml.
	 */
	private MoreWorlds plugin;
	public CommandExecuter(MoreWorlds plugin){
		this.plugin = plugin;
	}
	//Normal commandexecutor
	public boolean onCommand(CommandSender sender,Command command,String label,String[] args){
		if (command.getName().equalsIgnoreCase("createnw")) { //Listen if "createnw" was triggered
			return Util.createWorld(args,plugin,sender);
		}
		if (command.getName().equalsIgnoreCase("worldtp")) { //Listen if "worldtp" was triggered
			// The sender itself, the console too, is the one whose name and permissions count.
			return Util.worldtp(args,sender,sender);
		}
		if(command.getName().equalsIgnoreCase("listworlds")){ //Listen if "listworlds" was triggered
			Util.printNames(sender);
			return true;
		}
		if(command.getName().equalsIgnoreCase("rmworld")){ //Listen if "rmworld" was triggered
			return Util.removeWorldCommand(args,sender);
		}
		// Re-reads all three YAML files from disk, then copies the settings into Vars again; the
		// getBoolean defaults are the same values FirstRun writes, so a missing key gives the same
		// setting as a fresh config.
		if(command.getName().equalsIgnoreCase("MoreWorldsReload")){ //Listen if "reload" was triggered 
			plugin.reloadCustomConfig();
			sender.sendMessage(Vars.msgPre + ChatColor.GREEN + "Successfully reloaded World Generator configs");
			Vars.LoadOnStartup = plugin.config.getBoolean("moreworlds.config.loadonstatup",true);
			Vars.useWorldInventories = plugin.config.getBoolean("moreworlds.config.useWorldInventorys",false);
			Vars.useMetrics = plugin.config.getBoolean("moreworlds.config.UseMetrics",true);
			plugin.getLogger().info("Using world Inventories ? : " + Vars.useWorldInventories);
			String pre = plugin.config.getString("moreworlds.portals.signprefix");
            // A missing prefix keeps whatever Vars.SignPrefix holds now, so after switching to a
            // custom prefix and deleting the key, the custom one stays in force until restart.
            if (pre == null){
                plugin.getLogger().info("Sign Prefix not set in Config.yml - Using default : [WorldTP]");
            } else {
            	Vars.SignPrefix = pre;
            }
            plugin.getLogger().info("Current Sign Prefix is : " + Vars.SignPrefix);
			return true; 
		}
		if(command.getName().equalsIgnoreCase("MoreWorldsMetrics")){
			// The toggled flag is written to Config.yml before metrics are started or stopped;
			// saveCustomConfig also writes the in-memory Worlds.yml and GeneratorConfig.yml.
			Vars.useMetrics = !Vars.useMetrics;
			plugin.config.set("moreworlds.config.UseMetrics",Vars.useMetrics);
			plugin.saveCustomConfig();
			plugin.reloadConfig();
			if(Vars.useMetrics){
				sender.sendMessage(ChatColor.GREEN + "Metrics enabled :) Thank you");
				// Vars.metrics stays null when metrics were off at startup, because onEnable only
				// calls sendStats when the flag is on.
				if(Vars.metrics == null){ //metrics were never started
					plugin.sendStats();
				} else {
					try{
						Vars.metrics.enable();
					}catch(IOException e){
						e.printStackTrace();
					}
				}
				
			} else{
				sender.sendMessage(ChatColor.RED + "Plugin Metrics has been disabled :(");
				if(Vars.metrics != null){
					try {
						Vars.metrics.disable();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return true;
		}
		return false; 
	}
}
