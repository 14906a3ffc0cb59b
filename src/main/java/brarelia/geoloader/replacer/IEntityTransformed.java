/*
 * Lets an entity hold the FakeEntity used to draw its replacement model.
 */
package brarelia.geoloader.replacer;

public interface IEntityTransformed {

    public FakeEntity getFakeEntity_GeoLoader();
    public void setFakeEntity_GeoLoader(FakeEntity entity);
    
}
