/*
 * Plugin entry point and owner of the three YAML files: Config.yml, Worlds.yml and
 * GeneratorConfig.yml. onEnable publishes the instance in Vars, registers the listener and the
 * command executor, and loads the files. It then fills in any empty file, copies settings into
 * Vars, loads the custom worlds and may start metrics. reloadCustomConfig must run before FirstRun
 * and loadCustomWorlds, which use the File and FileConfiguration fields it sets. saveCustomConfig
 * writes all three files together.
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
import org.mcstats.Metrics;

public class MoreWorlds extends JavaPlugin{
	//Initialising vars
	public FileConfiguration config = null;
	public FileConfiguration Generatorconfig = null;
	public FileConfiguration Worldconfig = null;
	public File WorldFile = null;
	public File configFile = null;
	public File GeneratorFile = null;
	private CommandExecuter cmdexe;
	/**
	 * Set only at the end of onEnable, so it is still null while configs and worlds load;
	 * Vars.plugin is the reference assigned first.
	 */
	public static MoreWorlds plugin;
    
	@Override
	public void onEnable(){
		//plugin config stuff :)
		Vars.plugin = this;
		// Vars.plugin is assigned just above, before this, because MainListener logs through
		// Vars.plugin.
		getServer().getPluginManager().registerEvents(new MainListener(), this);
		cmdexe = new CommandExecuter(this);
		// Each name must be declared in plugin.yml; for an undeclared name getCommand returns null
		// and setExecutor throws.
		getCommand("createnw").setExecutor(cmdexe);
		getCommand("worldtp").setExecutor(cmdexe);
		getCommand("listworlds").setExecutor(cmdexe);
		getCommand("rmworld").setExecutor(cmdexe);
		getCommand("MoreWorldsReload").setExecutor(cmdexe);
		getCommand("MoreWorldsMetrics").setExecutor(cmdexe);
		/*Initialize all configuration files*/
		//Checks if needed ones exist, create them if not
		reloadCustomConfig();
		// Depends on reloadCustomConfig having set every File and FileConfiguration field.
		FirstRun();
		//Load Config Settings && logging settings
		Vars.LoadOnStartup = config.getBoolean("moreworlds.config.loadonstatup",true);
		Vars.useWorldInventories = config.getBoolean("moreworlds.config.useWorldInventorys",false);
		Vars.useMetrics = config.getBoolean("moreworlds.config.UseMetrics",true);
		getLogger().info("Using world Inventories ? : " + Vars.useWorldInventories);
		String pre = config.getString("moreworlds.portals.signprefix");
        if (pre == null){
            getLogger().info("Sign Prefix not set in Config.yml - Using default : [WorldTP]");
        } else {
        	Vars.SignPrefix = pre;
        }
        getLogger().info("Current Sign Prefix is : " + Vars.SignPrefix);
		loadCustomWorlds(); //Load worlds in Worlds.yml in autostart true
		plugin = this;
		//Starting metrics
		if(Vars.useMetrics){
			getLogger().info("Metrics enabled ! Don't want that ? use /MoreWorldMetrics");
			sendStats();
		} else {
			getLogger().info("Metrics disabled ! use /MoreWorldMetrics to enable : It would be great :)");
			
		}
	}
	
	@Override
	public void onDisable(){
		saveCustomConfig();
	}
	
	//creates the file handles if needed and loads the configs
	public void reloadCustomConfig() {
	    // File handles are made only once, but every call re-parses all three files and replaces
	    // the FileConfiguration objects, so unsaved in-memory changes are lost; a missing file
	    // loads as an empty configuration.
	    if (configFile == null) {
	    configFile = new File(getDataFolder(), "Config.yml");
	    }
	    if (WorldFile == null) {
	    	WorldFile = new File(getDataFolder(),"Worlds.yml");
	    }
	    if(GeneratorFile == null){
	    	GeneratorFile = new File(getDataFolder(),"GeneratorConfig.yml");
	    }
	    config = YamlConfiguration.loadConfiguration(configFile); //Load Config.yml
	    Worldconfig = YamlConfiguration.loadConfiguration(WorldFile); //Load Worlds.yml
	    Generatorconfig = YamlConfiguration.loadConfiguration(GeneratorFile); //Load GeneratorConfig.yml
	}
	
	/**
	 * Each getter loads all three files lazily if its own configuration has not been loaded yet.
	 */
	public FileConfiguration getCustomConfig() { //Get Config.yml
        if (config == null) {
            reloadCustomConfig();
        }
        return config;
    }
	public FileConfiguration getWorldConfig() { //Get Worlds.yml 
        if (Worldconfig == null) {
            reloadCustomConfig();
        }
        return Worldconfig;
    }
	public FileConfiguration getGeneratorConfig() { //Get GeneratorConfig.yml
        if (Generatorconfig == null) {
            reloadCustomConfig();
        }
        return Generatorconfig;
    }
    public void saveCustomConfig() { //Save all config
        // Writes nothing unless all six fields are set. Files are saved in the order Config,
        // Worlds, Generator, so an IOException on one leaves the later files unsaved.
        if (config == null || configFile == null || WorldFile == null || Worldconfig == null || Generatorconfig == null || GeneratorFile == null) {
        getLogger().info("There is an internal Error");
        } else {
        	try {
        		config.save(configFile);
        		Worldconfig.save(WorldFile);
        		Generatorconfig.save(GeneratorFile);
        	} catch (IOException ex) {
        		getLogger().info("Error while saving Config Files");
        		ex.printStackTrace();
        	}
        }
        
    }
	
    //Checks if all needded files exist create them if not && loads world settings :)
    public void FirstRun() {
    	// File.length is 0 both for a missing and for an empty file, so either case triggers
    	// defaults; with worlds "World" and "world_nether" loaded, worlds.load.default becomes
    	// ["world", "world_nether"].
    	if (WorldFile.length() == 0) { //if Worlds.yml doesn't exists
    		List<String> worlds = new ArrayList<String>(); // create temp variable
    		for (World w : Bukkit.getWorlds()) { //get all Worlds
    			worlds.add(w.getName().toLowerCase()); //add to variable
    		}
    		getLogger().info("No Worlds.yml found - Creating one with defaults"); //logg
    		Worldconfig.set("worlds.load.default", worlds); //Add them go Worlds.yml with path : worlds.load.default
    		saveCustomConfig();
    	}
    	if (configFile.length() == 0) {
    		getLogger().info("No Config.yml found - Creating one with defaults");
    		config.set("moreworlds.config.loadonstatup", true);
            config.set("moreworlds.portals.signprefix", "[WorldTP]");
            config.set("moreworlds.config.useWorldInventorys", false);
            config.set("moreworlds.config.UseMetrics", true);
            saveCustomConfig();
    	}
    	if (GeneratorFile.length() == 0){ 
    		getLogger().info("No GeneratorConfig.yml found - Creating one with defaults");
    		for (World w : Bukkit.getWorlds()) {
    			// A world whose defaults cannot be built is only logged; the loop carries on with
    			// the remaining worlds.
    			if(!Util.createDefaultGeneratorConfig(w)){
    				getLogger().info("Error while getting world Settings");
    			}
    		}
        	saveCustomConfig();
    	}
    }
    
    public void loadCustomWorlds(){
    	// Reads Vars.LoadOnStartup, so Config.yml must be read into Vars first; only names under
    	// Vars.customPath are loaded, not the worlds.load.default list.
    	if(Vars.LoadOnStartup){ //check if need to load world's onstart
    		List<String> worlds = Worldconfig.getStringList(Vars.customPath);
    		for(String wn : worlds){
    			getLogger().info("Loading World " + wn);
    			// A false result from Util.loadWorld is logged as the world already being loaded,
    			// and the loop continues.
    			if(!Util.loadWorld(wn)){
    				getLogger().info("The World " + wn + " is already loaded !");     
    			}
    		}
    	}
    }
    //Return main instance
    public MoreWorlds getInst(){
    	return this;
    }
    
    public void sendStats(){
        try {
        	// Each call builds a new Metrics and replaces Vars.metrics; if the constructor throws,
        	// the earlier instance is kept.
        	Vars.metrics = new Metrics(this);
        	Vars.metrics.start();
        	
		} catch (IOException e) {
			
			e.printStackTrace();
		}
    }
}
