/*
 * Contract for per-entity replace data: three resource locations plus an enabled flag derived from
 * them.
 */
package brarelia.geoloader.capability;

import net.minecraft.util.ResourceLocation;

public interface IGeoReplaceData {
    boolean isEnabled();

    ResourceLocation getModel();

    void setModel(ResourceLocation model);

    ResourceLocation getTexture();

    void setTexture(ResourceLocation texture);

    ResourceLocation getAnimations();

    void setAnimations(ResourceLocation animations);
}
