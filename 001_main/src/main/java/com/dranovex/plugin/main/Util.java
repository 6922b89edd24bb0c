/*
 * Static helpers for a Bukkit plugin that teleports players between worlds, creates, loads and
 * removes extra worlds, and keeps one stored inventory per player and world. World settings pass
 * through Generatorconfig: createWorld builds a WorldCreator with constructCreator, which records
 * each accepted value with toyml, and loadWorld later reads the same keys through readYml into
 * loadCreator and loadWorldSettings. The names of created worlds are kept as a list in Worldconfig
 * under customPath, which createWorld appends to and removeWorld shrinks. The shared flags Error
 * and ErrorwhileLoading are set by the builders; loadWorld clears ErrorwhileLoading before
 * loadCreator and checks it after, while createWorld checks Error after constructCreator and
 * clears it on its refusal paths. Inventories are stored as serialized strings in an inventorys
 * folder inside each world directory.
 */
package com.dranovex.plugin.main;

import static com.dranovex.plugin.main.Vars.*;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

import net.minecraft.util.org.apache.commons.io.FileDeleteStrategy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Difficulty;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * Every method here is static; the state they use (plugin, msgPre, the config paths, permission
 * names and flags) comes from the static import of Vars.
 */
public class Util {
	
	/**
	 * Handles a two-argument command: args[0] is the player to move and args[1] the world, e.g.
	 * "Steve nether". Messages go to sender, while snd decides the permission: if snd's name
	 * equals the player's, PermTeleportSelf is needed, otherwise PermTeleportOther. Returns true
	 * once an online player was processed, even when permission was lacking or a listener
	 * cancelled the teleport, and false for bad arguments, an unknown player or a world that
	 * cannot be found or loaded.
	 */
	public static boolean worldtp(String[] args,CommandSender sender,CommandSender snd){
		if(args.length<3){
			if(args.length>1){
				World target=Bukkit.getWorld(args[1].toLowerCase());		//Checks if World is loaded
		        Player source=null;
		        // Bukkit.getPlayer gives null when no player matches, and instanceof is false for
		        // null, so an unknown name ends here with false.
		        if(Bukkit.getPlayer(args[0].toLowerCase()) instanceof Player){}
		        else{sender.sendMessage(msgPre+"The Player is invalid");return false;}
		        source=Bukkit.getServer().getPlayer(args[0].toLowerCase());
		        if(target!=null){
		        	// source cannot be null at this point because the check above already returned
		        	// for a missing player.
		        	if(source.isOnline() && source!=null){
		                if(snd.getName().equalsIgnoreCase(source.getName())){
		                	if(snd.hasPermission(PermTeleportSelf)){
		                		// The event carries the player, the name of the world being left
		                		// and the lowercased target; a listener that cancels it stops the
		                		// teleport without changing the result.
		                		PlayerWorldTeleportEvent e=new PlayerWorldTeleportEvent(source,source.getWorld().getName(),args[1].toLowerCase());
		                		Bukkit.getServer().getPluginManager().callEvent(e);
		                		if(!e.isCancelled()){
		                			// The destination is always the spawn location of the target
		                			// world, never a stored position.
		                			source.teleport(Bukkit.getWorld(args[1].toLowerCase()).getSpawnLocation());
		                		}
		        				}
		                	else{
		        					sender.sendMessage(msgPre+ChatColor.RED+"You haven't permission to teleport yourself via command");
		        					} 
		                		} 
		                else{
		                	if(snd.hasPermission(PermTeleportOther)){
		                		PlayerWorldTeleportEvent e=new PlayerWorldTeleportEvent(source,source.getWorld().getName(),args[1].toLowerCase());
		                		Bukkit.getServer().getPluginManager().callEvent(e);
		                		if(!e.isCancelled()){
		                			source.teleport(Bukkit.getWorld(args[1].toLowerCase()).getSpawnLocation());
		                		}
		        				}
		                	else{
		        					sender.sendMessage(msgPre+ChatColor.RED+"You haven't permission to teleport other Players");
		        					}
		                }
		        		return true;
		            }
		            else{
		            	sender.sendMessage(msgPre+ChatColor.RED+"The Player you specified isn't online");
		                return true;
		               }
		        }
		        else{					//If World isn't loaded
		        		// For a world that is not loaded, a load is only attempted when
		        		// LoadOnStartup is not true or the player is offline; otherwise, or when
		        		// loadWorld returns false, control reaches the "doesn't exist" message
		        		// below.
		        		if(LoadOnStartup!=true || !source.isOnline()){
			        		// After a successful load the same self/other permission split as for
			        		// a loaded world is repeated.
			        		if(loadWorld(args[1].toLowerCase())){
			        			sender.sendMessage(msgPre+ChatColor.GREEN+"Loaded World "+args[1]);
			        			if(snd.getName().equalsIgnoreCase(source.getName())){
			        				if(snd.hasPermission(PermTeleportSelf)){
			        					PlayerWorldTeleportEvent e=new PlayerWorldTeleportEvent(source,source.getWorld().getName(),args[1].toLowerCase());
			        					Bukkit.getServer().getPluginManager().callEvent(e);
			        					if(!e.isCancelled()){
			        						source.teleport(Bukkit.getWorld(args[1].toLowerCase()).getSpawnLocation());
			        						}
			        					}
			        				else{
			        					sender.sendMessage(msgPre+ChatColor.RED+"You haven't permission to teleport yourself via command");
			        					} 
			        				}
			        			else{
			        				if(snd.hasPermission(PermTeleportOther)){
			        					PlayerWorldTeleportEvent e=new PlayerWorldTeleportEvent(source,source.getWorld().getName(),args[1].toLowerCase());
			        					Bukkit.getServer().getPluginManager().callEvent(e);
			        					if(!e.isCancelled()){
			        						source.teleport(Bukkit.getWorld(args[1].toLowerCase()).getSpawnLocation());
			        						}
			        					}
			        				else{
			        					sender.sendMessage(msgPre+ChatColor.RED+"You haven't permission to teleport other Players");
			        					}
			        				}
			        			return true;
		        					} 
		        			}
		        // Reached when the world is unloaded and either no load was tried or loadWorld
		        // refused it, e.g. because its generator config is missing.
		        sender.sendMessage(msgPre+"The world you speciefied doesn't exists - Please create World with : createnw <WorldName>");
		        return false;
		   
		       }
			}
			else{
				// Fewer than two arguments.
				sender.sendMessage(msgPre+"Invalid amount of Arguments");
			}
			}
		else{
			// Three or more arguments.
			sender.sendMessage(msgPre+"Invalid amount of Arguments");
		}
		return false;
	}
	
