/*
 * Reads a FallbackResourceManager's pack list and an AbstractResourcePack's file directly from
 * within this package, for GeoResourceLoader's pack scan.
 */
package net.minecraft.client.resources;

import java.io.File;
import java.util.List;

public class ResourceHelper {
    public static List<IResourcePack> getResourcePacks(FallbackResourceManager manager) {
        return manager.field_110540_a;
    }

    public static File getResourcePackFile(AbstractResourcePack pack) {
        return pack.field_110597_b;
    }
}
