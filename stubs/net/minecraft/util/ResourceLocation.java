// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.util;

import java.util.Locale;

/**
 * Not Comparable here, unlike Minecraft's ResourceLocation.
 */
public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String location) {
        // Any colon after the first character sets the namespace, so "a:b" gives a:b; Minecraft's
        // parser keeps the namespace only when at least two characters precede the colon, giving
        // minecraft:b.
        this(location.indexOf(':') > 0 ? location.substring(0, location.indexOf(':')) : "minecraft", location.substring(location.indexOf(':') + 1));
    }

    public ResourceLocation(String namespace, String path) {
        field_110626_a = namespace.toLowerCase(Locale.ROOT);
        field_110625_b = path.toLowerCase(Locale.ROOT);
    }

    public String func_110624_b() { return field_110626_a; }
    public String func_110623_a() { return field_110625_b; }
    public boolean equals(Object other) { return other instanceof ResourceLocation && toString().equals(other.toString()); }
    public int hashCode() { return toString().hashCode(); }
    public String toString() { return field_110626_a + ':' + field_110625_b; }
}
