package brarelia.geoloader.core;

public class DescriptorUtils {
    // "a.b.C" to the internal name "a/b/C"
    public static String toInternalName(String className) {
        // Only dots are replaced; a null className throws NullPointerException.
        return className.replace('.', '/');
    }
}
