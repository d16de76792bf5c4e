// Stand-in for AndEngine's Text: keeps its text and font; its height is its font's size.
package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText, final int pCharactersMaximum, final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mX = pX;
		this.mY = pY;
		this.mFont = pFont;
		this.mText = pText;
		this.mHeight = pFont.getSize();
	}

	public Font getFont() {
		return this.mFont;
	}

	public CharSequence getText() {
		return this.mText;
	}

	/**
	 * Unlike AndEngine, text longer than the character maximum is accepted rather than throwing.
	 */
	public void setText(final CharSequence pText) {
		this.mText = pText;
	}
}
