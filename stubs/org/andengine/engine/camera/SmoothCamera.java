// Stand-in for AndEngine's SmoothCamera: glides its centre to where it is sent, at its max velocity,
// and keeps the centre within its bounds while they are enabled.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;

public class SmoothCamera {
	private final float mMaxVelocityX, mMaxVelocityY;
	private float mCenterX, mCenterY;
	private float mTargetCenterX, mTargetCenterY;
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private HUD mHUD;

	/**
	 * The zoom rate and the camera's size are dropped here, so this stub never zooms, unlike
	 * AndEngine's SmoothCamera, which also eases its zoom factor.
	 */
	public SmoothCamera(final float pX, final float pY, final float pWidth, final float pHeight, final float pMaxVelocityX, final float pMaxVelocityY, final float pMaxZoomFactorChange) {
		this.mMaxVelocityX = pMaxVelocityX;
		this.mMaxVelocityY = pMaxVelocityY;
		this.setCenterDirect(pX + pWidth / 2, pY + pHeight / 2);
	}

	public float getCenterX() {
		return this.mCenterX;
	}

	public float getCenterY() {
		return this.mCenterY;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		// Bounds clamp the centre itself here, whereas AndEngine's bounded camera keeps the whole
		// view, not only its centre, inside the bounds.
		this.mTargetCenterX = this.mBoundsEnabled ? Math.max(this.mBoundsXMin, Math.min(this.mBoundsXMax, pCenterX)) : pCenterX;
		this.mTargetCenterY = this.mBoundsEnabled ? Math.max(this.mBoundsYMin, Math.min(this.mBoundsYMax, pCenterY)) : pCenterY;
	}

	public void setCenterDirect(final float pCenterX, final float pCenterY) {
		this.setCenter(pCenterX, pCenterY);
		this.mCenterX = this.mTargetCenterX;
		this.mCenterY = this.mTargetCenterY;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	/** The camera's size only matters for drawing, and there is no renderer here. */
	public void setResizeOnSurfaceSizeChanged(final boolean pResizeOnSurfaceSizeChanged) {
	}

	public void setSurfaceSize(final int pSurfaceX, final int pSurfaceY, final int pSurfaceWidth, final int pSurfaceHeight) {
	}

	public HUD getHUD() {
		return this.mHUD;
	}

	public void setHUD(final HUD pHUD) {
		this.mHUD = pHUD;
	}

	public void onUpdate(final float pSecondsElapsed) {
		final float stepX = this.mMaxVelocityX * pSecondsElapsed;
		final float stepY = this.mMaxVelocityY * pSecondsElapsed;
		this.mCenterX += Math.max(-stepX, Math.min(stepX, this.mTargetCenterX - this.mCenterX));
		this.mCenterY += Math.max(-stepY, Math.min(stepY, this.mTargetCenterY - this.mCenterY));
	}
}
