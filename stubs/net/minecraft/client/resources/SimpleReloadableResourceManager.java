// Stand-in for Minecraft's SimpleReloadableResourceManager.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * Keeps no reload listeners and no domain set; Minecraft's manager has both and reloads its
 * listeners itself, while here GeckoLibCache must be reloaded by the caller.
 */
public class SimpleReloadableResourceManager implements IResourceManager {
    private final Map<String, FallbackResourceManager> field_110548_a = new HashMap<>();

    public void func_110545_a(IResourcePack pack) {
        for(String namespace : pack.func_110587_b()) field_110548_a.computeIfAbsent(namespace, n -> new FallbackResourceManager()).func_110538_a(pack);
    }

    public IResource func_110536_a(ResourceLocation location) throws IOException {
        FallbackResourceManager manager = field_110548_a.get(location.func_110624_b());
        if(manager == null) throw new FileNotFoundException(location.toString());
        return manager.func_110536_a(location);
    }
}
