// Stand-in for AndEngine's RotationParticleModifier: turns each particle from one rotation to
// another between two points of its lifetime.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;

public class RotationParticleModifier implements IParticleModifier {
	private final float mFromTime, mToTime;
	private final float mFromRotation, mToRotation;

	public RotationParticleModifier(final float pFromTime, final float pToTime, final float pFromRotation, final float pToRotation) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromRotation = pFromRotation;
		this.mToRotation = pToRotation;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		// If the from time is above zero, a new particle keeps the rotation it already had.
		// AndEngine's span modifier sets the from rotation on each new particle.
		this.onUpdateParticle(pParticle);
	}

	@Override
	public void onUpdateParticle(final Particle pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if(lifeTime >= this.mFromTime) {
			final float progress = Math.min(1, (lifeTime - this.mFromTime) / (this.mToTime - this.mFromTime));
			pParticle.getEntity().setRotation(this.mFromRotation + (this.mToRotation - this.mFromRotation) * progress);
		}
	}
}
