package brarelia.geoloader.file;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.AbstractResourcePack;
import net.minecraft.client.resources.FallbackResourceManager;
import net.minecraft.client.resources.IResourceManager;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.LegacyV2Adapter;
import net.minecraft.client.resources.ResourceHelper;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import brarelia.geoloader.GeoLoader;

import software.bernie.geckolib3.file.AnimationFile;
import software.bernie.geckolib3.file.AnimationFileLoader;
import software.bernie.geckolib3.file.GeoModelLoader;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.resource.GeckoLibCache;

/**
 * Adds GeoLoader's .geo.json and .animation.json files into GeckoLibCache's own maps, reached by
 * reflection. It runs after each GeckoLib reload through the call that Trans patches in.
 */
public class GeoResourceLoader {
    private static Field domainResourceManagersField;
    private static Field packField;
    private static Field animationsField;
    private static Field geoModelsField;

    /**
     * Set once by the static block; loadStatic depends on it.
     */
    public static GeoResourceLoader instance;

    protected final GeoModelLoader modelLoader;
    protected final AnimationFileLoader animationFileLoader;

    protected IResourceManager managerNow;
    protected HashMap<ResourceLocation, AnimationFile> animationsNow;
    protected HashMap<ResourceLocation, GeoModel> geoModelsNow;

    public GeoResourceLoader() {
        this.modelLoader = new GeoModelLoader();
        this.animationFileLoader = new AnimationFileLoader();

        // These are placeholders until load replaces them with the cache's own maps.
        this.managerNow = null;
        this.animationsNow = new HashMap<>();
        this.geoModelsNow = new HashMap<>();
    }

    @SideOnly(Side.CLIENT)
    public static void loadStatic() {
        instance.load();
    }


