// Stand-in for GeckoLib's GeoBone.
package software.bernie.geckolib3.geo.render.built;

import software.bernie.geckolib3.core.processor.IBone;

public class GeoBone implements IBone {
    private final String name;
    private float rotationX, rotationY;

    public GeoBone(String name) { this.name = name; }

    public String getName() { return name; }
    public float getRotationX() { return rotationX; }
    public float getRotationY() { return rotationY; }
    public void setRotationX(float value) { rotationX = value; }
    public void setRotationY(float value) { rotationY = value; }
}
