package com.bellanor.runemover.utils;

import android.graphics.BitmapFactory;

/**
 * Texture of an image held as bytes (PNG, JPEG...), loaded and unloaded through its texture
 * manager like the atlases. Its size is decoded from the bytes when it is built, and is not above
 * 0 when the bytes are no image.
 */
public class ByteArrayTexture implements org.andengine.opengl.c.a_2 {

	private final org.andengine.opengl.c.e textureManager;
	private final int width;
	private final int height;

	/**
	 * The engine holds no pixels here, so the format (pFormat) only names how they would be kept.
	 */
	public ByteArrayTexture(org.andengine.opengl.c.e pTextureManager, byte[] pData,
			org.andengine.opengl.c.b.b pFormat) {
		textureManager = pTextureManager;

		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(pData, 0, pData.length, bounds);
		// Some decoders give a size for any bytes: only bytes that open as a PNG, JPEG, GIF or WebP file count.
		String head = new String(pData, 0, Math.min(pData.length, 12), java.nio.charset.StandardCharsets.ISO_8859_1);
		boolean image = head.startsWith("\u0089PNG") || head.startsWith("\u00ff\u00d8\u00ff") || head.startsWith("GIF8")
				|| head.startsWith("RIFF") && head.startsWith("WEBP", 8);
		width = image ? bounds.outWidth : 0;
		height = image ? bounds.outHeight : 0;
	}

	@Override
	public int a() {
		return width;
	}

	@Override
	public int b() {
		return height;
	}

	@Override
	public void f() {
		textureManager.a(this);
	}

	@Override
	public void g() {
		textureManager.b(this);
	}
}
