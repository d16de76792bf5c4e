// Stand-in for AndEngine's Font: a typeface at a size. There is no GL here, so loading uploads
// nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;
	private final float mSize;

	public Font(final Typeface pTypeface, final float pSize) {
		this.mTypeface = pTypeface;
		this.mSize = pSize;
	}

	public Typeface getTypeface() {
		return this.mTypeface;
	}

	public float getSize() {
		return this.mSize;
	}

	public void load() {
	}

	public void unload() {
	}
}
