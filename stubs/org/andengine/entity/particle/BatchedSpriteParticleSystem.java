// Stand-in for AndEngine's BatchedSpriteParticleSystem: spawns particles, each an
// UncoloredSprite of its region at a random place of its emitter, at a random rate between its
// minimum and maximum per second, up to its maximum count; runs the initializers on each new one and
// the modifiers on each new one and on each step, and removes the expired ones. The live ones are
// mParticles[0 .. mParticlesAlive-1].
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
	private final RectangleParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final ArrayList<IParticleInitializer> mParticleInitializers = new ArrayList<IParticleInitializer>();
	private final ArrayList<IParticleModifier> mParticleModifiers = new ArrayList<IParticleModifier>();
	private final float[] mPositionOffset = new float[2];
	private float mParticlesDueToSpawn;

	protected final Particle<UncoloredSprite>[] mParticles;
	protected int mParticlesAlive;

	@SuppressWarnings("unchecked")
	public BatchedSpriteParticleSystem(final RectangleParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this.mParticleEmitter = pParticleEmitter;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticles = new Particle[pParticlesMaximum];
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public Particle<UncoloredSprite>[] getParticles() {
		return this.mParticles;
	}

	public int getParticlesAlive() {
		return this.mParticlesAlive;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for(int i = this.mParticlesAlive - 1; i >= 0; i--) {
			final Particle<UncoloredSprite> particle = this.mParticles[i];
			for(final IParticleModifier particleModifier : this.mParticleModifiers) {
				particleModifier.onUpdateParticle(particle);
			}
			particle.onUpdate(pSecondsElapsed);
			if(particle.isExpired()) {
				// An expired particle is dropped, and its slot is nulled and later filled by a new
				// Particle. AndEngine's particle system keeps expired particles at the end of the
				// array and resets them for reuse.
				this.mParticlesAlive--;
				this.mParticles[i] = this.mParticles[this.mParticlesAlive];
				this.mParticles[this.mParticlesAlive] = null;
			}
		}

		final float rate = this.mRateMinimum + (float) Math.random() * (this.mRateMaximum - this.mRateMinimum);
		this.mParticlesDueToSpawn += rate * pSecondsElapsed;
		final int count = Math.min(this.mParticles.length - this.mParticlesAlive, (int) this.mParticlesDueToSpawn);
		// The whole part of the backlog is dropped even when the array is full. With 3.4 due and
		// one free slot, one particle spawns and 0.4 stays, where AndEngine subtracts only the
		// number spawned.
		this.mParticlesDueToSpawn -= (int) this.mParticlesDueToSpawn;
		for(int i = 0; i < count; i++) {
			this.spawnParticle();
		}
	}

	private void spawnParticle() {
		this.mParticleEmitter.getPositionOffset(this.mPositionOffset);
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(this.mPositionOffset[0], this.mPositionOffset[1], this.mTextureRegion, this.mVertexBufferObjectManager));
		for(final IParticleInitializer particleInitializer : this.mParticleInitializers) {
			particleInitializer.onInitializeParticle(particle);
		}
		for(final IParticleModifier particleModifier : this.mParticleModifiers) {
			particleModifier.onInitializeParticle(particle);
		}
		this.mParticles[this.mParticlesAlive++] = particle;
	}
}
