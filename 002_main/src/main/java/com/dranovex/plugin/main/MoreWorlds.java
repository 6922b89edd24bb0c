/*
 * Runs as the Bukkit plugin entry point. On enable it publishes itself through Vars.plugin,
 * registers a listener, and routes three commands to one executor. It then loads three YAML files
 * from the data folder, writes defaults the first time, reads the load-on-startup flag and loads
 * the listed custom worlds. The config and file fields are public and shared with Util, which
 * reads and changes them through Vars.plugin. On disable all three files are saved.
 */
package com.dranovex.plugin.main;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class MoreWorlds extends JavaPlugin{
	public FileConfiguration config = null, 
			Generatorconfig = null,
			Worldconfig 	= null;
	public File WorldFile = null,
			configFile = null, 
			GeneratorFile = null;
	private CommandExecuter cmdexe;
	/**
	 * This is assigned only at the end of onEnable; Util reaches the instance through Vars.plugin
	 * instead.
	 */
	public static MoreWorlds plugin; // main plugin instance
		
public void onEnable() { 
// This must be set before loadCustomWorlds, because Util.loadWorld reads the world list and
// generator config through Vars.plugin.
Vars.plugin = this;
getLogger().info("Starting MoreWorlds Plugin");
getServer().getPluginManager().registerEvents(new MainListener(),this);
	cmdexe = new CommandExecuter(this);
	getCommand("createnw").setExecutor(cmdexe);
	getCommand("worldtp") .setExecutor(cmdexe);
	getCommand("listworlds").setExecutor(cmdexe);
	// The files are loaded first: FirstRun tests the File fields and writes into the loaded
	// configs, and the flag read below comes from config.
	reloadCustomConfig();
	FirstRun();
	// The key must be spelled the same as the one FirstRun writes, and a missing key counts as
	// true.
	Vars.LoadOnStartup = config.getBoolean("moreworlds.config.loadonstatup",true);
	loadCustomWorlds();
	plugin = this;
	

}
public void onDisable() { 
	saveCustomConfig();
	
}

public void reloadCustomConfig() {
    if (configFile == null) {
    configFile = new File(getDataFolder(), "Config.yml");
    }
    if (WorldFile == null) {
        WorldFile = new File(getDataFolder(), "Worlds.yml");
        }
    if (GeneratorFile == null) {
        GeneratorFile = new File(getDataFolder(), "GeneratorConfig.yml");
        }
    config = YamlConfiguration.loadConfiguration(configFile);
    Worldconfig = YamlConfiguration.loadConfiguration(WorldFile);
    Generatorconfig = YamlConfiguration.loadConfiguration(GeneratorFile);
    }

public FileConfiguration getCustomConfig() {
    if (config == null) {
        reloadCustomConfig();
    }
    return config;
    
}
public FileConfiguration getWorldConfig() {
    if (Worldconfig == null) {
        reloadCustomConfig();
    }
    return Worldconfig;
    
}
public FileConfiguration getGeneratorConfig() {
    if (Generatorconfig == null) {
        reloadCustomConfig();
    }
    return Generatorconfig;
    
}

public void saveCustomConfig() {
    // All six fields are set only by reloadCustomConfig, so a call before it logs a message and
    // writes nothing.
    if (config == null || configFile == null ||WorldFile==null || Worldconfig==null || Generatorconfig==null || GeneratorFile==null) {
    getLogger().info("There is an internal Error");
    return;
    }
    try {
    config.save(configFile);
    Worldconfig.save(WorldFile);
    Generatorconfig.save(GeneratorFile);
    } catch (IOException ex) {
    getLogger().info("Error while saving Custom Config File");
    }
    }

/**
 * Each branch calls saveCustomConfig, which writes all three files, so a later exists() check in
 * the same run finds the files that an earlier branch created.
 */
public void FirstRun(){	
if (!WorldFile.exists())
{
	List<String> worlds = new ArrayList<String>();
	for (World w: Bukkit.getWorlds())
	{
		worlds.add(w.getName().toLowerCase());
	}
	// Stores the lowercased names of the worlds loaded at this point, such as "world", under the
	// default list; loadCustomWorlds reads only the custom list.
	Worldconfig.set("worlds.load.default", worlds);

saveCustomConfig();

}
if (!configFile.exists())
{
	config.set("moreworlds.config.loadonstatup",true);
	saveCustomConfig();
}
if (!GeneratorFile.exists())
{
	saveCustomConfig();
}
}

/**
 * Each name in worlds.load.custom goes to Util.loadWorld, which returns false both when the world
 * is already loaded and when its stored generator settings are missing or invalid.
 */
public void loadCustomWorlds()
{
	if (Vars.LoadOnStartup)
	{	
	List<String> worlds = Worldconfig.getStringList(Vars.customPath);
	for(String wn: worlds)
	{
		this.getLogger().info("Loading World "+wn);
		if (Util.loadWorld(wn)){}
		else this.getLogger().info("The World "+wn+" is already loaded !");
	}	
	
}

}

public MoreWorlds getInst()
{
	return this;
}
}
