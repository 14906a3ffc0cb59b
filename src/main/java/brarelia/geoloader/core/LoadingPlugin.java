/*
 * Registers a class transformer with FML's coremod loading: Trans is named as the only ASM
 * transformer, and no mod container, setup class, data handling or access transformer is supplied.
 */
package brarelia.geoloader.core;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

public class LoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        return new String[] {"brarelia.geoloader.core.Trans"};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
