/* Stand-in for the engine: the texture-pack loader. */
package org.andengine.e.j;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.c.d.c;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A pack is an XML asset of this stand-in's own plain format:
 * <pre>
 * &lt;texturepack image="pack.png"&gt;
 *     &lt;region name="..." width="64" height="32"/&gt;   (one per region, in index order)
 * &lt;/texturepack&gt;
 * </pre>
 * The texture takes the size of the image (from its PNG header); each region takes the size listed.
 */
public class b {
    private final AssetManager assets;
    private final org.andengine.opengl.c.e textureManager;

    public b(final AssetManager assets, final org.andengine.opengl.c.e textureManager) {
        this.assets = assets;
        this.textureManager = textureManager;
    }

    /** Loads the pack whose XML is at xmlPath; its image path is relative to basePath. */
    public a_2 a(final String xmlPath, final String basePath) throws org.andengine.e.j.a.a {
        try {
            final InputStream in = this.assets.open(xmlPath);
            try {
                final XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                org.andengine.opengl.c.a_2 texture = null;
                final e regions = new e();
                for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                    if (event != XmlPullParser.START_TAG) {
                        continue;
                    }
                    if ("texturepack".equals(parser.getName())) {
                        final int[] size = org.andengine.opengl.c.a.a.b.readPngSize(this.assets, basePath + parser.getAttributeValue(null, "image"));
                        texture = new org.andengine.opengl.c.a.a.a_2(this.textureManager, size[0], size[1], org.andengine.opengl.c.f.a);
                    } else if ("region".equals(parser.getName())) {
                        regions.add(new c(texture, Float.parseFloat(parser.getAttributeValue(null, "width")), Float.parseFloat(parser.getAttributeValue(null, "height"))));
                    }
                }
                if (texture == null) {
                    throw new org.andengine.e.j.a.a("No texturepack element in " + xmlPath);
                }
                return new a_2(texture, regions);
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            throw new org.andengine.e.j.a.a("Cannot read texture pack " + xmlPath, e);
        } catch (final XmlPullParserException | RuntimeException e) {
            throw new org.andengine.e.j.a.a("Cannot parse texture pack " + xmlPath, e);
        }
    }
}