	/**
	 * Teleports p itself to the spawn of WorldName, with no permission check of its own. Returns
	 * true whenever the world is or becomes loaded, also when a listener cancels the event, and
	 * false after telling the player the world does not exist.
	 */
	public static boolean worldtpcmd(String WorldName, Player p){
        WorldName=WorldName.toLowerCase();
		World target=Bukkit.getWorld(WorldName);
        // The player is looked up again by name, so source is the server's current Player object
        // for that name.
        Player source=Bukkit.getServer().getPlayer(p.getName());
        if(target!=null){
        	PlayerWorldTeleportEvent e=new PlayerWorldTeleportEvent(source,source.getWorld().getName(),WorldName.toLowerCase());
        	Bukkit.getServer().getPluginManager().callEvent(e);
            if(!e.isCancelled()){
            	source.teleport(target.getSpawnLocation());
            }
            return true;
        	}
        else{
        	// With LoadOnStartup set, an unloaded world is treated as nonexistent and no load is
        	// attempted.
        	if(LoadOnStartup==false){
            	if(loadWorld(WorldName.toLowerCase())){
                p.sendMessage(msgPre+ChatColor.GREEN+"Loaded World "+WorldName);
                // The event is fired only after the load succeeded, so a listener can look up the
                // new world by its name.
                PlayerWorldTeleportEvent e=new PlayerWorldTeleportEvent(source,source.getWorld().getName(),WorldName.toLowerCase());
                Bukkit.getServer().getPluginManager().callEvent(e);
                if(!e.isCancelled()){
                	source.teleport(Bukkit.getWorld(WorldName.toLowerCase()).getSpawnLocation());
                }
                return true;
            	}
        	}
        p.sendMessage(msgPre+ChatColor.RED+"The World you want to teleport to doesn't exists ! Create it with /createnw");
        return false;
       }
	}
	
	/**
	 * Sends one message per loaded world, with each name lowercased; an empty world list sends
	 * nothing.
	 */
	public static void printNames(CommandSender sender){
		Iterator<World> worlds = Bukkit.getWorlds().iterator();
		while(worlds.hasNext())
		{
		    World w = worlds.next();
		    String wName = w.getName().toLowerCase();
		    sender.sendMessage(msgPre+wName);
		}
	}
	
