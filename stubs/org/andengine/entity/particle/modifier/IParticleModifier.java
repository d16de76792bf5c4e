// Stand-in for AndEngine's IParticleModifier: runs on each new particle and on each step.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier extends IParticleInitializer {
	public void onUpdateParticle(final Particle pParticle);
}
