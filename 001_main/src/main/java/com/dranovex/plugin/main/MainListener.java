/*
 * Handles sign portals and the effects of a world switch. A right-click on a sign whose first line
 * matches the portal prefix teleports the player to the world named on line two. Writing such a
 * sign needs a permission, or the sign is broken. On a PlayerWorldTeleportEvent, it sets the
 * destination world's default game mode and, if enabled, swaps per-world inventories; bad config
 * cancels the event.
 */
package com.dranovex.plugin.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;

public class MainListener implements Listener{
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onInteract(PlayerInteractEvent e){
		Player p = e.getPlayer(); //get Player
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK){ //check if clicked a block
			// For RIGHT_CLICK_BLOCK the clicked block is present; getState gives a snapshot, read
			// once for the type check and once for the text.
			if(e.getClickedBlock().getState() instanceof Sign){ //check if Sign was clicked
				Sign s = (Sign) e.getClickedBlock().getState();
				// Matching ignores case, so with the default prefix a sign reading "[worldtp]"
				// also works as a portal.
				if(s.getLine(0).equalsIgnoreCase(Vars.SignPrefix)){ //if prefix matched
					if(p.hasPermission("moreworlds.usesignportal")){ //check permission && if yes
						// The world name is lowercased before teleporting, so a sign reading
						// "Nether" sends the player to "nether".
						Util.worldtpcmd(s.getLine(1).toLowerCase(), p);
					} else { //if not
						p.sendMessage(Vars.msgPre + ChatColor.RED + "You haven't Permission to use sign portals !");
					}
				}
			}
		} else {
			return;
		}
	}
	
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onSignChange(SignChangeEvent e){
		if(e.getLine(0).equalsIgnoreCase(Vars.SignPrefix)){//check if prefix matched
			Player p = e.getPlayer(); //get Player
			if(p.hasPermission("moreworlds.createsignportal")){ //check permission and if yes
				// The lookup uses line two exactly as typed; a world that is not loaded only adds
				// a warning, and the sign is kept so a portal can be made before its world exists.
				if(Bukkit.getWorld(e.getLine(1)) == null){
					p.sendMessage(Vars.msgPre + ChatColor.GREEN + "Sucessfully created sign portal," + ChatColor.RED + " the World " + e.getLine(1) + " doesn't exists yet !");
				} else {
					p.sendMessage(Vars.msgPre + ChatColor.GREEN + "Sucessfully created sign portal");
				}
				
			} else { //if not
				// Cancelling stops the new text from being applied, and breakNaturally then drops
				// the sign as an item.
				e.setCancelled(true);
				e.getBlock().breakNaturally(); //break the sign
				p.sendMessage(Vars.msgPre + ChatColor.RED + "You haven't Permission to create a sign portal");
			}
		}
	}
	
	
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onWorldTeleport(PlayerWorldTeleportEvent e){
		// The destination name is lowercased for the lookup; a null result is taken as a broken
		// generator entry.
		String gm = Util.getDefaultGameMode(e.getDestinationWorld().toLowerCase());
		Player p = e.getPlayer();
		if(gm == null){
			p.sendMessage(Vars.msgPre + ChatColor.RED + "The Generator Configuration is damaged ! Please contact an Administrator");
			Vars.plugin.getLogger().info(ChatColor.RED + "The Generator Config for the world " + e.getDestinationWorld() + " is damaged !");
			e.setCancelled(true);
			return;
		}
		// Only the strings "0", "1" and "2" are accepted; any other value, such as "3" or
		// "creative", goes to the final branch and cancels.
		if(gm .equalsIgnoreCase("0")){
			p.setGameMode(GameMode.SURVIVAL);
		}
		else if(gm .equalsIgnoreCase("1")){
			p.setGameMode(GameMode.CREATIVE);
		}
		else if(gm .equalsIgnoreCase("2")){
			p.setGameMode(GameMode.ADVENTURE);
		}
		else{
			Vars.plugin.getLogger().info(ChatColor.RED + "There is an Error in your GeneratorConfig at defautlGamemode ! Only can be 0,1,2");
			p.sendMessage(Vars.msgPre + ChatColor.RED + "There is an Error with World Gamemode ...Please contact you Server Administrator");
			e.setCancelled(true);
			return;
		}
		// The inventory swap runs after the game mode checks, so a cancelled teleport keeps the
		// player's inventory.
		if (Vars.useWorldInventories){
			// The order matters: the current inventory is saved under the source world before
			// clearing, and clearing before loading keeps the old items out of the destination's
			// inventory.
			Util.saveInventory(e.getSourceWorld(), e.getPlayer().getName());
			Bukkit.getServer().getPlayer(e.getPlayer().getName()).getInventory().clear();
			Util.loadInventory(e.getDestinationWorld(),e.getPlayer().getName());
		}
		e.getPlayer().sendMessage(Vars.msgPre + ChatColor.GREEN + "Changed Gamemode to World default !");
		
	}
}
