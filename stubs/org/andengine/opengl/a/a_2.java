/* Stand-in for the engine: a font from a TTF asset at a size; it draws nothing and measures text from its size. */
package org.andengine.opengl.a;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class a_2 {
    /** Advance of one character, as a share of the font size. */
    private static final float ADVANCE = 0.5f;

    private final c fontManager;
    private final org.andengine.opengl.c.a_2 texture;
    private final AssetManager assets;
    private final String assetPath;
    private final float size;

    public a_2(final c fontManager, final org.andengine.opengl.c.a_2 texture, final AssetManager assets, final String assetPath, final float size) {
        this.fontManager = fontManager;
        this.texture = texture;
        this.assets = assets;
        this.assetPath = assetPath;
        this.size = size;
    }

    /** Loads the font: its asset must exist; its texture is loaded and the font manager keeps it. */
    public void d() {
        try {
            final InputStream in = this.assets.open(this.assetPath);
            in.close();
        } catch (final IOException e) {
            throw new IllegalStateException("Cannot read font asset " + this.assetPath, e);
        }
        this.texture.f();
        this.fontManager.a(this);
    }

    public float getLineHeight() {
        return this.size;
    }

    /** Width of the longest line of the text. */
    public float getTextWidth(final CharSequence text) {
        int longest = 0;
        int current = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                current = 0;
            } else {
                current++;
                longest = Math.max(longest, current);
            }
        }
        return longest * this.size * ADVANCE;
    }

    /** Height of the text's lines. */
    public float getTextHeight(final CharSequence text) {
        int lines = 1;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\n') {
                lines++;
            }
        }
        return lines * getLineHeight();
    }
}
