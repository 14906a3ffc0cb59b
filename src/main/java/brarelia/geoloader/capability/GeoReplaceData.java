/*
 * Mutable holder for an entity's model, texture and animation locations. It counts as enabled only
 * while all three are set, and StorageGeoReplaceData writes the locations only in that state.
 */
package brarelia.geoloader.capability;

import net.minecraft.util.ResourceLocation;

public class GeoReplaceData implements IGeoReplaceData {
    protected ResourceLocation model;
    protected ResourceLocation texture;
    protected ResourceLocation animations;

    @Override
    public boolean isEnabled() {
        // Any single null location disables the whole record. For example, model and texture set
        // with animations null gives false.
        return this.model != null && this.texture != null && this.animations != null;
    }

    @Override
    public ResourceLocation getModel() {
        return this.model;
    }

    @Override
    public void setModel(ResourceLocation model) {
        this.model = model;
    }

    @Override
    public ResourceLocation getTexture() {
        return this.texture;
    }

    @Override
    public void setTexture(ResourceLocation texture) {
        this.texture = texture;
    }

    @Override
    public ResourceLocation getAnimations() {
        return this.animations;
    }

    @Override
    public void setAnimations(ResourceLocation animations) {
        this.animations = animations;
    }
}
