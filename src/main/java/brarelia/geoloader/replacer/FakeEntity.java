package brarelia.geoloader.replacer;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.IProjectile;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHandSide;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.text.ITextComponent;

import brarelia.geoloader.capability.CapabilityGeoReplaceData;
import brarelia.geoloader.capability.IGeoReplaceData;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;

public class FakeEntity extends EntityLivingBase implements IAnimatable {

    protected AnimationFactory factory = new AnimationFactory(this);
    public ResourceLocation modelLoc;
    public ResourceLocation textureLoc;
    public ResourceLocation animationsLoc;
    /**
     * Built once per instance with the single animation named idle; predicate hands this same
     * builder to the controller on every call.
     */
    protected AnimationBuilder anim = new AnimationBuilder().addAnimation("idle");

    /**
     * The mirrored entity; the delegating overrides read it live instead of from copies.
     */
    public final Entity realEntity;

    public FakeEntity(Entity realEntity) {
        super(realEntity.field_70170_p);
        this.realEntity = realEntity;
        syncModel(realEntity);
        syncFace(realEntity);
    }

    public void syncFace(Entity realEntity) {
        field_70142_S = realEntity.field_70142_S;
        field_70137_T = realEntity.field_70137_T;
        field_70136_U = realEntity.field_70136_U;
        field_70165_t = realEntity.field_70165_t;
        field_70163_u = realEntity.field_70163_u;
        field_70161_v = realEntity.field_70161_v;
        field_70169_q = realEntity.field_70169_q;
        field_70167_r = realEntity.field_70167_r;
        field_70166_s = realEntity.field_70166_s;
        field_70159_w = realEntity.field_70159_w;
        field_70181_x = realEntity.field_70181_x;
        field_70179_y = realEntity.field_70179_y;
        // These two lines must run before the facing fields are overwritten below, so
        // field_70127_C and field_70126_B keep the values held before this sync.
        field_70127_C = this.field_70125_A;
        field_70126_B = this.field_70177_z;
        // Projectiles face along their motion
        if(realEntity instanceof IProjectile) {
            // Facing is computed from the copied motion values instead of being copied; the radian
            // results are scaled by 180/pi, so pi/2 becomes 90.
            float horizontalSpeed = MathHelper.func_76133_a(field_70159_w * field_70159_w + field_70179_y * field_70179_y);
            float pitch = (float) (MathHelper.func_181159_b(field_70181_x, horizontalSpeed) * (180D / Math.PI));
            float yaw = (float) (MathHelper.func_181159_b(field_70159_w, field_70179_y) * (180D / Math.PI));
            field_70125_A = pitch;
            field_70177_z = yaw;
        }else {
            field_70125_A = realEntity.field_70125_A;
            field_70177_z = realEntity.field_70177_z;
        }
        // Living entities supply their own values; for others field_70761_aq and field_70760_ar
        // are zeroed, and field_70759_as and field_70758_at follow the new and saved field_70177_z
        // values.
        if(realEntity instanceof EntityLivingBase) {
            EntityLivingBase livingbase = (EntityLivingBase) realEntity;
            field_70761_aq = livingbase.field_70761_aq;
            field_70759_as = livingbase.field_70759_as;
            field_70760_ar = livingbase.field_70760_ar;
            field_70758_at = livingbase.field_70758_at;
            field_184619_aG = livingbase.field_184619_aG;
            field_70721_aZ = livingbase.field_70721_aZ;
            field_184618_aE = livingbase.field_184618_aE;
            field_70725_aQ = livingbase.field_70725_aQ;
            field_70737_aN = livingbase.field_70737_aN;
        }else {
            field_70761_aq = 0;
            field_70759_as = field_70177_z;
            field_70760_ar = 0;
            field_70758_at = field_70126_B;
        }
        this.field_70173_aa = realEntity.field_70173_aa;
    }

    public void syncModel(Entity realEntity) {
        // The capability is queried with EnumFacing.DOWN; when it is absent the locations keep
        // what they held, which in the constructor is null.
        IGeoReplaceData data = realEntity.getCapability(CapabilityGeoReplaceData.CAPABILITY, EnumFacing.DOWN);
        if(data == null)
            return;
        this.modelLoc = data.getModel();
        this.textureLoc = data.getTexture();
        this.animationsLoc = data.getAnimations();
    }

    @Override
    public Iterable<ItemStack> func_184193_aE() {
        return null;
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slotIn) {
        return null;
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slotIn, ItemStack stack) {
        
    }

    @Override
    public EnumHandSide func_184591_cq() {
        return null;
    }

    @Override
    public boolean func_184218_aH() {
        return realEntity.func_184218_aH();
    }

    @Override
    public Entity func_184187_bx() {
        return realEntity.func_184187_bx();
    }

    @Override
    public boolean func_70089_S() {
        return realEntity.func_70089_S();
    }

    @Override
    public boolean func_70608_bn() {
        if(realEntity instanceof EntityLivingBase)
            return ((EntityLivingBase) realEntity).func_70608_bn();
        return false;
    }

    @Override
    public boolean func_145818_k_() {
        return realEntity.func_145818_k_();
    }

    @Override
    public String func_95999_t() {
        return realEntity.func_95999_t();
    }

    @Override
    public String func_70005_c_() {
        return realEntity.func_70005_c_();
    }

    @Override
    public ITextComponent func_145748_c_() {
        return realEntity.func_145748_c_();
    }

    @Override
    public boolean func_174833_aM() {
        return realEntity.func_174833_aM();
    }

    @Override
    public boolean func_94059_bO() {
        return realEntity.func_94059_bO();
    }

    @Override
    public UUID func_110124_au() {
        // Returning the real UUID means a lookup by func_110124_au gives the same id for both
        // objects.
        return realEntity.func_110124_au();
    }

    @Override
    public void registerControllers(AnimationData animationData) {
        // One controller named normal, with a transition length of 0, driven by predicate.
        animationData.addAnimationController(new AnimationController(this, "normal", 0f, this::predicate));
    }

    public PlayState predicate(AnimationEvent<FakeEntity> event) {
        // The same idle builder is set each time and CONTINUE keeps it running, so no other
        // animation is ever chosen.
        event.getController().setAnimation(anim);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

}
