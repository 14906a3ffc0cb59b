// Stand-in for Minecraft's EntityLivingBase.
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHandSide;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {
    public float field_70761_aq, field_70759_as, field_70760_ar, field_70758_at, field_184619_aG, field_70721_aZ, field_184618_aE;
    public int field_70725_aQ, field_70737_aN;

    /**
     * Only passes the world on; Minecraft's constructor also builds attributes and sets full
     * health, so here every float and int field starts at zero.
     */
    public EntityLivingBase(World world) { super(world); }
    public abstract Iterable<ItemStack> func_184193_aE();
    public abstract ItemStack func_184582_a(EntityEquipmentSlot slotIn);
    public abstract void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack);
    public abstract EnumHandSide func_184591_cq();
    public boolean func_70608_bn() { return false; }
}
