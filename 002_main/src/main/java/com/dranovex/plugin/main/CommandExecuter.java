package com.dranovex.plugin.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandExecuter implements CommandExecutor{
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
			return Util.worldtp(args,sender);
		}
		if(command.getName().equalsIgnoreCase("listworlds")){ //Listen if "listworlds" was triggered
			Util.printNames(sender);
			return true;
		}
		// Returning false makes the server show the command's usage text.
		return false;
	}
}
