/* Stand-in for the engine: a tiled texture region; the game only names the type (ResourceManager's map of them). */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {
}
