// Stand-in for Minecraft's LegacyV2Adapter.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class LegacyV2Adapter implements IResourcePack {
    private final IResourcePack field_191383_a;

    public LegacyV2Adapter(IResourcePack pack) { field_191383_a = pack; }

    /**
     * Forwards every location unchanged to the wrapped pack; Minecraft's adapter first rewrites
     * the names of lang files.
     */
    public InputStream func_110590_a(ResourceLocation location) throws IOException { return field_191383_a.func_110590_a(location); }
    public boolean func_110589_b(ResourceLocation location) { return field_191383_a.func_110589_b(location); }
    public Set<String> func_110587_b() { return field_191383_a.func_110587_b(); }
}
