// Stand-in for AndEngine's Particle: an entity that moves by its velocity and acceleration and
// expires when its lifetime is over or when it is set expired. It also carries the fields that
// the wallpaper's own particle modifiers keep on it.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
	public float scater_speed_x, scater_speed_y;
	public boolean valueb1;
	public float valuef1;

	private final T mEntity;
	private float mVelocityX, mVelocityY;
	private float mAccelerationX, mAccelerationY;
	private float mLifeTime, mExpireTime;
	private boolean mExpired;

	public Particle(final T pEntity) {
		this.mEntity = pEntity;
	}

	public T getEntity() {
		return this.mEntity;
	}

	public float getLifeTime() {
		return this.mLifeTime;
	}

	public void setExpireTime(final float pExpireTime) {
		this.mExpireTime = pExpireTime;
	}

	public boolean isExpired() {
		return this.mExpired;
	}

	public void setExpired(final boolean pExpired) {
		this.mExpired = pExpired;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
		this.mAccelerationX = pAccelerationX;
		this.mAccelerationY = pAccelerationY;
	}

	public void onUpdate(final float pSecondsElapsed) {
		this.mLifeTime += pSecondsElapsed;
		if(this.mExpireTime > 0 && this.mLifeTime >= this.mExpireTime) {
			this.mExpired = true;
		}
		this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
		this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
		this.mEntity.setPosition(this.mEntity.getX() + this.mVelocityX * pSecondsElapsed, this.mEntity.getY() + this.mVelocityY * pSecondsElapsed);
	}
}
