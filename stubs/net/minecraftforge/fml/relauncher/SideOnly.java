// Stand-in for FML's SideOnly.
package net.minecraftforge.fml.relauncher;

/**
 * This stub has no runtime retention, so reflection never sees it; FML's SideOnly is kept at
 * runtime.
 */
public @interface SideOnly {
    Side value();
}
