/*
 * JUnit tests run GeoLoader end to end on Example's setup: loading through GeckoLibCache from
 * every kind of pack and mod source, the replace capability and its NBT storage, server-to-client
 * sync, rendering and animation of the replaced twin, projectile facing, packet parsing and
 * Trans's refusal of an unexpected GeckoLibCache. State is shared across tests: Example.start runs
 * once per class, GeckoLibCache and the mod list are global, and each reload replaces the cached
 * models. After each test the mod list is cut back to its first entry, so mods one test adds don't
 * reach the next.
 */
package brarelia.geoloader;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.LegacyV2Adapter;
import net.minecraft.entity.Entity;
import net.minecraft.entity.IProjectile;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import brarelia.geoloader.capability.CapabilityGeoReplaceData;
import brarelia.geoloader.capability.GeoReplaceData;
import brarelia.geoloader.capability.IGeoReplaceData;
import brarelia.geoloader.capability.StorageGeoReplaceData;
import brarelia.geoloader.core.Trans;
import brarelia.geoloader.network.NetworkRegistry;
import brarelia.geoloader.replacer.FakeEntity;
import brarelia.geoloader.replacer.GeoReplacer;
import brarelia.geoloader.replacer.IEntityTransformed;
import brarelia.geoloader.replacer.renderer.BridgeRenderer;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.controller.AnimationHelper;
import software.bernie.geckolib3.resource.GeckoLibCache;

public class GeoLoaderTest {
    /**
     * Smallest geometry file with one top-level bone named "head", the bone Example.head looks up.
     */
    static final String MODEL = "{\"minecraft:geometry\":[{\"bones\":[{\"name\":\"head\"}]}]}";
    /**
     * Path prefix inside a pack; files below it become geoloader locations keyed by the rest of
     * their path.
     */
    static final String GEO = "assets/geoloader/";
    /**
     * A single animation named idle, so the controller can be checked for it.
     */
    static final String ANIMATION = "{\"animations\":{\"idle\":{}}}";
    /**
     * Model, texture and animation, in the order enableReplace and the capability getters use; no
     * mob.png is ever written, and the texture location is only stored and synced.
     */
    static final List<ResourceLocation> LOCATIONS = Arrays.asList(new ResourceLocation("geoloader:mob.geo.json"), new ResourceLocation("geoloader:mob.png"), new ResourceLocation("geoloader:mob.animation.json"));

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void start() throws Exception {
        Example.start();
    }

    @After
    public void unloadAddedMods() {
        List<ModContainer> mods = Loader.instance().getModList();
        // Keeps index 0, the GeoLoader root Example.start added, and drops every mod a test added
        // so the next reload can't read it.
        mods.subList(1, mods.size()).clear();
    }

    File folder(String... files) throws IOException {
        File root = tmp.newFolder();
        // Arguments alternate path and content, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last path.
        for(int i = 0; i < files.length; i += 2) {
            // Parent folders are made first so nested paths such as assets/geoloader/folder/sub/
            // can be written.
            new File(root, files[i]).getParentFile().mkdirs();
            Files.write(new File(root, files[i]).toPath(), files[i + 1].getBytes());
        }
        return root;
    }

    File zip(String name, String... files) throws IOException {
        // A fixed name under the temp root, written from the same path/content pairs as folder;
        // reusing a name overwrites the earlier zip.
        File zip = new File(tmp.getRoot(), name);
        try(ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for(int i = 0; i < files.length; i += 2) {
                out.putNextEntry(new ZipEntry(files[i]));
                out.write(files[i + 1].getBytes());
            }
        }
        return zip;
    }

    static Set<ResourceLocation> locations(String... locations) {
        Set<ResourceLocation> set = new HashSet<>();
        for(String location : locations) set.add(new ResourceLocation(location));
        return set;
    }

    static void enable(Entity entity) {
        GeoReplacer.enableReplace(entity, LOCATIONS.get(0).toString(), LOCATIONS.get(1).toString(), LOCATIONS.get(2).toString());
    }

    /**
     * One folder pack with the model and animation, giving geoloader:mob.geo.json and
     * geoloader:mob.animation.json.
     */
    void reloadMob() throws Exception {
        Example.reload(Example.pack(folder(GEO + "mob.geo.json", MODEL, GEO + "mob.animation.json", ANIMATION)));
    }

    /**
     * Reloads, spawns, gives the twin pitch 30 and yaw 45, enables replacement on the server
     * entity and renders the twin once, so its bones and controller reflect that frame.
     */
    Entity renderedTwin() throws Exception {
        reloadMob();
        Entity[] spawned = Example.spawn();
        spawned[1].field_70125_A = 30;
        spawned[1].field_70177_z = 45;
        enable(spawned[0]);
        Minecraft.func_71410_x().func_175598_ae().func_188391_a(spawned[1], 0, 0, 0, 0, 1);
        return spawned[1];
    }

