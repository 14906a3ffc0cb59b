// Stand-in for Minecraft's AbstractResourcePack.
package net.minecraft.client.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.util.ResourceLocation;

/**
 * Has no pack name, image or metadata methods; Minecraft's AbstractResourcePack provides all
 * three. Location-to-path mapping matches: geoloader:mob.geo.json reads
 * assets/geoloader/mob.geo.json.
 */
public abstract class AbstractResourcePack implements IResourcePack {
    protected final File field_110597_b;

    public AbstractResourcePack(File resourcePackFile) { field_110597_b = resourcePackFile; }
    private static String func_110592_c(ResourceLocation location) { return "assets/" + location.func_110624_b() + '/' + location.func_110623_a(); }
    public InputStream func_110590_a(ResourceLocation location) throws IOException { return func_110591_a(func_110592_c(location)); }
    public boolean func_110589_b(ResourceLocation location) { return func_110593_b(func_110592_c(location)); }
    protected abstract InputStream func_110591_a(String name) throws IOException;
    protected abstract boolean func_110593_b(String name);
}
