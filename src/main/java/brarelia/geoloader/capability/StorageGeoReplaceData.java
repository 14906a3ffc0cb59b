/*
 * Converts replace data to and from an NBT compound for the capability system. The model, texture
 * and animations locations are kept as strings under keys of the same names.
 */
package brarelia.geoloader.capability;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;

public class StorageGeoReplaceData implements Capability.IStorage<IGeoReplaceData> {
    @Nullable
    @Override    //what data do you want to save into NBT
    public NBTBase writeNBT(Capability<IGeoReplaceData> capability, IGeoReplaceData instance, EnumFacing side) {
        NBTTagCompound compound = new NBTTagCompound();
        // A record that is not enabled is written as an empty compound, so partially set locations
        // are dropped on save.
        if(instance.isEnabled()) {
            compound.func_74778_a("model", instance.getModel().toString());
            compound.func_74778_a("texture", instance.getTexture().toString());
            compound.func_74778_a("animations", instance.getAnimations().toString());
        }

        return compound;
    }

    @Override     //what data do you want to load from NBT
    public void readNBT(Capability<IGeoReplaceData> capability, IGeoReplaceData instance, EnumFacing side, NBTBase nbt) {
        NBTTagCompound compound = (NBTTagCompound)nbt;
        if(compound.func_186856_d() > 0) {
            // The keys mirror writeNBT, so each saved string becomes a ResourceLocation again. The
            // capability and side arguments are unused.
            instance.setModel(new ResourceLocation(compound.func_74779_i("model")));
            instance.setTexture(new ResourceLocation(compound.func_74779_i("texture")));
            instance.setAnimations(new ResourceLocation(compound.func_74779_i("animations")));
        }
    }
}
