// Stand-in for Minecraft's RenderManager.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;

public class RenderManager {
    public final Map<Class<? extends Entity>, Render<? extends Entity>> field_78729_o = new HashMap<>();

    public <T extends Entity> Render<T> func_78713_a(Entity entity) {
        Render<? extends Entity> render = null;
        for(Class<?> type = entity.getClass(); render == null && type != null; type = type.getSuperclass()) render = field_78729_o.get(type);
        return (Render<T>) render;
    }

    public void func_188391_a(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // With no renderer this throws NullPointerException; Minecraft skips the entity instead.
        this.<Entity>func_78713_a(entity).func_76986_a(entity, x, y, z, yaw, partialTicks);
    }
}
