package brarelia.geoloader.core;

public class DescriptorUtils {
    // "a.b.C" to the internal name "a/b/C"
    public static String ct(String className) {
        return className.replace('.', '/');
    }
}
