// Stand-in for FML's ModContainer.
package net.minecraftforge.fml.common;

import java.io.File;

/**
 * A class built from a file here, where FML's ModContainer is an interface.
 */
public class ModContainer {
    private final File source;

    public ModContainer(File source) { this.source = source; }
    public File getSource() { return source; }
}
