/* Stand-in for the engine: the text, a shape showing a string in a font; it measures itself from the font's size. */
package org.andengine.c.g;

public class b_2 extends org.andengine.c.c.Shape {
    private final org.andengine.opengl.a.a_2 font;
    private CharSequence text;

    public b_2(final float x, final float y, final org.andengine.opengl.a.a_2 font, final String text, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        super(x, y, 0, 0);
        this.font = font;
        a(text);
        c(n() / 2, o() / 2);
        e(n() / 2, o() / 2);
    }

    public b_2(final float x, final float y, final org.andengine.opengl.a.a_2 font, final String text, final int maximumLength, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, font, text, vertexBufferObjectManager);
    }

    public b_2(final float x, final float y, final org.andengine.opengl.a.a_2 font, final String text, final c options, final org.andengine.opengl.d.e vertexBufferObjectManager) {
        this(x, y, font, text, vertexBufferObjectManager);
    }

    /** Sets the text; the size follows it. */
    public void a(final CharSequence text) {
        this.text = text;
        setSize(this.font.getTextWidth(text), this.font.getTextHeight(text));
    }

    /** The text shown. */
    public CharSequence getText() {
        return this.text;
    }
}
