// Stand-in for Minecraft's FileResourcePack.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileResourcePack extends AbstractResourcePack {
    private final ZipFile zip;

    public FileResourcePack(File file) throws IOException {
        super(file);
        zip = new ZipFile(file);
    }

    protected InputStream func_110591_a(String name) throws IOException {
        if(!func_110593_b(name)) throw new FileNotFoundException(name);
        return zip.getInputStream(zip.getEntry(name));
    }

    protected boolean func_110593_b(String name) { return zip.getEntry(name) != null; }

    public Set<String> func_110587_b() {
        Set<String> namespaces = new HashSet<>();
        for(ZipEntry entry : Collections.list(zip.entries())) {
            String[] path = entry.getName().split("/");
            // No lowercase check here; Minecraft skips and logs namespaces with uppercase letters.
            if(path.length > 2 && path[0].equals("assets")) namespaces.add(path[1]);
        }
        return namespaces;
    }
}
