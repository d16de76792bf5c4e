// Stand-in for AndEngine's IParticleInitializer: runs on each new particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;

public interface IParticleInitializer {
	public void onInitializeParticle(final Particle pParticle);
}
