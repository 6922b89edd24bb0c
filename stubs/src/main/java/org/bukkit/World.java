/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit;

public class World {
	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final String name;
	/**
	 * Every world's spawn is 0,64,0 in this stub, unlike Bukkit, where each world keeps its own
	 * spawn point.
	 */
	private final Location spawn = new Location(this, 0, 64, 0);
	private boolean keepSpawnInMemory = true, allowMonsters = true, allowAnimals = true, pvp = true;
	private Difficulty difficulty = Difficulty.NORMAL;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return spawn;
	}

	public boolean getKeepSpawnInMemory() {
		return keepSpawnInMemory;
	}

	public void setKeepSpawnInMemory(boolean keepLoaded) {
		keepSpawnInMemory = keepLoaded;
	}

	public boolean getAllowMonsters() {
		return allowMonsters;
	}

	public boolean getAllowAnimals() {
		return allowAnimals;
	}

	public void setSpawnFlags(boolean allowMonsters, boolean allowAnimals) {
		this.allowMonsters = allowMonsters;
		this.allowAnimals = allowAnimals;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(Difficulty difficulty) {
		this.difficulty = difficulty;
	}

	public boolean getPVP() {
		return pvp;
	}

	public void setPVP(boolean pvp) {
		this.pvp = pvp;
	}
}
