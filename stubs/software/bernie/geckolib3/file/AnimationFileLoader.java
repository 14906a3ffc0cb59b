// Stand-in for GeckoLib's AnimationFileLoader.
package software.bernie.geckolib3.file;

import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.client.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;

import software.bernie.geckolib3.core.builder.Animation;
import software.bernie.geckolib3.core.molang.MolangParser;

public class AnimationFileLoader {
    public AnimationFile loadAllAnimations(MolangParser parser, ResourceLocation location, IResourceManager manager) {
        AnimationFile file = new AnimationFile();
        for(Map.Entry<String, JsonElement> animation : GeoModelLoader.read(manager, location).getAsJsonObject("animations").entrySet()) {
            // Keeps only the name; GeckoLib also parses keyframes, length and loop.
            file.putAnimation(animation.getKey(), new Animation(animation.getKey()));
        }
        return file;
    }
}