    // Trans makes GeckoLibCache's reload load the geoloader files after its own reload
    @Test
    public void reloadThroughGeckoLibCacheLoadsTheGeoFiles() throws Exception {
        reloadMob();
        assertEquals(locations("geoloader:mob.geo.json"), GeckoLibCache.getInstance().getGeoModels().keySet());
        assertEquals(locations("geoloader:mob.animation.json"), GeckoLibCache.getInstance().getAnimations().keySet());
    }

    // each file of a folder, zip or wrapped pack, a mod jar or a mod folder, keyed by its path below assets/geoloader
    @Test
    public void everyKindOfPackAndModGivesItsLocations() throws Exception {
        // The key is the path after assets/geoloader/: GEO + "jar/mob.geo.json" becomes
        // geoloader:jar/mob.geo.json, and the same holds for the folder, zip and
        // LegacyV2Adapter-wrapped packs below.
        Loader.instance().getModList().add(new ModContainer(zip("mod.jar", GEO + "jar/mob.geo.json", MODEL)));
        Loader.instance().getModList().add(new ModContainer(folder(GEO + "modfolder/mob.geo.json", MODEL)));
        Example.reload(Example.pack(folder(GEO + "folder/sub/mob.geo.json", MODEL)),
                Example.pack(zip("pack.zip", GEO + "zip/mob.animation.json", ANIMATION)),
                new LegacyV2Adapter(Example.pack(zip("legacy.zip", GEO + "legacy/mob.geo.json", MODEL))));
        assertEquals(locations("geoloader:folder/sub/mob.geo.json", "geoloader:jar/mob.geo.json", "geoloader:legacy/mob.geo.json", "geoloader:modfolder/mob.geo.json"),
                GeckoLibCache.getInstance().getGeoModels().keySet());
        // The zip pack holds only an animation, so it gives the only animation key and no model.
        assertEquals(locations("geoloader:zip/mob.animation.json"), GeckoLibCache.getInstance().getAnimations().keySet());
    }

    @Test
    public void skipsAnotherNamespaceAnotherSuffixAndAModFileThatIsNoJarOrZip() throws Exception {
        // assets/other is another namespace, so it gives no model.
        Example.reload(Example.pack(folder("assets/other/mob.geo.json", MODEL)));
        assertEquals(locations(), GeckoLibCache.getInstance().getGeoModels().keySet());

        // mod.litemod is a zip in content but not by name, so it is skipped; mob.json lacks the
        // .geo.json suffix and is skipped too, leaving only mob.geo.json.
        Loader.instance().getModList().add(new ModContainer(zip("mod.litemod", GEO + "litemod.geo.json", MODEL)));
        Example.reload(Example.pack(folder(GEO + "mob.json", MODEL, GEO + "mob.geo.json", MODEL)));
        assertEquals(locations("geoloader:mob.geo.json"), GeckoLibCache.getInstance().getGeoModels().keySet());
    }

    // every entity's capability is saved with it and read back
    @Test
    public void everyEntityKeepsItsReplaceDataInItsNbt() {
        Entity entity = new Entity(new World(false));
        enable(entity);
        // Written from one world's entity and read into an entity of a separate world, so the data
        // can only travel through the NBT.
        Entity loaded = new Entity(new World(false));
        loaded.func_70020_e(entity.func_189511_e(new NBTTagCompound()));
        IGeoReplaceData read = loaded.getCapability(CapabilityGeoReplaceData.CAPABILITY, null);
        assertEquals(LOCATIONS, Arrays.asList(read.getModel(), read.getTexture(), read.getAnimations()));
    }

    @Test
    public void replaceDataIsEnabledOnlyWithAllThreeLocationsAndStoredOnlyThen() {
        GeoReplaceData data = new GeoReplaceData();
        data.setModel(LOCATIONS.get(0));
        data.setTexture(LOCATIONS.get(1));
        // With only model and texture set, the data is not enabled; func_186856_d gives 0 for the
        // written tag, and reading it back leaves the model null.
        assertFalse(data.isEnabled());
        NBTTagCompound nbt = (NBTTagCompound) new StorageGeoReplaceData().writeNBT(CapabilityGeoReplaceData.CAPABILITY, data, null);
        assertEquals(0, nbt.func_186856_d());
        GeoReplaceData read = new GeoReplaceData();
        new StorageGeoReplaceData().readNBT(CapabilityGeoReplaceData.CAPABILITY, read, null, nbt);
        assertNull(read.getModel());

        // Each location can break enabling on its own: adding animations enables it, and clearing
        // the model or texture disables it again.
        data.setAnimations(LOCATIONS.get(2));
        assertTrue(data.isEnabled());
        data.setModel(null);
        assertFalse(data.isEnabled());
        data.setModel(LOCATIONS.get(0));
        data.setTexture(null);
        assertFalse(data.isEnabled());
    }

