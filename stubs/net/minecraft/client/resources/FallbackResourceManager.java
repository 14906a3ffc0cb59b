// Stand-in for Minecraft's FallbackResourceManager.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public class FallbackResourceManager implements IResourceManager {
    protected final List<IResourcePack> field_110540_a = new ArrayList<>();

    public void func_110538_a(IResourcePack pack) { field_110540_a.add(pack); }

    public IResource func_110536_a(ResourceLocation location) throws IOException {
        for(int i = field_110540_a.size() - 1; i >= 0; i--) {
            if(field_110540_a.get(i).func_110589_b(location)) {
                InputStream stream = field_110540_a.get(i).func_110590_a(location);
                // The resource gives only its stream; Minecraft's also carries metadata and pack
                // name.
                return () -> stream;
            }
        }
        throw new FileNotFoundException(location.toString());
    }
}
