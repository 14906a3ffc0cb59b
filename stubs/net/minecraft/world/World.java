// Stand-in for Minecraft's World.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;

public class World {
    public final boolean field_72995_K;
    public final List<Entity> field_72996_f = new ArrayList<>();

    /**
     * Built from the remote flag alone; Minecraft's World also needs a save handler, provider and
     * profiler, and fills its entity list by spawning.
     */
    public World(boolean isRemote) { field_72995_K = isRemote; }
    public List<Entity> func_72910_y() { return field_72996_f; }
}