	public static void addWorldsToConf(){
	}
	
	public static boolean loadWorld(String worldname){
		// The name is lowercased so it matches both the config keys and the folder name. A name
		// outside the world container, a world that is already loaded, a world without generator
		// config or one with an invalid generator value gives false without creating anything.
		worldname=worldname.toLowerCase();
		// Canonical path checking rejects names such as "../other" that would resolve outside the
		// server's world container.
		if(!isInWorldContainer(worldname)){return false;}
		World w = Bukkit.getWorld(worldname); 
		if(w==null){			//If World isn't loaded
			if(readYml("Enviroment",worldname)==null){return false;}
			WorldCreator creator = new WorldCreator(worldname); 	//Loads an World with specified Parameters 
			// The flag is shared and may still be set from an earlier failed load, so it is
			// cleared right before loadCreator can set it again.
			ErrorwhileLoading=false;
			creator = loadCreator(creator,worldname);
			if(ErrorwhileLoading==true){return false;}
			w = creator.createWorld(); 							//Creates World
			// Stored settings are applied only after createWorld, because they act on the World
			// object that exists from then on.
			w = loadWorldSettings(w,worldname);
			return true;
			}
		else{return false;}
		}

	/**
	 * Expects exactly four arguments: name, environment, type and structures, e.g. "lobby normal
	 * flat true". An existing loaded world is reported and gives true; wrong counts, a name
	 * outside the world container, invalid values or the nether/flat mix give false. On success
	 * the world is created, given default settings and its name appended to the custom world list.
	 */
	public static boolean createWorld(String[] args,MoreWorlds plugin,CommandSender sender){
		if(args.length==0){sender.sendMessage(msgPre+"You have to specify some things ;)");return false;}
		if(!isInWorldContainer(args[0].toLowerCase())){sender.sendMessage(msgPre+ChatColor.RED+"Invalid World name : "+args[0]);return false;}
		World w=Bukkit.getWorld(args[0].toLowerCase());
		if(w==null){
			if(args.length<5){
				if(args.length>3){
					sender.sendMessage(msgPre+ChatColor.DARK_GREEN+"Starting World creation of "+args[0]);
					// constructCreator stores each valid value in Generatorconfig as it goes, so
					// those keys are already written when one of the refusals below happens.
					WorldCreator creator=constructCreator(args,sender,plugin);
					// The nether/flat check runs after constructCreator and clears Error, because
					// constructCreator may have set it for another argument.
					if((args[1].equalsIgnoreCase("nether") && args[2].equalsIgnoreCase("flat"))){
						sender.sendMessage(msgPre+ChatColor.RED+"You can't combine Nether and Flat");
						Error=false;
						return false;
						}
		
            		// Error is set by constructCreator for any unrecognised environment, type or
            		// structures value; it is cleared before returning so the next creation starts
            		// clean.
            		if(Error==true){sender.sendMessage(msgPre+ChatColor.RED+"Creation of World "+args[0]+" failed !");Error=false;return false;}
            		w=creator.createWorld();
            		// Writes the settings keys that loadWorldSettings needs later when the world
            		// is loaded again by loadWorld.
            		w=modifyWorldToDefault(w);		//applies default world settings
    				if(plugin.Worldconfig.getStringList(customPath)==null){		//If no custom worlds list exists
    					List<String> wo=new ArrayList<String>();
    					// The name is added as typed, not lowercased; removeWorld compares names
    					// ignoring case.
    					wo.add(args[0]);
    					plugin.Worldconfig.set(customPath, wo);
    					plugin.getLogger().info("Custom Worlds list is null - creating");
    				}
    				else{
    					List<String> wo = plugin.Worldconfig.getStringList(customPath);
    					wo.add(args[0]);
    					plugin.Worldconfig.set(customPath, wo);
    					plugin.getLogger().info("Adding World to LoadList");
            		}
    				plugin.saveCustomConfig();
            		sender.sendMessage(msgPre+ChatColor.GREEN+"Successfully created world "+args[0]);
               	    return true;
            		}
				else{
					sender.sendMessage(msgPre+ChatColor.RED+"Invalid Argument amount");
				return false;
					}
				}	
			else{
				sender.sendMessage(msgPre+ChatColor.RED+"Invalid Argument amount");
				return false;
				}
			}
		else{
			sender.sendMessage(msgPre+ChatColor.RED+"The world already exists ! Please choose other Name !");
			return true;
			}	
	}
	
