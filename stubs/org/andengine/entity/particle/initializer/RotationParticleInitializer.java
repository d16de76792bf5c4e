// Stand-in for AndEngine's RotationParticleInitializer: gives each particle a rotation within a range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class RotationParticleInitializer implements IParticleInitializer {
	private final float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(final float pRotation) {
		this(pRotation, pRotation);
	}

	public RotationParticleInitializer(final float pMinRotation, final float pMaxRotation) {
		this.mMinRotation = pMinRotation;
		this.mMaxRotation = pMaxRotation;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setRotation(this.mMinRotation + (float) Math.random() * (this.mMaxRotation - this.mMinRotation));
	}
}
