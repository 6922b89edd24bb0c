/*
 * Cancellable Bukkit event that carries a player plus source and destination world names as plain
 * strings. Listeners read these names and may cancel the switch.
 */
package com.dranovex.plugin.main;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public final class PlayerWorldTeleportEvent extends Event implements Cancellable {
    /**
     * A single static list serves both getHandlers and the static getHandlerList, which Bukkit's
     * event system requires for custom events.
     */
    private static final HandlerList handlers = new HandlerList();
    private String Source;
    private String Destination;
    private Player Player;
    /**
     * Starts false, so the event goes ahead unless a listener cancels it, as MainListener does on
     * a bad game-mode entry.
     */
    private boolean cancelled;
    public PlayerWorldTeleportEvent(final Player player, final String sourceworld, final String destinationworld) {
        super();
        Source = sourceworld;
        Destination = destinationworld;
        Player = player;
    }
    public String getDestinationWorld() {
        return Destination;
    }
    public String getSourceWorld() {
        return Source;
    }
    public Player getPlayer() {
        return Player;
    }
    public boolean isCancelled() {
        return cancelled;
    }
    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    public static HandlerList getHandlerList() {
        return handlers;
    }
}
