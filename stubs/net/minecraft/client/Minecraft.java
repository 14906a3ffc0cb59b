// Stand-in for Minecraft's client.
package net.minecraft.client;

import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.SimpleReloadableResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public SimpleReloadableResourceManager field_110451_am = new SimpleReloadableResourceManager();
    public final RenderManager field_175616_W = new RenderManager();
    public WorldClient field_71441_e;

    public static Minecraft func_71410_x() { return INSTANCE; }
    public IResourceManager func_110442_L() { return field_110451_am; }
    public RenderManager func_175598_ae() { return field_175616_W; }
    /**
     * Runs the task at once; off its thread, Minecraft queues it instead.
     */
    public void func_152344_a(Runnable task) { task.run(); }
}
