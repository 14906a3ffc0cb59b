// Stand-in for Minecraft's Render.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity> {
    /**
     * The manager is dropped here; Minecraft's Render keeps it in a field for its subclasses.
     */
    protected Render(RenderManager renderManager) {}
    public void func_76986_a(T entity, double x, double y, double z, float entityYaw, float partialTicks) {}
    protected abstract ResourceLocation func_110775_a(T entity);
}
