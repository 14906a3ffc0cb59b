// Stand-in for GeckoLib's GeckoLibCache.
package software.bernie.geckolib3.resource;

import java.util.HashMap;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.molang.MolangParser;
import software.bernie.geckolib3.file.AnimationFile;
import software.bernie.geckolib3.geo.render.built.GeoModel;

public class GeckoLibCache {
    private static final GeckoLibCache INSTANCE = new GeckoLibCache();
    public final MolangParser parser = new MolangParser();
    private HashMap<ResourceLocation, AnimationFile> animations = new HashMap<>();
    private HashMap<ResourceLocation, GeoModel> geoModels = new HashMap<>();

    public static GeckoLibCache getInstance() { return INSTANCE; }
    public HashMap<ResourceLocation, AnimationFile> getAnimations() { return animations; }
    public HashMap<ResourceLocation, GeoModel> getGeoModels() { return geoModels; }

    public void func_110549_a(IResourceManager resourceManager) {
        // Only empties both maps; GeckoLib refills them from the resource manager's model and
        // animation files.
        animations = new HashMap<>();
        geoModels = new HashMap<>();
    }
}
