// Stand-in for AndEngine's ExpireParticleInitializer: gives each particle a lifetime.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public class ExpireParticleInitializer implements IParticleInitializer {
	private final float mLifeTime;

	public ExpireParticleInitializer(final float pLifeTime) {
		this.mLifeTime = pLifeTime;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.setExpireTime(this.mLifeTime);
	}
}