    /*
     * The function uses some tricks to force the Geckolib to load the Geo Models and Animations from zip resource packs.
     * First, it gets the FallbackResourceManager of geoloader namespace, then finding all json files matching *.geo.json or
     * *.animation.json under assets/geoloader, parsing them.
     */
    @SideOnly(Side.CLIENT)
    public void load() {
        // Fetched anew on every load, so parsing uses the packs of that reload.
        this.managerNow = Minecraft.func_71410_x().func_110442_L();

        try {
            // Field.get returns the cache's own map objects, so every later put lands directly in
            // GeckoLib's cache.
            this.animationsNow = (HashMap<ResourceLocation, AnimationFile>) animationsField.get(GeckoLibCache.getInstance());
            this.geoModelsNow = (HashMap<ResourceLocation, GeoModel>) geoModelsField.get(GeckoLibCache.getInstance());
            Map<String, FallbackResourceManager> domainResourceManagers = (Map<String, FallbackResourceManager>) domainResourceManagersField.get(this.managerNow);
            FallbackResourceManager geoloaderManager = domainResourceManagers.get("geoloader");

            //if there is no asset using geoloader namespace
            if(geoloaderManager == null) {
                return;
            }

            List<IResourcePack> packs = ResourceHelper.getResourcePacks(geoloaderManager);

            for(IResourcePack pack : packs) {
                // The adapter is unwrapped to reach the pack it holds, because only an
                // AbstractResourcePack gives a root file.
                if (pack instanceof LegacyV2Adapter) {
                    pack = (IResourcePack) packField.get(pack);
                }

                if (pack instanceof AbstractResourcePack) {
                    //there may be some resource pack does not have the rootFile
                    File file = ResourceHelper.getResourcePackFile((AbstractResourcePack) pack);

                    // A pack with no root file, or whose file no longer exists, is skipped.
                    if(file != null && file.exists()) {
                        //resource pack is a folder
                        if(file.isDirectory()) {
                            loadDirectory(new File(new File(file, "assets"), "geoloader"), "");
                        }

                        //resource pack is an encapsulated zip/jar file
                        else {
                            loadZip(file);
                        }
                    }
                }
            }

            // Mod sources are scanned as well. A file found both here and in a pack is parsed
            // twice, and the second put replaces the first under the same key.
            for(ModContainer mod : Loader.instance().getModList()) {
                if(mod.getSource().exists()) {
                    loadZip(mod.getSource());
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection failure is rethrown unchecked and aborts the reload.
            throw new RuntimeException(e);
        }
    }

    /*
     * Load animation/model files in protocol <path>/assets/geoloader
     * The JSON files suffixed *.geo.json will be loaded as model,
     * and *.animation.json will be loaded as animation.
     */
    protected void loadDirectory(File file, String prefix) {
        // A missing directory or a plain file yields nothing.
        if(!file.isDirectory()) return;

        for(File each : file.listFiles()) {
            if(each.isDirectory()) {
                // prefix builds the path below assets/geoloader. For example,
                // assets/geoloader/folder/sub/x.geo.json is loaded as folder/sub/x.geo.json.
                loadDirectory(each, prefix + each.getName() + '/');
            } else {
                String fileName = each.getName();
                if(fileName.endsWith(".geo.json") || fileName.endsWith(".animation.json")) {
                    loadResource(prefix + fileName);
                }
            }
        }
    }

    //geoloader/some_model.geo.json
    //geoloader/some_model.animation.json
    //geoloader/folder/some_model.geo.json
    //geoloader/folder/some_model.animation.json

    /**
     * Load animation/model files in protocol <zip>/assets/geoloader
     * The JSON files suffixed *.geo.json will be loaded as model,
     * and *.animation.json will be loaded as animation.
     */
    protected void loadZip(File file) {
        // A mod source may be an unpacked folder, which is handled like a folder pack.
        if(file.isDirectory()) {
            loadDirectory(new File(new File(file, "assets"), "geoloader"), "");
            return;
        }

        String name = file.getName();

        // Only .jar and .zip archives are opened; any other file is ignored.
        if(!(name.endsWith(".jar") || name.endsWith(".zip"))) {
            return;
        }

        try(ZipFile zipFile = new ZipFile(file)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String rawPath = entry.getName();

                // A leading / or ./ is stripped so the entry still matches the assets/geoloader/
                // prefix.
                if(rawPath.startsWith("/")) rawPath = rawPath.substring(1);
                if(rawPath.startsWith("./")) rawPath = rawPath.substring(2);

                if(!(rawPath.startsWith("assets/geoloader/") && (rawPath.endsWith(".geo.json") || rawPath.endsWith(".animation.json")))) {
                    continue;
                }

                // 17 is the length of "assets/geoloader/". So assets/geoloader/a/b.geo.json
                // becomes a/b.geo.json, giving geoloader:a/b.geo.json.
                loadResource(rawPath.substring(17));
            }
        } catch (IOException e) {
            // An unreadable archive aborts the whole load.
            throw new RuntimeException(e);
        }
    }

    /**
     * Build a ResourceLocation from the path.
     * Finally it will parse the file. The JSON files suffixed *.geo.json will be loaded as model,
     * and *.animation.json will be loaded as animation.
     * @param resourcePath a path in form like `{prefix...}/model_name.geo.json`
     */
    protected void loadResource(String resourcePath) {
        // The suffix stays in the location, so the cache key is the full file path under the
        // geoloader namespace.
        if(resourcePath.endsWith(".geo.json")) {
            loadModel(new ResourceLocation("geoloader", resourcePath));
        } else if(resourcePath.endsWith(".animation.json")) {
            loadAnimation(new ResourceLocation("geoloader", resourcePath));
        }

    }

    /**
     * Insert a Geo Model. Finally it will parse the file.
     * @param locationPath a ResourceLocation object for model location, strictly ending with ".geo.json",
     *                 and use original case.
     */
    protected void loadModel(ResourceLocation locationPath) {
        // The file is parsed through the current manager, so it must be reachable at this location
        // in an active pack or mod. The put overwrites any earlier entry with the same location.
        this.geoModelsNow.put(locationPath, modelLoader.loadModel(this.managerNow, locationPath));
        GeoLoader.info("Model loaded: " + locationPath);
    }

    /**
     * Insert a Geo Animation. Finally it will parse the file.
     * @param locationPath a ResourceLocation object for animation location, strictly ending with ".animation.json",
     *                 and use original case.
     */
    protected void loadAnimation(ResourceLocation locationPath) {
        // Animations are parsed with the cache's own parser.
        this.animationsNow.put(locationPath, animationFileLoader.loadAllAnimations(GeckoLibCache.getInstance().parser, locationPath, this.managerNow));
        GeoLoader.info("Animation loaded: " + locationPath);
    }

    static {
        // Either field name is accepted, and the first match is kept.
        for(Field field : SimpleReloadableResourceManager.class.getDeclaredFields()) {
            if(field.getName().equals("field_110548_a") || field.getName().equals("domainResourceManagers")) {
                domainResourceManagersField = field;
                domainResourceManagersField.setAccessible(true);
                break;
            }
        }

        for(Field field : LegacyV2Adapter.class.getDeclaredFields()) {
            if(field.getName().equals("field_191383_a") || field.getName().equals("pack")) {
                packField = field;
                packField.setAccessible(true);
                break;
            }
        }

        try {
            animationsField = GeckoLibCache.class.getDeclaredField("animations");
            animationsField.setAccessible(true);
            geoModelsField = GeckoLibCache.class.getDeclaredField("geoModels");
            geoModelsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        // A missing field stops class initialisation here, rather than failing later inside a
        // reload.
        if (domainResourceManagersField == null) {
            throw new RuntimeException("Why does the domainResourceManagers of SimpleReloadableResourceManager disappear?");
        } else if (packField == null) {
            throw new RuntimeException("Why does the pack of LegacyV2Adapter disappear?");
        }

        // Created last, once every reflective field is in place.
        instance = new GeoResourceLoader();
    }
}
