/* Stand-in for the game server's relocated copy of commons-io's FileDeleteStrategy: hands on to commons-io. */
package net.minecraft.util.org.apache.commons.io;

import java.io.File;
import java.io.IOException;

public class FileDeleteStrategy {
	public static final FileDeleteStrategy FORCE = new FileDeleteStrategy();

	/** Deletes the file, or the folder with all it holds. */
	public void delete(File fileToDelete) throws IOException {
		org.apache.commons.io.FileDeleteStrategy.FORCE.delete(fileToDelete);
	}
}
