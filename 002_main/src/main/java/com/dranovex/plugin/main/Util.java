/*
 * Creates, reloads, lists and teleports to worlds for the plugin's commands. createWorld takes
 * name, environment, type and structures and passes them to constructCreator, which maps them onto
 * a WorldCreator and records them in the generator config under MoreWorlds.<lowercase name>.<key>.
 * modifyWorldToDefault applies fixed settings and records them the same way, and the name is added
 * to worlds.load.custom. loadWorld reverses this path: readYml fetches the stored strings,
 * loadCreator rebuilds the creator and loadWorldSettings reapplies the settings. Validation
 * results pass through the static flags Vars.Error and Vars.ErrorwhileLoading, and all config
 * access goes through Vars.plugin, so MoreWorlds.onEnable must have run first.
 */
package com.dranovex.plugin.main;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Util {


/**
 * Only exactly two arguments are accepted: args[0] is the player name and args[1] is the world
 * name. The method returns false for a bad argument count, an unknown player or a world that
 * cannot be found or loaded, and true after a teleport or the offline message.
 */
public static boolean worldtp(String[] args, CommandSender sender )
{
	if(args.length < 3 && args.length > 1)
	{
		World target =Bukkit.getWorld(args[1].toLowerCase());
		Player source = null;
		if (Bukkit.getPlayer(args[0]) instanceof Player)
			{
				source = Bukkit.getServer().getPlayer(args[0].toLowerCase());
			
			}
		else {
			sender.sendMessage("The Player is invalid");
			return false;
		}
		if (target == null)	
			{
			
			// A world that is not loaded is loaded on demand unless LoadOnStartup is true and the
			// player is online. For example, with LoadOnStartup false the left side is true, so
			// loadWorld runs and the player is sent to the new spawn. Otherwise control falls
			// through to the message and the final return false.
			if (!(Vars.LoadOnStartup && source.isOnline()) && loadWorld(args[1].toLowerCase())) {sender.sendMessage(ChatColor.GREEN + "Loaded World "+args[1]); source.teleport(Bukkit.getWorld(args[1].toLowerCase()).getSpawnLocation()); return true;}
			sender.sendMessage("The world you speciefied doesn't exists - Please create World with : createnw <WorldName>");
			
			}
		else {
			
			if (source != null && source.isOnline()) {	
				source.teleport(target.getSpawnLocation());
				
				return true;
			}	
			else
			{
				sender.sendMessage(ChatColor.RED + "The Player you specified isn't online");
				
				return true;
			}
			
		}
			}
	
	else 
		sender.sendMessage("Invalid amount of Arguments"); 
	return false;

}

/**
 * The world is looked up with the name as given, but it is loaded under the lowercased name.
 * On-demand loading happens only when LoadOnStartup is false, and it requires a player that Bukkit
 * can resolve by name.
 */
public static boolean worldtpcmd(String WorldName, Player p)
{
	World target = Bukkit.getWorld(WorldName);
	Player source = Bukkit.getServer().getPlayer(p.getName());
	if (target == null) 
		{
		if (Vars.LoadOnStartup == false){
			if (loadWorld(WorldName.toLowerCase())){

				p.sendMessage(ChatColor.GREEN + "Loaded World "+WorldName); 
				source.teleport(Bukkit.getWorld(WorldName.toLowerCase()).getSpawnLocation());
			return true;
			}}
			p.sendMessage(ChatColor.RED+"The World you want to teleport to doesn't exists ! Create it with /createnw"); 
			return false;
		}
	else{
		source.teleport(target.getSpawnLocation()); 
	
	return true;	}
			

}

/**
 * Sends one message per loaded world, with each name lowercased.
 */
public static void printNames(CommandSender sender)
{		
	Iterator<World> worlds=Bukkit.getWorlds().iterator();
	while (worlds.hasNext())
	{ World w= worlds.next();
	String wName = w.getName().toLowerCase();
			sender.sendMessage(wName);	
	
	
	}
		
 }
public static void addWorldsToConf()
{
	

}
/**
 * This returns true only if the world was not loaded and has now been created from its saved
 * generator settings. A listed world is loaded under the name as listed, which is the name its
 * folder was created with.
 */
public static boolean loadWorld(String worldname)
{
	// The argument is matched case-insensitively against the custom list, so the world loads under
	// the stored spelling. For example, "myworld" becomes "MyWorld" when that is listed. If
	// several entries match, the last one wins.
	for (String wn : Vars.plugin.Worldconfig.getStringList(Vars.customPath)) if (wn.equalsIgnoreCase(worldname)) worldname = wn;
	World w = Bukkit.getWorld(worldname);
	if (w == null)
	{
		WorldCreator creator = new WorldCreator(worldname);
		// The world needs Enviroment, Type and Structures under MoreWorlds.<lowercase name>.
		// Without Enviroment, or with an invalid value, false is returned and nothing is created.
		if (readYml("Enviroment", worldname) == null) return false;
		// The flag is cleared here because loadCreator only ever sets it to true.
		Vars.ErrorwhileLoading = false;
		creator = loadCreator(creator, worldname);
		if (Vars.ErrorwhileLoading) return false;
		w = creator.createWorld();
	 	// readYml lowercases the name itself, so the stored spelling still finds the settings.
	 	w = loadWorldSettings(w, worldname);
	  	return true; 
	} 
	
	return false; 
}

/**
 * Exactly four arguments are expected: args[0] is the name, args[1] the environment, args[2] the
 * type and args[3] whether structures are generated.
 */
public static boolean createWorld(String[] args, MoreWorlds plugin, CommandSender sender)
{
	
	
	if (args.length == 0)
	{
		sender.sendMessage("You have to specify some things ;)"); 
		return false;
	}
	
	
	// Existence is checked with the lowercased name, but the world is created and listed under
	// args[0] as typed.
	World w = Bukkit.getWorld(args[0].toLowerCase());
	if (w == null)
	{
		if (args.length < 5 && args.length > 3){
			
			sender.sendMessage(ChatColor.DARK_GREEN +"Starting World creation of " + args[0]);
			// constructCreator records the values and saves the files before the nether/flat check
			// and before Vars.Error is tested. A rejected request therefore still leaves its valid
			// entries in GeneratorConfig.yml.
			WorldCreator creator = constructCreator(args, sender, plugin);
			if (args[1].equalsIgnoreCase("nether") && args[2].equalsIgnoreCase("flat") )
				{
				sender.sendMessage(ChatColor.RED + "You can't combine Nether and Flat");
				return false;
				}
			if (Vars.Error==true){ sender.sendMessage(ChatColor.RED + "Creation of World " + args[0] + " failed !"); return false;}
			w = creator.createWorld();
		    w = modifyWorldToDefault(w);
		    
		    
			if (plugin.Worldconfig.getStringList(Vars.customPath) == null)
			{   
				List<String> wo = new ArrayList<String>();
				wo.add(args[0]);
				
				plugin.Worldconfig.set(Vars.customPath, wo);
				plugin.getLogger().info("Custom Worlds list is null - creating");
				
				
			
			}
			else {
				
				// The name is appended without a duplicate check and in its typed case; loadWorld
				// later maps case-insensitive arguments back to this spelling.
				List<String> wo = plugin.Worldconfig.getStringList(Vars.customPath);
				wo.add(args[0]);
				plugin.Worldconfig.set(Vars.customPath, wo);
				plugin.getLogger().info("Adding World to LoadList");
				
				}
			 
			// This writes all three files, so the new list entry and the generator values reach
			// disk together.
			plugin.saveCustomConfig();
		sender.sendMessage(ChatColor.GREEN + "Successfully created world " + args[0]);
		return true;
		}else
			{sender.sendMessage(ChatColor.RED + "Invalid Argument amount");return false;}
	}else{

		sender.sendMessage(ChatColor.RED + "The world already exists ! Please choose other Name !");
		return true;
	}
	
}

/**
 * Each valid value both configures the creator and is recorded with its typed spelling through
 * toyml. An invalid value sends a message to the sender and sets Vars.Error, but the remaining
 * checks still run, so every problem in one call is reported.
 */
public static WorldCreator constructCreator(String[] args, CommandSender s, MoreWorlds plugin)
	{
	// each creation attempt starts without an error from a previous one
	Vars.Error = false;
	WorldCreator c = new WorldCreator(args[0]);
	String WorldName, Structures, Type, Enviroment; 
	WorldName = args[0];
	 Structures = args[3];
 	 Type = args[2];
 	 Enviroment =args[1];
 	if (Enviroment.equalsIgnoreCase("normal"))
 		 {c.environment(World.Environment.NORMAL); toyml(Enviroment, "Enviroment", WorldName);}
 	else if (Enviroment.equalsIgnoreCase("end"))
 		 {c.environment(World.Environment.THE_END); toyml(Enviroment, "Enviroment", WorldName);}
 	else if (Enviroment.equalsIgnoreCase("nether"))
 		 {c.environment(World.Environment.NETHER);toyml(Enviroment, "Enviroment", WorldName);}
 	else { s.sendMessage("Invalid Enviroment : "+ Enviroment); s.sendMessage("Valid : Normal/Nether/End");Vars.Error=true;}
 	
 	if (Type.equalsIgnoreCase("flat"))
		 {c.type(WorldType.FLAT); toyml(Type, "Type", WorldName);}
	else if (Type.equalsIgnoreCase("amplified"))
		 {c.type(WorldType.AMPLIFIED); toyml(Type, "Type", WorldName);}
	else if (Type.equalsIgnoreCase("normal"))
	 	 {c.type(WorldType.NORMAL);toyml(Type, "Type", WorldName);}
	else if (Type.equalsIgnoreCase("largebiomes"))
		 {c.type(WorldType.LARGE_BIOMES);toyml(Type, "Type", WorldName);}
	else { s.sendMessage("Invalid Type : "+ Type); s.sendMessage("Valid : Flat/Amplified/LargeBiomes"); Vars.Error=true;}
	
	if (Structures.equalsIgnoreCase("true"))
		{c.generateStructures(true); toyml(Structures, "Structures", WorldName);}
	else if (Structures.equalsIgnoreCase("false"))
		 {c.generateStructures(false); toyml(Structures, "Structures", WorldName);}
	else {	s.sendMessage("Structures can only be True or False");  Vars.Error=true;}
	
	// Whatever was recorded so far is saved right away, whether or not the caller then creates the
	// world.
	plugin.saveCustomConfig();
	return c;
	}

/**
 * Builds the key as genPath + lowercase name + "." + path, so "MyWorld" with "Type" becomes
 * "MoreWorlds.myworld.Type". The value stays in memory until saveCustomConfig runs.
 */
public static void toyml(String value, String path, String WorldName)
{
	Vars.plugin.Generatorconfig.set(Vars.genPath+WorldName.toLowerCase()+"."+path, value);
}
/**
 * The fixed settings are recorded as the strings that loadWorldSettings parses. For example,
 * Difficulty "1" maps back to EASY, the same value that is set here.
 */
public static World modifyWorldToDefault(World w)
{
	w.setKeepSpawnInMemory(true); toyml("true","KeepSpawnInMemory", w.getName().toLowerCase());
	w.setSpawnFlags(true, true); toyml("true","AllowMonsters", w.getName().toLowerCase()); toyml("true","AllowAnimals", w.getName().toLowerCase());
	w.setDifficulty(Difficulty.EASY); toyml("1","Difficulty", w.getName().toLowerCase());
	
	
	// defaultGamemode is only recorded; no game mode is applied to the world here.
	toyml("0","defaultGamemode", w.getName().toLowerCase());
	w.setPVP(true); toyml("true","PVP", w.getName().toLowerCase());
	return w;
		
}

/**
 * Returns null when the key is missing. loadCreator and loadWorldSettings call equalsIgnoreCase on
 * the results, so every key they read must be present.
 */
public static String readYml (String path, String WorldName)
{
	
	 return Vars.plugin.Generatorconfig.getString(Vars.genPath+WorldName.toLowerCase()+"."+path);
}


/**
 * Uses the same value mapping as constructCreator, but writes problems to the server log instead
 * of to a sender. The three checks are independent, so several problems can be logged in one call.
 */
public static WorldCreator loadCreator(WorldCreator wc, String WorldName)
{
	String Enviroment,  Type, Structures;
	Enviroment = readYml("Enviroment",WorldName);
 	Type = readYml("Type",WorldName);
 	Structures = readYml("Structures",WorldName);

 	
 	// An invalid value is logged and flagged; loadWorld then creates no world.
 	if (Enviroment.equalsIgnoreCase("normal"))
		 {wc.environment(World.Environment.NORMAL);}
	else if (Enviroment.equalsIgnoreCase("end"))
		 {wc.environment(World.Environment.THE_END); }
	else if (Enviroment.equalsIgnoreCase("nether"))
		 {wc.environment(World.Environment.NETHER);}
	else { Vars.plugin.getLogger().info("Invalid Enviroment : "+ Enviroment);
			Vars.plugin.getLogger().info("Please Check your Generator Config");
			Vars.ErrorwhileLoading=true;
		}
 	
 	if (Type.equalsIgnoreCase("flat"))
		 {wc.type(WorldType.FLAT); }
	else if (Type.equalsIgnoreCase("amplified"))
		 {wc.type(WorldType.AMPLIFIED); }
	else if (Type.equalsIgnoreCase("normal"))
	 	 {wc.type(WorldType.NORMAL);}
	else if (Type.equalsIgnoreCase("largebiomes"))
		 {wc.type(WorldType.LARGE_BIOMES);}
	else { Vars.plugin.getLogger().info("Invalid Type : "+ Type); 
		   Vars.plugin.getLogger().info("Please Check your Generator Config");
			Vars.ErrorwhileLoading=true;
		 }
	
	if (Structures.equalsIgnoreCase("true"))
		{wc.generateStructures(true); }
	else if (Structures.equalsIgnoreCase("false"))
		 {wc.generateStructures(false); }
	else {	Vars.plugin.getLogger().info("Structures can only be True or False"); 
		Vars.plugin.getLogger().info("Please Check your Generator Config");
		Vars.ErrorwhileLoading=true;
		}
	
  
     // The creator is returned even after an error; loadWorld checks the flag before it uses the
     // creator.
     return wc;
}

/**
 * Any value other than "true" turns KeepSpawnInMemory and PVP off. The spawn flags change only for
 * the four true/false pairs, and any other pair is logged and leaves them unchanged. Difficulty
 * "0" to "3" maps to PEACEFUL, EASY, NORMAL and HARD, so "2" gives NORMAL, and any other value is
 * logged and leaves the difficulty unchanged.
 */
public static World loadWorldSettings(World w, String WorldName)
{
	WorldName = WorldName.toLowerCase();
	String KeepSpawnInMemory,AllowMonsters,AllowAnimals,Difficulty1,PVP;
	KeepSpawnInMemory=readYml("KeepSpawnInMemory",WorldName);
	AllowMonsters=readYml("AllowMonsters",WorldName); 
	AllowAnimals=readYml("AllowAnimals",WorldName); 
	Difficulty1=readYml("Difficulty",WorldName); 
	PVP=readYml("PVP",WorldName);
	
	if (KeepSpawnInMemory.equalsIgnoreCase("true"))
		{w.setKeepSpawnInMemory(true); }
	else w.setKeepSpawnInMemory(false);
	
	if (AllowMonsters.equalsIgnoreCase("true")&& AllowAnimals.equalsIgnoreCase("true"))
		{w.setSpawnFlags(true,true);}
	else if (AllowMonsters.equalsIgnoreCase("true")&& AllowAnimals.equalsIgnoreCase("false"))
			{w.setSpawnFlags(true,false); }
	else if (AllowMonsters.equalsIgnoreCase("false")&& AllowAnimals.equalsIgnoreCase("false"))
			 {w.setSpawnFlags(false,false); }
	else if (AllowMonsters.equalsIgnoreCase("false")&& AllowAnimals.equalsIgnoreCase("true"))
		 	{w.setSpawnFlags(false,true); }
	else 
		 Vars.plugin.getLogger().info("There ist an Error with Generator Config for World " + WorldName + "  At AllowMonster or AllowAnimals");
		

	
	if (Difficulty1.equalsIgnoreCase("0"))
		{w.setDifficulty(Difficulty.PEACEFUL); }
	else if (Difficulty1.equalsIgnoreCase("1"))
		 {w.setDifficulty(Difficulty.EASY); }
	else if (Difficulty1.equalsIgnoreCase("2"))
	 	 {w.setDifficulty(Difficulty.NORMAL); }
	else if (Difficulty1.equalsIgnoreCase("3"))
		 {w.setDifficulty(Difficulty.HARD); }
	else  Vars.plugin.getLogger().info("There ist an Error with Generator Config for World " + WorldName + "  At Difficulty");
	
	if (PVP.equalsIgnoreCase("true"))
		{w.setPVP(true); }
	else {w.setPVP(false);}
	

	return w;
}



}
