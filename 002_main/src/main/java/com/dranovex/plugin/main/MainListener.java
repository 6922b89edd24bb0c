package com.dranovex.plugin.main;

import org.bukkit.block.Sign;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class MainListener implements Listener{
	
	/**
	 * A right-click on a sign whose first line is [WorldTP], ignoring case, teleports the player to
	 * the world on the second line.
	 */
	@EventHandler(priority=EventPriority.NORMAL)
	public void onInteract(PlayerInteractEvent e){
		if(e.getAction() == Action.RIGHT_CLICK_BLOCK && e.getClickedBlock().getState() instanceof Sign){ //check if Sign was clicked
			Sign s = (Sign) e.getClickedBlock().getState();
			if(s.getLine(0).equalsIgnoreCase("[WorldTP]")){
				Util.worldtpcmd(s.getLine(1), e.getPlayer());
			}
		}
	}
}
