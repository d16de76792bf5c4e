// Stand-in for AndEngine's AlphaParticleInitializer: gives each particle an alpha.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public class AlphaParticleInitializer implements IParticleInitializer {
	private final float mAlpha;

	public AlphaParticleInitializer(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setAlpha(this.mAlpha);
	}
}
