package com.solrerex.countdown2019;

import android.opengl.GLES20;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Flakes streaming from one point (x, y) on the tree, falling and spreading out. A flake expires
 * once below the bottom edge or outside start_x..end_x.
 */
public class ParticleSnowflakes extends BatchedSpriteParticleSystem {
	public ParticleSnowflakes(final float start_x,final float end_x,final float screenHeight,int maxCount,ITextureRegion flake, VertexBufferObjectManager buf,int speed,float y,float x) {
		
		// The emitter is the single point (x, y). It emits 20..30 flakes per second, capped at
		// maxCount.
		super(new RectangleParticleEmitter(x, y, 1, 1), 20, 30, maxCount, flake,buf);
		
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Speed scales the velocity. For a speed of 10: -100..100 sideways and 50..150 down per
		// second, then falling faster and spreading as they go.
		this.addParticleInitializer(new VelocityParticleInitializer(-speed*10f, speed*10f, speed*5f, speed*15f));
		this.addParticleInitializer(new AccelerationParticleInitializer(-speed*2f, speed*2f, speed*3f, speed*6f));
		this.addParticleInitializer(new RotationParticleInitializer(0f, 360f));
		this.addParticleInitializer(new ScaleParticleInitializer(0.3f, 0.8f));
		
		this.addParticleModifier(new IParticleModifier() {
			public void onInitializeParticle(Particle particle) {
				
			}
			
			public void onUpdateParticle(Particle particle) {
				final UncoloredSprite sprite = (UncoloredSprite) particle.getEntity();
				if(sprite.getY()>screenHeight || sprite.getX()<start_x || sprite.getX()>end_x)
				{
					particle.setExpired(true);
				}
			}
		});
	}
}
