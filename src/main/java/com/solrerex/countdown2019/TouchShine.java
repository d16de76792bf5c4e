package com.solrerex.countdown2019;

import android.graphics.Color;
import android.opengl.GLES20;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Each touch shows a shine tinted with the touch colour, centred on the touch point. It fades out
 * and is removed.
 */
public class TouchShine extends Touch {
	final float FADE=2f;
	float size;
	ITextureRegion shine;
	VertexBufferObjectManager buf;
	int color;
	public TouchShine(int screenWidth,ITextureRegion shine, VertexBufferObjectManager buf,int color) {
		// A shine is a fifth of the screen width across: 216 px on a 1080 px screen.
		size=screenWidth*0.2f;
		this.shine=shine;
		this.buf=buf;
		this.color=color;
	}
	
	public void touch(float x,float y) {
		Sprite sprite=new Sprite(x-size/2, y-size/2, size, size, shine, buf);
		// Channels 0..255 are divided by 256, as for the lights.
		sprite.setColor((float)Color.red(color)/0x100, (float)Color.green(color)/0x100, (float)Color.blue(color)/0x100);
		sprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE);
		attachChild(sprite);
	}
	
	/**
	 * Alpha falls by FADE per second, so a shine lasts half a second.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i =getChildCount()-1; i>=0; i--) {
			Entity sprite=getChildByIndex(i);
			float alpha=sprite.getAlpha()-FADE*pSecondsElapsed;
			if(alpha<=0)
				sprite.detachSelf();
			else
				sprite.setAlpha(alpha);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
