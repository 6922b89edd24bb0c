/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit;

public class WorldCreator {
	private final String name;
	private World.Environment environment = World.Environment.NORMAL;
	private WorldType type = WorldType.NORMAL;
	private boolean generateStructures = true;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}

	public World.Environment environment() {
		return environment;
	}

	public WorldCreator environment(World.Environment env) {
		environment = env;
		return this;
	}

	public WorldType type() {
		return type;
	}

	public WorldCreator type(WorldType type) {
		this.type = type;
		return this;
	}

	public boolean generateStructures() {
		return generateStructures;
	}

	public WorldCreator generateStructures(boolean generate) {
		generateStructures = generate;
		return this;
	}

	/** Loads the world, making its folder first when it has none. */
	public World createWorld() {
		return Bukkit.getServer().createWorld(this);
	}
}
