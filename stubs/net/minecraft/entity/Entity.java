// Stand-in for Minecraft's Entity.
package net.minecraft.entity;

import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity {
    public World field_70170_p;
    public double field_70142_S, field_70137_T, field_70136_U, field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s, field_70159_w, field_70181_x, field_70179_y;
    public float field_70127_C, field_70126_B, field_70125_A, field_70177_z;
    public int field_70173_aa;
    protected UUID field_96093_i = UUID.randomUUID();
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World world) {
        field_70170_p = world;
        // The event carries no entity, unlike Forge's.
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>();
        MinecraftForge.EVENT_BUS.post(event);
        capabilities = event.getCapabilities();
    }

    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        for(ICapabilityProvider provider : capabilities.values()) {
            if(provider.hasCapability(capability, facing)) return provider.getCapability(capability, facing);
        }
        return null;
    }

    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        NBTTagCompound caps = new NBTTagCompound();
        for(Map.Entry<ResourceLocation, ICapabilityProvider> cap : capabilities.entrySet()) {
            if(cap.getValue() instanceof ICapabilitySerializable) caps.func_74782_a(cap.getKey().toString(), ((ICapabilitySerializable<?>) cap.getValue()).serializeNBT());
        }
        // Only ForgeCaps is written; Minecraft also saves position, motion, rotation and UUID.
        compound.func_74782_a("ForgeCaps", caps);
        return compound;
    }

    public void func_70020_e(NBTTagCompound compound) {
        // Only ForgeCaps is read back.
        NBTTagCompound caps = (NBTTagCompound) compound.func_74781_a("ForgeCaps");
        for(Map.Entry<ResourceLocation, ICapabilityProvider> cap : capabilities.entrySet()) {
            NBTBase tag = caps == null ? null : caps.func_74781_a(cap.getKey().toString());
            if(tag != null && cap.getValue() instanceof ICapabilitySerializable) ((ICapabilitySerializable<NBTBase>) cap.getValue()).deserializeNBT(tag);
        }
    }

    public void func_184221_a(UUID uniqueId) { field_96093_i = uniqueId; }
    public UUID func_110124_au() { return field_96093_i; }
    public boolean func_184218_aH() { return func_184187_bx() != null; }
    /**
     * Always null; Minecraft returns the entity being ridden.
     */
    public Entity func_184187_bx() { return null; }
    /**
     * Always true; Minecraft returns false once the entity is dead.
     */
    public boolean func_70089_S() { return true; }
    public boolean func_145818_k_() { return false; }
    public String func_95999_t() { return ""; }
    public String func_70005_c_() { return getClass().getSimpleName(); }
    /**
     * Null here; Minecraft builds a text component.
     */
    public ITextComponent func_145748_c_() { return null; }
    public boolean func_174833_aM() { return false; }
    public boolean func_94059_bO() { return false; }
}
