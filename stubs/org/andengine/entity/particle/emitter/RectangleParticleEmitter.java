// Stand-in for AndEngine's RectangleParticleEmitter: a random place in a rectangle around its
// centre.
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter {
	private final float mCenterX, mCenterY;
	private final float mWidth, mHeight;

	public RectangleParticleEmitter(final float pCenterX, final float pCenterY, final float pWidth, final float pHeight) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = this.mCenterX - this.mWidth / 2 + (float) Math.random() * this.mWidth;
		pOffset[1] = this.mCenterY - this.mHeight / 2 + (float) Math.random() * this.mHeight;
	}
}