	/**
	 * Maps args[1] to the environment, args[2] to the world type and args[3] to structure
	 * generation, and writes each accepted raw value under genPath plus the lowercased name.
	 * Example: "lobby End Amplified false" gives THE_END, AMPLIFIED and no structures, with "End",
	 * "Amplified" and "false" stored, which loadCreator later compares ignoring case. An invalid
	 * part only sends a message and sets Error, leaving the creator's default for that part, so
	 * the caller must check Error.
	 */
	public static WorldCreator constructCreator(String args[],CommandSender s,MoreWorlds plugin) { 	//used by createWorld
		String WorldName=args[0].toLowerCase();
		WorldCreator c=new WorldCreator(WorldName); 
		String Structures=args[3];
		String Type=args[2];
		String Enviroment=args[1];
        if(Enviroment.equalsIgnoreCase("normal")){
        	c.environment(World.Environment.NORMAL);
        	toyml(Enviroment,"Enviroment",WorldName);
        	}
        else if(Enviroment.equalsIgnoreCase("end")){
        	c.environment(World.Environment.THE_END);
        	toyml(Enviroment,"Enviroment",WorldName);
        	}
        
        else if(Enviroment.equalsIgnoreCase("nether")){
        	c.environment(World.Environment.NETHER);
        	toyml(Enviroment,"Enviroment",WorldName);
        	}
        
        else{
            s.sendMessage(msgPre+"Invalid Enviroment : "+Enviroment);
            s.sendMessage(msgPre+"Valid : Normal/Nether/End");
        	Error=true;
        	}
       
        
        if(Type.equalsIgnoreCase("flat")){
        	c.type(WorldType.FLAT);
        	toyml(Type,"Type",WorldName);
        	}
        else if(Type.equalsIgnoreCase("amplified")){
        	c.type(WorldType.AMPLIFIED);
        	toyml(Type,"Type",WorldName);
        	}
        else if(Type.equalsIgnoreCase("normal")){
        	c.type(WorldType.NORMAL);
        	toyml(Type,"Type",WorldName);
        	}
        else if(Type.equalsIgnoreCase("largebiomes")){
        	c.type(WorldType.LARGE_BIOMES);
        	toyml(Type,"Type",WorldName);
        	}
        else
        {
            s.sendMessage(msgPre+"Invalid Type : "+Type);
            s.sendMessage(msgPre+"Valid : Flat/Amplified/LargeBiomes");
            Error=true;
            }
        
        if(Structures.equalsIgnoreCase("true")){
        	c.generateStructures(true);
        	toyml(Structures,"Structures",WorldName);
        	}
        else if(Structures.equalsIgnoreCase("false")){
        	c.generateStructures(false);
        	toyml(Structures,"Structures",WorldName);
        	}
        else
        {
            s.sendMessage(msgPre+"Structures can only be True or False");
            Error=true;
            }
        plugin.saveCustomConfig();
        return c;
        }	
	
	/**
	 * This only sets the value on Generatorconfig. The world name is lowercased so these keys
	 * match what readYml looks up, e.g. world "Lobby" and key "Type" give genPath+"lobby.Type".
	 */
	public static void toyml(String value,String path,String WorldName){		//used by constructCreator
		String Path=genPath+WorldName.toLowerCase()+"."+path;
		plugin.Generatorconfig.set(Path,value);
		}
	
	/**
	 * Applies fixed defaults to a new world and stores each one as a string key: spawn kept in
	 * memory, monsters and animals allowed, EASY difficulty stored as code "1", PVP on.
	 * defaultGamemode "0" is only stored in the config and is read back by getDefaultGameMode.
	 */
	public static World modifyWorldToDefault(World w){			//used by createWorld
		w.setKeepSpawnInMemory(true);
		toyml("true","KeepSpawnInMemory",w.getName().toLowerCase());
		w.setSpawnFlags(true, true);
		toyml("true","AllowMonsters",w.getName().toLowerCase());
		toyml("true","AllowAnimals",w.getName().toLowerCase());
		w.setDifficulty(Difficulty.EASY);
		toyml("1","Difficulty",w.getName().toLowerCase());
		toyml("0","defaultGamemode",w.getName().toLowerCase());
		w.setPVP(true);
		toyml("true","PVP",w.getName().toLowerCase());
		return w;
		}
	
