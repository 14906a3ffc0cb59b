// Stand-in for Forge's CapabilityManager: sets the @CapabilityInject static fields found in the mods' folders.
package net.minecraftforge.common.capabilities;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public enum CapabilityManager {
    INSTANCE;

    public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
        // Registering a type twice is not refused here, unlike Forge.
        Capability<T> capability = new Capability<>(storage, factory);
        for(ModContainer mod : Loader.instance().getModList()) {
            Path root = mod.getSource().toPath();
            // Jar mods are skipped; Forge's annotation scan covers them too.
            if(!Files.isDirectory(root)) continue;
            try(Stream<Path> files = Files.walk(root)) {
                for(Iterator<Path> it = files.filter(f -> f.toString().endsWith(".class")).iterator(); it.hasNext();) {
                    String name = root.relativize(it.next()).toString().replace(File.separatorChar, '.');
                    for(Field field : Class.forName(name.substring(0, name.length() - 6), false, type.getClassLoader()).getDeclaredFields()) {
                        CapabilityInject inject = field.getAnnotation(CapabilityInject.class);
                        if(inject != null && inject.value() == type) field.set(null, capability);
                    }
                }
            } catch(IOException | ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
