// Stand-in for GeckoLib's GeoModelLoader.
package software.bernie.geckolib3.file;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;

public class GeoModelLoader {
    public GeoModel loadModel(IResourceManager resourceManager, ResourceLocation location) {
        GeoModel model = new GeoModel();
        for(JsonElement geometry : read(resourceManager, location).getAsJsonArray("minecraft:geometry")) {
            // Every bone is top-level and keeps only its name; GeckoLib nests bones under their
            // parent and builds cubes and pivots.
            for(JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) model.topLevelBones.add(new GeoBone(bone.getAsJsonObject().get("name").getAsString()));
        }
        return model;
    }

    static JsonObject read(IResourceManager resourceManager, ResourceLocation location) {
        try(Reader reader = new InputStreamReader(resourceManager.func_110536_a(location).func_110527_b(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch(IOException e) {
            throw new RuntimeException(e);
        }
    }
}