    // enableReplace on the server reaches the client twin over the channel, which gets a FakeEntity
    @Test
    public void enableReplaceOnTheServerReachesTheClientTwin() {
        Entity[] spawned = Example.spawn();
        enable(spawned[0]);
        IGeoReplaceData twin = spawned[1].getCapability(CapabilityGeoReplaceData.CAPABILITY, null);
        assertEquals(LOCATIONS, Arrays.asList(twin.getModel(), twin.getTexture(), twin.getAnimations()));
        FakeEntity fake = ((IEntityTransformed) spawned[1]).getFakeEntity_GeoLoader();
        assertEquals(LOCATIONS, Arrays.asList(fake.modelLoc, fake.textureLoc, fake.animationsLoc));
        // Only the client twin gets a FakeEntity; the server entity keeps none.
        assertNull(((IEntityTransformed) spawned[0]).getFakeEntity_GeoLoader());
    }

    @Test
    public void disableReplaceClearsTheTwinAndItsRendererFallsBack() {
        Entity[] spawned = Example.spawn();
        enable(spawned[0]);
        // Before disabling, the manager picks BridgeRenderer for the twin; afterwards the
        // capability is off, the FakeEntity is gone and the lookup falls back to the OwnRenderer
        // that Example.start installed.
        assertTrue(Minecraft.func_71410_x().func_175598_ae().func_78713_a(spawned[1]) instanceof BridgeRenderer);
        GeoReplacer.disableReplace(spawned[0]);
        assertFalse(spawned[1].getCapability(CapabilityGeoReplaceData.CAPABILITY, null).isEnabled());
        assertNull(((IEntityTransformed) spawned[1]).getFakeEntity_GeoLoader());
        assertTrue(Minecraft.func_71410_x().func_175598_ae().func_78713_a(spawned[1]) instanceof Example.OwnRenderer);
    }

    @Test
    public void packetWithAStringLongerThanItsBytesIsRefused() {
        // Two longs and a true flag, then an int 2 followed by a single char written as 2 bytes;
        // fromBytes must throw IndexOutOfBoundsException on this buffer.
        ByteBuf buf = Unpooled.buffer().writeLong(1).writeLong(2).writeBoolean(true).writeInt(2).writeChar('a');
        assertThrows(IndexOutOfBoundsException.class, () -> new NetworkRegistry.SPacketGeoReplace().fromBytes(buf));
    }

    // RenderManager gives the twin BridgeRenderer, which turns the model's head to the twin's pitch and yaw
    @Test
    public void replacedTwinIsRenderedThroughGeckoLibWithItsHeadPose() throws Exception {
        assertTrue(Minecraft.func_71410_x().func_175598_ae().func_78713_a(renderedTwin()) instanceof BridgeRenderer);
        // Pitch 30 becomes the head's X rotation and yaw 45 its Y rotation, in radians: about
        // 0.5236 and 0.7854, checked within 1e-6.
        assertEquals(Math.toRadians(30), Example.head(LOCATIONS.get(0)).getRotationX(), 1e-6);
        assertEquals(Math.toRadians(45), Example.head(LOCATIONS.get(0)).getRotationY(), 1e-6);
    }

    // the current AnimationBuilder of the twin's controller plays "idle", found in the animation file
    @Test
    public void currentBuilderOfTheTwinsControllerPlaysIdle() throws Exception {
        AnimationController controller = Example.controller(renderedTwin());
        // The builder holds exactly ["idle"], and the controller's current animation carries that
        // name from the loaded file.
        assertEquals(Arrays.asList("idle"), AnimationHelper.getCurrentBuilder(controller).getRawAnimationList());
        assertEquals("idle", controller.getCurrentAnimation().animationName);
    }

    /**
     * A bare Entity marked IProjectile, so FakeEntity treats it as a projectile.
     */
    static class Arrow extends Entity implements IProjectile {
        Arrow(World world) {
            super(world);
        }
    }

    @Test
    public void fakeEntityOfAProjectileFacesAlongItsMotion() {
        Arrow arrow = new Arrow(new World(true));
        // Motion x=1, y=1, z=0: the expected pitch matches atan2(1, 1) = 45° and the expected yaw
        // matches atan2(1, 0) = 90°, both checked within 1e-4.
        arrow.field_70159_w = 1;
        arrow.field_70181_x = 1;
        FakeEntity fake = new FakeEntity(arrow);
        assertEquals(45, fake.field_70125_A, 1e-4);
        assertEquals(90, fake.field_70177_z, 1e-4);
    }

    @Test
    public void transRefusesAGeckoLibCacheWithoutItsReloadMethod() {
        ClassWriter writer = new ClassWriter(0);
        // A class with GeckoLibCache's name and no methods at all; Trans must throw, naming the
        // reload method it looked for, instead of returning the bytes.
        writer.visit(Opcodes.V1_8, Opcodes.ACC_PUBLIC, "software/bernie/geckolib3/resource/GeckoLibCache", null, "java/lang/Object", null);
        String name = "software.bernie.geckolib3.resource.GeckoLibCache";
        RuntimeException refused = assertThrows(RuntimeException.class, () -> new Trans().transform(name, name, writer.toByteArray()));
        assertTrue(refused.getMessage().contains("onResourceManagerReload"));
    }
}
