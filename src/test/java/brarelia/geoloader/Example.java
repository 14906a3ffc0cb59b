/*
 * Sets up a minimal game state once, then lets callers rebuild resources, spawn a server entity
 * paired with a client copy, and read back GeckoLib bones and controllers. start must run before
 * the others: it adds GeoLoader's own classpath root as a mod, invokes its event handlers with a
 * pre-init event, installs a client world and maps Entity to OwnRenderer. reload rebuilds the
 * resource manager from the given packs plus every mod's source and hands it to GeckoLibCache, so
 * models and animations only exist after it. main chains these steps and prints what each stage
 * produced, from loading through rendering, an NBT round trip and disabling.
 */
package brarelia.geoloader;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.renderer.entity.Render;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.resources.FileResourcePack;
import net.minecraft.client.resources.FolderResourcePack;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import brarelia.geoloader.capability.CapabilityGeoReplaceData;
import brarelia.geoloader.capability.IGeoReplaceData;
import brarelia.geoloader.replacer.FakeEntity;
import brarelia.geoloader.replacer.GeoReplacer;
import brarelia.geoloader.replacer.IEntityTransformed;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.controller.AnimationHelper;
import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.geo.render.built.GeoModel;
import software.bernie.geckolib3.resource.GeckoLibCache;

// The host's part on the stand-ins: loads GeoLoader, reloads resources, replaces an entity and renders its client twin.
// Arguments: <model> <texture> <animations>, then resource packs (folders or zips) and mod jars (*.jar).
public class Example {
    /**
     * Set by the first start call, so a second call returns at once instead of adding GeoLoader to
     * the mod list again.
     */
    private static boolean started;

    // FML: the mod list holds GeoLoader, whose pre-init runs once
    public static void start() throws Exception {
        if(started) return;
        started = true;
        // Three getParentFile calls climb out of brarelia/geoloader to the classpath root, which
        // reload then opens as this mod's pack; GeoLoader.class must sit in a directory, since
        // File cannot be built from a jar URI.
        Loader.instance().getModList().add(new ModContainer(new File(GeoLoader.class.getResource("GeoLoader.class").toURI()).getParentFile().getParentFile().getParentFile()));
        GeoLoader mod = new GeoLoader();
        for(Method method : GeoLoader.class.getMethods()) {
            // Each public method annotated as an event handler gets a fresh pre-init event; a
            // handler taking another parameter type would make invoke throw
            // IllegalArgumentException.
            if(method.isAnnotationPresent(Mod.EventHandler.class)) method.invoke(mod, new FMLPreInitializationEvent());
        }
        // The client world must exist before spawn, which builds the twin in it.
        Minecraft.func_71410_x().field_71441_e = new WorldClient();
        // Gives plain Entity a renderer of its own, which the renderer lookup returns once an
        // entity's replacement is disabled.
        Minecraft.func_71410_x().field_175616_W.field_78729_o.put(Entity.class, new OwnRenderer());
    }

    // A resource reload: the packs and each mod's file make the resource manager, then GeckoLibCache reloads
    public static void reload(IResourcePack... packs) throws Exception {
        // A new manager on each call, so packs from an earlier reload don't linger.
        SimpleReloadableResourceManager manager = new SimpleReloadableResourceManager();
        for(IResourcePack pack : packs) manager.func_110545_a(pack);
        // Mod sources are added after the explicit packs; pack decides per source whether it is a
        // folder or an archive.
        for(ModContainer mod : Loader.instance().getModList()) manager.func_110545_a(pack(mod.getSource()));
        Minecraft.func_71410_x().field_110451_am = manager;
        // GeckoLibCache's reload receives the finished manager; its model and animation maps are
        // filled here.
        GeckoLibCache.getInstance().func_110549_a(manager);
    }

    public static IResourcePack pack(File file) throws Exception {
        // A directory becomes a folder pack; anything else, a jar or zip, is opened as a file
        // pack.
        return file.isDirectory() ? new FolderResourcePack(file) : new FileResourcePack(file);
    }

    // An entity in a server world and its twin in the client's
    public static Entity[] spawn() {
        // The server entity lives in a non-remote world, while the twin below lives in the client
        // world and takes the entity's UUID.
        Entity entity = new Entity(new World(false));
        Entity twin = new Entity(Minecraft.func_71410_x().field_71441_e);
        twin.func_184221_a(entity.func_110124_au());
        // Each entity goes into its own world's entity list.
        entity.field_70170_p.func_72910_y().add(entity);
        twin.field_70170_p.func_72910_y().add(twin);
        return new Entity[] {entity, twin};
    }

