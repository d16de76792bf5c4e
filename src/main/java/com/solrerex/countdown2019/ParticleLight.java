/*
 * Builds a batched sprite particle system of tinted sprites that spawn along a one-unit-high strip
 * just above the given horizontal span and drift downward. The constructor adds initializers for
 * color, lifetime, velocity, rotation, scale and acceleration, most of them scaled by
 * screenHeight. It also adds a modifier that spins each sprite and applies a decaying per-particle
 * nudge. touch sets that nudge on particles under the finger; the modifier then moves the sprite
 * by it on each update and expires the particle once it falls past screenHeight.
 */
package com.solrerex.countdown2019;

import android.graphics.Color;
import android.opengl.GLES20;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleLight extends BatchedSpriteParticleSystem {
	float screenWidth,screenHeight;
	final float INC=0.02f;
	final float MAX_ALPHA=0.6f; 
	public ParticleLight( int maxCount,float start_x,float end_x,float screenHeight,ITextureRegion fog, VertexBufferObjectManager buf,int color) {
		
		// Emitter centre x is the span midpoint (start 0, end 1080 gives 540, width 1080), and y
		// sits one texture height above the top so sprites start off-screen; 3 to 5 particles per
		// second are spawned, up to maxCount.
		super(new RectangleParticleEmitter((end_x-start_x) / 2 + start_x, 0-fog.getHeight(), end_x-start_x, 1), 3, 5, maxCount, fog,buf);
		screenWidth=end_x-start_x;
		this.screenHeight=screenHeight;
		
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Each channel is divided by 256, so 255 becomes about 0.996 and 0 stays 0.
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>( (float)Color.red(color)/0x100, (float)Color.green(color)/0x100, (float)Color.blue(color)/0x100));  
		
		// This call comes after the earlier one, so GL_ONE as the source factor is the blend
		// setting in effect once construction ends.
		this.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Lifetime in seconds grows with screen height: 1920 gives 24 s.
		this.addParticleInitializer(new ExpireParticleInitializer(screenHeight*0.0125f));
		// Horizontal speed is picked in -20..25 and vertical in 30..70; positive y moves down the
		// screen.
		this.addParticleInitializer(new VelocityParticleInitializer(-20f, 25f, 30f, 70f));  
		
		this.addParticleInitializer(new RotationParticleInitializer(0f, 360f));
		// With a height of 1920, scale is picked between 0.48 and 0.96.
		this.addParticleInitializer(new ScaleParticleInitializer(screenHeight*0.00025f, screenHeight*0.0005f));
		// With a height of 1920, downward acceleration is picked between 20 and about 84.
		this.addParticleInitializer(new AccelerationParticleInitializer(-15f, 20f, 20f, 20f+screenHeight*0.03333f));
		this.addParticleInitializer(new IParticleInitializer() {
			public void onInitializeParticle(final Particle particle) {
			}
		});
		
		// Rotates from 0 to 720 degrees across the same span as the lifetime, so each sprite makes
		// two full turns.
		this.addParticleModifier(new RotationParticleModifier(0f,screenHeight*0.0125f, 0f, 720f));
		this.addParticleModifier(new IParticleModifier() {
			public void onInitializeParticle(Particle particle) {
			
			}
			
			public void onUpdateParticle(Particle particle) {
				final UncoloredSprite sprite = (UncoloredSprite) particle.getEntity();
				float x = sprite.getX(), y = sprite.getY();
				// The nudge moves x, then shrinks toward zero by 0.01 per update, so a push of 3
				// lasts about 300 updates; the snap to 0 stops a tiny leftover from flipping sign
				// forever.
				if (particle.scater_speed_x != 0) {
					x += particle.scater_speed_x;
					if (particle.scater_speed_x > 0)
						particle.scater_speed_x -= 0.01f;
					if (particle.scater_speed_x < 0)
						particle.scater_speed_x += 0.01f;
					if (particle.scater_speed_x < 0.01f
							&& particle.scater_speed_x > -0.01f)
						particle.scater_speed_x = 0f;
				}

				if (particle.scater_speed_y != 0) {
					y += particle.scater_speed_y;
					if (particle.scater_speed_y > 0)
						particle.scater_speed_y -= 0.01f;
					if (particle.scater_speed_y < 0)
						particle.scater_speed_y += 0.01f;
					if (particle.scater_speed_y < 0.01f
							&& particle.scater_speed_y > -0.01f)
						particle.scater_speed_y = 0f;
				}
				sprite.setPosition(x, y);
				// Falling below the bottom edge ends a particle even before its timed lifetime
				// runs out.
				if(y>screenHeight)
				{
					particle.setExpired(true);
				}
			}
		});
	}
	
	/**
	 * Walks the alive particles in the inherited mParticles array from last to first. A particle
	 * is hit when the touch lies within its scaled width and height of its position; for example,
	 * width 64 at scale 0.5 gives a 32-unit reach.
	 */
	public void touch(float x,float y) {
		final Particle<UncoloredSprite>[] particle_array=mParticles;
		for (int i =mParticlesAlive-1; i>=0; i--) {
			float px = particle_array[i].getEntity().getX();
			float py = particle_array[i].getEntity().getY();
			float pw = particle_array[i].getEntity().getWidth() * particle_array[i].getEntity().getScaleX();
			float ph = particle_array[i].getEntity().getHeight() * particle_array[i].getEntity().getScaleY();
			if (Math.abs(x - px) < pw && (Math.abs(y - py) < ph)) {
				// A touch at or to the right of the sprite pushes it right at 3 per update;
				// otherwise it is pushed left.
				if(x>=px)
					particle_array[i].scater_speed_x=3f;
				else
					particle_array[i].scater_speed_x=-3f;
			}
		}
	}
}
