// Stand-in for Minecraft's NBTTagCompound.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase {
    private final Map<String, Object> tags = new HashMap<>();

    public void func_74778_a(String key, String value) { tags.put(key, value); }
    public String func_74779_i(String key) { return tags.get(key) instanceof String ? (String) tags.get(key) : ""; }
    public void func_74782_a(String key, NBTBase value) { tags.put(key, value); }
    /**
     * String values give null here; Minecraft returns them as string tags.
     */
    public NBTBase func_74781_a(String key) { return tags.get(key) instanceof NBTBase ? (NBTBase) tags.get(key) : null; }
    public int func_186856_d() { return tags.size(); }
    public String toString() { return tags.toString(); }
}
