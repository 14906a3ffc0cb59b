// Stand-in for Minecraft's IResourcePack.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

/**
 * Lacks Minecraft's metadata, image and name methods.
 */
public interface IResourcePack {
    InputStream func_110590_a(ResourceLocation location) throws IOException;
    boolean func_110589_b(ResourceLocation location);
    Set<String> func_110587_b();
}
