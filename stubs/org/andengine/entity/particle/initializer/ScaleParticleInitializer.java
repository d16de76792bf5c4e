// Stand-in for AndEngine's ScaleParticleInitializer: gives each particle a scale within a range.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer implements IParticleInitializer {
	private final float mMinScale, mMaxScale;

	public ScaleParticleInitializer(final float pMinScale, final float pMaxScale) {
		this.mMinScale = pMinScale;
		this.mMaxScale = pMaxScale;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setScale(this.mMinScale + (float) Math.random() * (this.mMaxScale - this.mMinScale));
	}
}
