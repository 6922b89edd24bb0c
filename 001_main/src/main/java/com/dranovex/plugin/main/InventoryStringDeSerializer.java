package com.dranovex.plugin.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Turns an inventory into text and back, for the .inv files of Util.saveInventory and
 * Util.loadInventory. The text is the size, then slot#material#amount#durability for each filled
 * slot, all ended by ";". The size comes first so the text is never empty, because
 * Util.loadStringFromFile cannot read an empty file.
 */
public class InventoryStringDeSerializer {
	
	public static String InventoryToString(Inventory inv){
		StringBuilder text = new StringBuilder(inv.getSize() + ";");
		for(int slot = 0; slot < inv.getSize(); slot++){
			ItemStack item = inv.getItem(slot);
			if(item != null){ //empty slots are left out
				text.append(slot + "#" + item.getType().name() + "#" + item.getAmount() + "#" + item.getDurability() + ";");
			}
		}
		return text.toString();
	}
	
	//Always gives back a player sized inventory
	public static Inventory StringToInventory(String text){
		Inventory inv = Bukkit.createInventory(null, InventoryType.PLAYER);
		String[] parts = text.split(";");
		for(int i = 1; i < parts.length; i++){ //parts[0] is the size
			String[] item = parts[i].split("#");
			inv.setItem(Integer.parseInt(item[0]), new ItemStack(Material.valueOf(item[1]), Integer.parseInt(item[2]), Short.parseShort(item[3])));
		}
		return inv;
	}
}