    public static GeoBone head(ResourceLocation model) {
        GeoModel geoModel = GeckoLibCache.getInstance().getGeoModels().get(model);
        // Only top-level bones are searched for "head"; null comes back when the model is not
        // cached or has no such bone, so callers must check.
        if(geoModel != null) for(GeoBone bone : geoModel.topLevelBones) if(bone.getName().equals("head")) return bone;
        return null;
    }

    public static AnimationController controller(Entity twin) {
        // The twin must already hold a FakeEntity, as after enableReplace has reached it, or the
        // next line throws NullPointerException.
        FakeEntity fake = ((IEntityTransformed) twin).getFakeEntity_GeoLoader();
        // The animatable data is keyed by the hash of the twin's UUID, and the controller under 0
        // is returned.
        return fake.getFactory().getOrCreateAnimatableData(twin.func_110124_au().hashCode()).getAnimationControllers().get(0);
    }

    /**
     * A plain renderer with no texture; it marks which renderer the manager gives an entity that
     * GeoLoader has not replaced.
     */
    public static class OwnRenderer extends Render<Entity> {
        OwnRenderer() {
            super(Minecraft.func_71410_x().field_175616_W);
        }

        @Override
        protected ResourceLocation func_110775_a(Entity entity) {
            return null;
        }
    }

    public static void main(String[] args) throws Exception {
        // Order matters: mods go on the list before reload, and reload comes before enableReplace,
        // so the cache already holds the model that rendering and head() read.
        start();
        List<IResourcePack> packs = new ArrayList<>();
        // Everything from index 3 on is sorted by suffix alone: a name ending in .jar becomes a
        // mod, and anything else a resource pack.
        for(int i = 3; i < args.length; i++) {
            if(args[i].endsWith(".jar")) Loader.instance().getModList().add(new ModContainer(new File(args[i])));
            else packs.add(pack(new File(args[i])));
        }
        reload(packs.toArray(new IResourcePack[0]));
        System.out.println("Models loaded: " + GeckoLibCache.getInstance().getGeoModels().keySet());
        System.out.println("Animations loaded: " + GeckoLibCache.getInstance().getAnimations().keySet());

        Entity[] spawned = spawn();
        // Pitch 30 and yaw 45 go on the twin, the entity that is rendered, so the head bone
        // printed below should read about 0.524 and 0.785 radians.
        spawned[1].field_70125_A = 30;
        spawned[1].field_70177_z = 45;
        // Replacement is enabled on the server entity only; the twin's capability read below shows
        // whether it reached the client side.
        GeoReplacer.enableReplace(spawned[0], args[0], args[1], args[2]);
        IGeoReplaceData data = spawned[1].getCapability(CapabilityGeoReplaceData.CAPABILITY, null);
        System.out.println("Client twin's capability: enabled=" + data.isEnabled() + " " + data.getModel() + " " + data.getTexture() + " " + data.getAnimations());

        RenderManager renderManager = Minecraft.func_71410_x().func_175598_ae();
        // Rendering the twin applies its pose to the model's bones, so head() is read only after
        // this.
        renderManager.func_188391_a(spawned[1], 0, 0, 0, 0, 1);
        System.out.println("Renderer used: " + renderManager.func_78713_a(spawned[1]).getClass().getSimpleName());
        GeoBone head = head(data.getModel());
        System.out.println("Head bone at pitch 30, yaw 45: " + (head == null ? "none" : head.getRotationX() + ", " + head.getRotationY() + " rad"));
        AnimationController controller = controller(spawned[1]);
        // A null current animation prints as "not in the animation file".
        System.out.println("Current animation: " + AnimationHelper.getCurrentBuilder(controller).getRawAnimationList() + (controller.getCurrentAnimation() == null ? ", not" : ",") + " in the animation file");

        // Round trip: a fresh entity in the server world reads the saved tag and should report the
        // same model location.
        NBTTagCompound nbt = spawned[0].func_189511_e(new NBTTagCompound());
        Entity loaded = new Entity(spawned[0].field_70170_p);
        loaded.func_70020_e(nbt);
        System.out.println("Saved NBT: " + nbt + "; read back: " + loaded.getCapability(CapabilityGeoReplaceData.CAPABILITY, null).getModel());

        GeoReplacer.disableReplace(spawned[0]);
        // data still refers to the twin's capability fetched before, so its isEnabled now shows
        // whether the disable reached the client.
        System.out.println("After disableReplace: enabled=" + data.isEnabled() + " fakeEntity=" + ((IEntityTransformed) spawned[1]).getFakeEntity_GeoLoader() + " renderer=" + renderManager.func_78713_a(spawned[1]).getClass().getSimpleName());
    }
}
