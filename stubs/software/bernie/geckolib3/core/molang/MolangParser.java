// Stand-in for GeckoLib's MolangParser.
package software.bernie.geckolib3.core.molang;

/**
 * This stub is empty, unlike GeckoLib's parser.
 */
public class MolangParser {}