	/**
	 * Keys have the form genPath + lowercased world name + "." + key. A key that is not present
	 * gives null, and loadCreator and loadWorldSettings call equalsIgnoreCase on the result, so
	 * every key they read must exist for that world; loadWorld refuses a world without Enviroment.
	 */
	public static String readYml(String path,String WorldName){			//used by various methods - reads values from yml
		return plugin.Generatorconfig.getString(genPath+WorldName.toLowerCase()+"."+path);
		}
	
	/**
	 * Reads Enviroment, Type and Structures back from Generatorconfig and applies them to wc with
	 * the same value sets constructCreator accepts, e.g. a stored "largebiomes" gives
	 * LARGE_BIOMES. An unrecognised value is logged and sets ErrorwhileLoading, but the creator is
	 * still returned, so loadWorld must check the flag before creating the world.
	 */
	public static WorldCreator loadCreator(WorldCreator wc,String WorldName){			//used by loadWorld
		String Enviroment=readYml("Enviroment",WorldName);
		String Type=readYml("Type",WorldName);
	    String Structures=readYml("Structures",WorldName);
	    if(Enviroment.equalsIgnoreCase("normal")){
	        	wc.environment(World.Environment.NORMAL);
	        	}
	        else if(Enviroment.equalsIgnoreCase("end")){
	        	wc.environment(World.Environment.THE_END);
	        	}
	        else if(Enviroment.equalsIgnoreCase("nether")){
	        	wc.environment(World.Environment.NETHER);
	        	}
	        else{
		        plugin.getLogger().info("Invalid Enviroment : "+Enviroment);
		        plugin.getLogger().info("Please Check your Generator Config");
	        	// A value that is not recognised sets ErrorwhileLoading, which loadWorld turns into
	        	// a false result before the world is created.
	        	ErrorwhileLoading=true;
	        	}
	        if(Type.equalsIgnoreCase("flat")){
	        	wc.type(WorldType.FLAT);
	        	}
	        else if(Type.equalsIgnoreCase("amplified")){
	        	wc.type(WorldType.AMPLIFIED);
	        	}
	        else if(Type.equalsIgnoreCase("normal")){
	        	wc.type(WorldType.NORMAL);
	        	}
	        else if(Type.equalsIgnoreCase("largebiomes")){
	        	wc.type(WorldType.LARGE_BIOMES);
	        	}
	        else{
		        plugin.getLogger().info("Invalid Type : "+Type);
		        plugin.getLogger().info("Please Check your Generator Config");
	        	ErrorwhileLoading=true;
	        	}
	        if(Structures.equalsIgnoreCase("true")){
	        	wc.generateStructures(true);
	        	}
	        else if(Structures.equalsIgnoreCase("false")){
	        	wc.generateStructures(false);
	        	}
	        else{
		        plugin.getLogger().info("Structures can only be True or False");
		        plugin.getLogger().info("Please Check your Generator Config");
		        ErrorwhileLoading=true;
	        	}
	        return wc;
	}
	
