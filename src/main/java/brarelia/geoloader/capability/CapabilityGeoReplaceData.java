/*
 * Declares the Forge capability for per-entity replace data and the provider that exposes and
 * persists it. register() gives Forge the storage and the GeoReplaceData factory, and Forge then
 * fills CAPABILITY. Each provider reads CAPABILITY when it is built, and its NBT reads and writes
 * go through that storage.
 */
package brarelia.geoloader.capability;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class CapabilityGeoReplaceData {
    /**
     * Stays null until Forge injects it after register(). Building a provider before then throws a
     * NullPointerException at the data initializer.
     */
    @CapabilityInject(IGeoReplaceData.class)
    public static Capability<IGeoReplaceData> CAPABILITY = null;

    public static void register() {
        CapabilityManager.INSTANCE.register(IGeoReplaceData.class, new StorageGeoReplaceData(), GeoReplaceData::new);
    }

    public static class CapabilityProvider implements ICapabilitySerializable<NBTTagCompound> {

        /**
         * The default instance comes from the GeoReplaceData::new factory, so each provider holds
         * its own record with no locations set.
         */
        IGeoReplaceData data = CAPABILITY.getDefaultInstance();

        @Override
        public boolean hasCapability(@Nonnull Capability<?> capability, @Nullable EnumFacing facing) {
            return CAPABILITY.equals(capability);
        }

        @Nullable
        @Override
        public <T> T getCapability(@Nonnull Capability<T> capability, @Nullable EnumFacing facing) {
            if (CAPABILITY.equals(capability)) {
                return (T) data;
            } else {
                return null;
            }
        }

        //for saving data
        @Override
        public NBTTagCompound serializeNBT() {
            // The cast holds because StorageGeoReplaceData.writeNBT always returns a compound. The
            // side argument is ignored by that storage.
            return (NBTTagCompound) CAPABILITY.getStorage().writeNBT(CAPABILITY, data, EnumFacing.DOWN);
        }

        //for loading data
        @Override
        public void deserializeNBT(NBTTagCompound nbt) {
            CAPABILITY.getStorage().readNBT(CAPABILITY, data, EnumFacing.DOWN, nbt);
        }
    }
}
