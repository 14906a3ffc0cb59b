// Stand-in for Minecraft's MathHelper.
package net.minecraft.util.math;

public class MathHelper {
    public static float func_76133_a(double value) { return (float) Math.sqrt(value); }
    /**
     * Exact Math.atan2 here; Minecraft's atan2 approximates through a lookup table, so its results
     * can differ slightly.
     */
    public static double func_181159_b(double y, double x) { return Math.atan2(y, x); }
}