	/**
	 * Applies the five stored settings to a loaded world. Each key is read before any is used, so
	 * all five must exist for WorldName, which holds for worlds that passed modifyWorldToDefault
	 * or createDefaultGeneratorConfig.
	 */
	public static World loadWorldSettings(World w,String WorldName){		//used by loadWorld
		WorldName=WorldName.toLowerCase();
		String KeepSpawnInMemory=readYml("KeepSpawnInMemory",WorldName);
		String AllowMonsters=readYml("AllowMonsters",WorldName);
		String AllowAnimals=readYml("AllowAnimals",WorldName);
		String Difficulty1=readYml("Difficulty",WorldName);
		String PVP=readYml("PVP",WorldName);
		// Any value other than "true", ignoring case, turns keeping the spawn in memory off.
		if(KeepSpawnInMemory.equalsIgnoreCase("true")){
			w.setKeepSpawnInMemory(true);
			}
		else{
			w.setKeepSpawnInMemory(false);
			}
		// Only the four true/false combinations are applied; any other pair is logged and the
		// world keeps the spawn flags it was created with.
		if(AllowMonsters.equalsIgnoreCase("true") && AllowAnimals.equalsIgnoreCase("true")){
			w.setSpawnFlags(true, true);
			}
		else if(AllowMonsters.equalsIgnoreCase("true") && AllowAnimals.equalsIgnoreCase("false")){
			w.setSpawnFlags(true, false);
			}
		else if(AllowMonsters.equalsIgnoreCase("false") && AllowAnimals.equalsIgnoreCase("false")){
			w.setSpawnFlags(false, false);
			}
		else if(AllowMonsters.equalsIgnoreCase("false") && AllowAnimals.equalsIgnoreCase("true")){
			w.setSpawnFlags(false, true);			
			}
		else{
			plugin.getLogger().info("There ist an Error with Generator Config for World "+WorldName+"  At AllowMonster or AllowAnimals");
			}
		// Codes "0" to "3" map to PEACEFUL, EASY, NORMAL and HARD, the same codes
		// createDefaultGeneratorConfig writes; other values are logged and the difficulty stays
		// unchanged.
		if(Difficulty1.equalsIgnoreCase("0")){
			w.setDifficulty(Difficulty.PEACEFUL);
			}
		else if(Difficulty1.equalsIgnoreCase("1")){
			w.setDifficulty(Difficulty.EASY);
			}
		else if(Difficulty1.equalsIgnoreCase("2")){
			w.setDifficulty(Difficulty.NORMAL);
			}
		else if(Difficulty1.equalsIgnoreCase("3")){
			w.setDifficulty(Difficulty.HARD);
			}
		else{
			plugin.getLogger().info("There ist an Error with Generator Config for World "+WorldName+"  At Difficulty");
			}
		// As with the spawn setting, anything other than "true" turns PVP off.
		if(PVP.equalsIgnoreCase("true")){
			w.setPVP(true);
			}
		else{
			w.setPVP(false);
			}
		return w;
		}

	/**
	 * Removes a world that is in the custom world list, matched ignoring case: the name is dropped
	 * from a copy of the list, the world is unloaded with saving, its folder deleted and the
	 * shortened list written back to Worldconfig. Returns true only when the folder was deleted; a
	 * name not in the list is refused even if a world folder with that name exists.
	 */
	public static boolean removeWorld(String WorldName,CommandSender sender){
		WorldName=WorldName.toLowerCase();
		List<String> worlds=plugin.Worldconfig.getStringList(customPath);		//Loads all custom worlds from config
		// An empty list (no custom worlds created) is refused before any lookup.
		if(worlds.isEmpty()){
			sender.sendMessage(msgPre+"You should create a World before you want to remove one ;)");
			return false;
		}
		Iterator<String> it=worlds.iterator();
		while(it.hasNext()){
			String wn=it.next();
			if(wn.equalsIgnoreCase(WorldName)){						//checks if world exists
				// Removing through the iterator changes the list during iteration without a
				// ConcurrentModificationException; only the first match is handled, because every
				// path below returns.
				it.remove(); 
				// The world is unloaded (saving first) before its folder is deleted, so the server
				// no longer has the world's files in use. A world that stays loaded is not deleted.
				if(Bukkit.unloadWorld(WorldName, true)){}
				else{sender.sendMessage(msgPre+ChatColor.RED+"The World you want to remove doesn't exists !");if(Bukkit.getWorld(WorldName)!=null){return false;}}
				plugin.getServer().unloadWorld(WorldName, true);
				try { 
					// deleteWorldFolder gives false when the name resolves outside the container
					// or no such directory exists; in both cases the shortened list is still
					// written back.
					if(deleteWorldFolder(WorldName)){
						plugin.Worldconfig.set(customPath,worlds);
						sender.sendMessage(msgPre+ChatColor.GREEN+"Successfully deleted World !");
						return true;
					} 
					else{
						sender.sendMessage(msgPre+"Error while deleting world directory - Delete it manually");
						plugin.Worldconfig.set(customPath,worlds);
						return false;
					}
				} catch (IOException e) {
					e.printStackTrace();
					plugin.getLogger().info("Please Report this to the author : ExampleDev");
					sender.sendMessage(msgPre+"Error while deleting world directory - Delete it manually");
					plugin.Worldconfig.set(customPath,worlds);
					return false;
				}
			}
		}
		sender.sendMessage(msgPre+ChatColor.RED+"The World you want to remove doesn't exists !");
		return false;
	}
	
