/* Stand-in for the game server API: only what the plug-ins call. */
package org.bukkit.block;

/** A sign post: its state is a Sign with its lines until it is broken. */
public class Block {
	private String[] lines;

	public Block(String[] lines) {
		this.lines = lines;
	}

	public BlockState getState() {
		final String[] text = lines;
		if (text == null) {
			return new BlockState() {
			};
		}
		return (Sign) index -> text[index];
	}

	public void setLines(String[] lines) {
		this.lines = lines;
	}

	public boolean breakNaturally() {
		lines = null;
		return true;
	}
}
