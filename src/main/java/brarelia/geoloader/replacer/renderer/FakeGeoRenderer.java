/*
 * Renders FakeEntity objects with one shared CustomGeoModel, which GeckoLib animation controllers
 * can also obtain through a registered model fetcher.
 */
package brarelia.geoloader.replacer.renderer;

import net.minecraft.client.renderer.entity.RenderManager;

import brarelia.geoloader.replacer.CustomGeoModel;
import brarelia.geoloader.replacer.FakeEntity;

import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.model.AnimatedGeoModel;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class FakeGeoRenderer extends GeoEntityRenderer<FakeEntity> {
    static AnimatedGeoModel model;

    static {
        model = new CustomGeoModel();
        // Runs once at class load, so the fetcher is registered once; it returns the shared model
        // for FakeEntity objects and null for others.
        AnimationController.addModelFetcher((object) -> {
            return object instanceof FakeEntity ? model : null;
        });
    }

    public FakeGeoRenderer(RenderManager renderManager) {
        super(renderManager, model);
    }
}