	/**
	 * Resolves both the world container and the named directory to canonical paths and accepts the
	 * name only when the directory lies strictly below the container. Example: container "/srv/mc"
	 * and name "lobby" give "/srv/mc/lobby", which starts with "/srv/mc/"; a name of "." resolves
	 * to the container itself and is refused. Any IOException while resolving counts as not
	 * inside.
	 */
	private static boolean isInWorldContainer(String worldName){
		try{
			File base=plugin.getServer().getWorldContainer().getCanonicalFile();
			File dir=new File(base,worldName).getCanonicalFile();
			return dir.getPath().startsWith(base.getPath()+File.separator);
		}catch(IOException e){
			return false;
		}
	}
	
	/**
	 * Deletes the world directory for the lowercased name, returning false without deleting
	 * anything when the name leaves the container or the directory does not exist.
	 */
	public static boolean deleteWorldFolder(String WorldName) throws IOException {	//Deletes WorldFolder
		WorldName = WorldName.toLowerCase();
		if(!isInWorldContainer(WorldName))
			return false;
		// Example: an absolute container path of "/srv/mc/." becomes "/srv/mc/" after removing its
		// last character and "/srv/mc/lobby" after the name is appended.
		String path = plugin.getServer().getWorldContainer().getAbsolutePath();	//returns pathname
		path = path.substring(0, path.length() - 1);     					//strips trailing "."
		path = path+WorldName.toLowerCase();								//adds world directory

		File worldDir = new File(path);										//builds path to world directory
		// FileDeleteStrategy.FORCE removes each entry, including subdirectories with their
		// contents, and then the emptied world directory itself.
		if (worldDir.isDirectory()) {										//Check for World folder
			for (File wd : worldDir.listFiles()) 							//deletes every entry of the world folder
				FileDeleteStrategy.FORCE.delete(wd);						//deletes single files
			FileDeleteStrategy.FORCE.delete(worldDir);						//deletes directory / world
			return true;
			}	
		else
			return false;
	}		
	
	/**
	 * Accepts exactly one argument, the world name, and returns the result of removeWorld.
	 */
	public static boolean removeWorldCommand(String[] args,CommandSender sender){
		if(args.length<2 && args.length>0){
        	return removeWorld(args[0],sender);
		}
    else
    {
        sender.sendMessage(msgPre+ChatColor.RED+invalidArgumentAmount);
        return false;
    	}
	}
	
	/**
	 * Returns the stored defaultGamemode string, "0" for worlds set up by this class, or null when
	 * the world has no such key.
	 */
	public static String getDefaultGameMode(String world){
		world=world.toLowerCase();
		return readYml("defaultGamemode", world);
	}
	/**
	 * Writes the settings keys from a live world's current state into Generatorconfig, using the
	 * same string codes loadWorldSettings reads. Only the settings keys are written, not
	 * Enviroment, Type or Structures, so loadWorld still refuses such a world unless those keys
	 * exist too. Always returns true.
	 */
	public static boolean createDefaultGeneratorConfig(World w){
        String KeepSpawnInMem=Boolean.toString(w.getKeepSpawnInMemory());
        String AllowMonsters=Boolean.toString(w.getAllowMonsters());
        String AllowAnimals=Boolean.toString(w.getAllowAnimals());
		String PVP=Boolean.toString(w.getPVP());
		String WorldName=w.getName().toLowerCase();
		Difficulty dif=w.getDifficulty();
		String Difficultyto;
		// Maps the difficulty to the codes "0" to "3"; any other value is logged and stored as
		// "1", the EASY code.
		if(dif.equals(Difficulty.PEACEFUL)){
			Difficultyto="0";
			}
		else if(dif.equals(Difficulty.EASY)){
			Difficultyto="1";
			}
		else if(dif.equals(Difficulty.NORMAL)){
			Difficultyto="2";
			}
		else if(dif.equals(Difficulty.HARD)){
			Difficultyto="3";
			}
		else{
			plugin.getLogger().info("Unknow Difficulty for World "+w.getName());
			plugin.getLogger().info("Using : Easy");
			Difficultyto="1";
			}
		// No gamemode is read from the world: the message is always logged and "0" is always
		// stored.
		plugin.getLogger().info("Unknow Gamemode for World "+w.getName()+"  Using: Survival");
		toyml(KeepSpawnInMem,"KeepSpawnInMemory",WorldName);
		toyml(AllowMonsters,"AllowMonsters",WorldName);
		toyml(AllowAnimals,"AllowAnimals",WorldName);
		toyml(Difficultyto,"Difficulty",WorldName);
		toyml("0","defaultGamemode",WorldName);
		toyml(PVP,"PVP",WorldName);
		return true;
	}
	
