// Stand-in for AndEngine's AccelerationParticleInitializer: gives each particle an acceleration within a range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class AccelerationParticleInitializer implements IParticleInitializer {
	private final float mMinAccelerationX, mMaxAccelerationX, mMinAccelerationY, mMaxAccelerationY;

	public AccelerationParticleInitializer(final float pMinAccelerationX, final float pMaxAccelerationX, final float pMinAccelerationY, final float pMaxAccelerationY) {
		this.mMinAccelerationX = pMinAccelerationX;
		this.mMaxAccelerationX = pMaxAccelerationX;
		this.mMinAccelerationY = pMinAccelerationY;
		this.mMaxAccelerationY = pMaxAccelerationY;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		// Sets the acceleration outright, while AndEngine adds it to any acceleration the particle
		// already has.
		pParticle.setAcceleration(this.mMinAccelerationX + (float) Math.random() * (this.mMaxAccelerationX - this.mMinAccelerationX), this.mMinAccelerationY + (float) Math.random() * (this.mMaxAccelerationY - this.mMinAccelerationY));
	}
}
