// Stand-in for launchwrapper's LaunchClassLoader: defines all but JDK classes through the transformers of the -Dfml.coreMods.load plugin.
package net.minecraft.launchwrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LaunchClassLoader extends ClassLoader {
    private final List<IClassTransformer> transformers = new ArrayList<>();

    public LaunchClassLoader(ClassLoader parent) throws ReflectiveOperationException {
        super(parent);
        String plugin = System.getProperty("fml.coreMods.load");
        if(plugin != null) {
            Object loadingPlugin = loadClass(plugin).newInstance();
            for(String transformer : (String[]) loadingPlugin.getClass().getMethod("getASMTransformerClass").invoke(loadingPlugin)) {
                transformers.add((IClassTransformer) loadClass(transformer).newInstance());
            }
        }
    }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized(getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if(loaded != null) return loaded;
            if(name.startsWith("net.minecraft.launchwrapper.")) return getParent().loadClass(name);
            try {
                // Anything the grandparent can load skips the transformers; launchwrapper defines
                // all but its excluded packages itself.
                return getParent().getParent().loadClass(name);
            } catch(ClassNotFoundException e) {
                return findClass(name);
            }
        }
    }

    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try(InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if(in == null) throw new ClassNotFoundException(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for(int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
            byte[] bytes = out.toByteArray();
            // Both names are the same here; launchwrapper passes the untransformed and remapped
            // names.
            for(IClassTransformer transformer : transformers) bytes = transformer.transform(name, name, bytes);
            return defineClass(name, bytes, 0, bytes.length);
        } catch(IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