	/**
	 * Replaces the online player's inventory with the one stored for WorldName at
	 * container/world/inventorys/PlayerName.inv, with the player name used as typed. On a first
	 * visit there is no file, so an empty player inventory is serialized and written first, and
	 * the player then receives empty contents. Returns false when that file cannot be written or
	 * the stored file cannot be read.
	 */
	public static boolean loadInventory(String WorldName,String PlayerName){
		WorldName=WorldName.toLowerCase();
    	// Built the same way as in deleteWorldFolder, e.g. "/srv/mc/." becomes "/srv/mc/lobby" for
    	// world "lobby".
    	String path = plugin.getServer().getWorldContainer().getAbsolutePath();	//returns pathname
        path = path.substring(0, path.length() - 1);     					//strips trailing "."
        path = path+WorldName;												//adds world directory
        String InventoryPath=path+"/inventorys";
        String PlayerInventoryPath=InventoryPath+"/"+PlayerName+".inv";
        File InvFile=new File(PlayerInventoryPath);
        File InvDir=new File(InventoryPath);
        if (InvDir.exists()) {
        
        }
        else{
        	// Creates the inventorys folder and any missing parents so the FileWriter below can
        	// create the file.
        	InvDir.mkdirs();
        }
        if(InvFile.exists()) {
        
        } 
        else { 	
        // A holder-less inventory of type PLAYER serves as the empty template to serialize.
        Inventory inv=Bukkit.getServer().createInventory(null, InventoryType.PLAYER);
        String StringInv=InventoryStringDeSerializer.InventoryToString(inv);
        try {
			FileWriter writer = new FileWriter(InvFile);
			writer.write(StringInv);
			writer.close();
			} catch (IOException e) {
				plugin.getLogger().info("There is an Error while creating Empty Inventory for Player "+PlayerName+ " in World "+WorldName);
				e.printStackTrace();
				return false;
				}
	    	}
        
        //Open Inv
        String inventory = loadStringFromFile(InvFile);
        // loadStringFromFile gives null only when the file cannot be found or opened.
        if(inventory==null){
        	plugin.getLogger().info("There is an Error while Reading Inventory File for Player "+PlayerName+" in World "+WorldName+"...Missing Permissions ?");
        	return false;
            }
        Inventory linv=InventoryStringDeSerializer.StringToInventory(inventory);
        // Only the contents are copied from the deserialized inventory; updateInventory then sends
        // the new contents to the player's client.
        Bukkit.getServer().getPlayer(PlayerName).getInventory().setContents(linv.getContents());
        Bukkit.getServer().getPlayer(PlayerName).updateInventory();
        return true;
	}
	 
	/**
	 * Serializes the online player's current inventory and overwrites the file for world source at
	 * container/world/inventorys/PlayerName.inv, the same path loadInventory reads. Returns false
	 * only when writing fails.
	 */
	public static boolean saveInventory(String source,String PlayerName){
		source=source.toLowerCase();
    	String path=plugin.getServer().getWorldContainer().getAbsolutePath();	//returns pathname
        path=path.substring(0, path.length() - 1);     					//strips trailing "."
    	path=path+source;												//adds world directory
        String InventoryPath=path+"/inventorys";
        String PlayerInventoryPath=InventoryPath+"/"+PlayerName+".inv";
        File InvFile=new File(PlayerInventoryPath);
        File InvDir=new File(InventoryPath);
        if (InvDir.exists()) {
        }
        else{
                InvDir.mkdirs();
        }
        // The player must be online for getPlayer to return them, since the result is used
        // directly.
        Inventory inv=Bukkit.getServer().getPlayer(PlayerName).getInventory();
        String StringInv=InventoryStringDeSerializer.InventoryToString(inv);
        try {
			FileWriter writer = new FileWriter(InvFile);
			writer.write(StringInv);
			writer.close();
		} catch (IOException e) {
			plugin.getLogger().info("There is an Error while saving Inventory for Player "+PlayerName+ " in World "+source);
			e.printStackTrace();
			return false;
		}
        return true;
	}
	
	/**
	 * The delimiter \Z matches only at the end of input, so next() returns the whole file as one
	 * token. A missing file gives null; an empty file has no token, so next() throws
	 * NoSuchElementException, which is not caught here.
	 */
	public static String loadStringFromFile(File f){
	    try {
			Scanner sc=new Scanner(f).useDelimiter("\\Z");
			String s = sc.next();
			sc.close();
			return s;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	


}
