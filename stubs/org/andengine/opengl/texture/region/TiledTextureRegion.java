/* Stand-in for the engine: skeleton, to be filled. */
package org.andengine.opengl.texture.region;

public class TiledTextureRegion {
}
