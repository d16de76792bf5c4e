// Stand-in for AndEngine's ColorParticleInitializer: gives each particle a colour.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class ColorParticleInitializer<T extends Entity> implements IParticleInitializer {
	private final float mRed, mGreen, mBlue;

	public ColorParticleInitializer(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public void onInitializeParticle(final Particle pParticle) {
		pParticle.getEntity().setColor(this.mRed, this.mGreen, this.mBlue);
	}
}
