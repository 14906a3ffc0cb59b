// Stand-in for Minecraft's FolderResourcePack.
package net.minecraft.client.resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class FolderResourcePack extends AbstractResourcePack {
    public FolderResourcePack(File folder) { super(folder); }

    protected InputStream func_110591_a(String name) throws IOException { return new FileInputStream(new File(field_110597_b, name)); }
    protected boolean func_110593_b(String name) { return new File(field_110597_b, name).isFile(); }

    public Set<String> func_110587_b() {
        Set<String> namespaces = new HashSet<>();
        File[] folders = new File(field_110597_b, "assets").listFiles(File::isDirectory);
        // Names are taken without the lowercase check Minecraft applies.
        if(folders != null) for(File folder : folders) namespaces.add(folder.getName());
        return namespaces;
    }
}
