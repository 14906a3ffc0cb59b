// Stand-in for FML's Loader.
package net.minecraftforge.fml.common;

import java.util.ArrayList;
import java.util.List;

/**
 * getModList returns the live, writable list; FML's Loader hands out an immutable copy.
 */
public class Loader {
    private static final Loader INSTANCE = new Loader();
    private final List<ModContainer> mods = new ArrayList<>();

    public static Loader instance() { return INSTANCE; }
    public List<ModContainer> getModList() { return mods; }
}
