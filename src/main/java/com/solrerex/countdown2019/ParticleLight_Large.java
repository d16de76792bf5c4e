/*
 * Builds a batched sprite particle system of tinted, glowing sprites that spawn anywhere inside a
 * full-height rectangle over the given span and drift diagonally. A custom modifier makes each
 * sprite's alpha pulse between two levels. It also moves the sprite by a decaying nudge that touch
 * sets on particles under the finger. No expire initializer is added, so the modifier's bounds
 * check is what ends a particle, once it moves past the span padded by its texture size.
 */
package com.solrerex.countdown2019;

import android.graphics.Color;
import android.opengl.GLES20;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.RectangleParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ParticleLight_Large extends BatchedSpriteParticleSystem {
	float screenWidth,screenHeight;
	final float INC=0.02f;
	final float MAX_ALPHA=0.6f;
	
	public ParticleLight_Large( int maxCount,float start_x,float end_x,float screenHeight,ITextureRegion fog, VertexBufferObjectManager buf,int color) {
		
		// The rectangle is centred at (span midpoint, screenHeight/2) and is span by screenHeight
		// in size, so spawns cover the whole area, at 7 to 10 particles per second.
		super(new RectangleParticleEmitter((end_x-start_x) / 2 + start_x, screenHeight/2,end_x-start_x,screenHeight), 7, 10, maxCount, fog,buf);
		screenWidth=end_x-start_x;
		this.screenHeight=screenHeight;
		
		
		
		this.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.addParticleInitializer(new ColorParticleInitializer<UncoloredSprite>( (float)Color.red(color)/0x100, (float)Color.green(color)/0x100, (float)Color.blue(color)/0x100));  
		
		// Every sprite gets the same 45-degree rotation and a starting alpha of 0.7.
		this.addParticleInitializer(new RotationParticleInitializer(45));
		this.addParticleInitializer(new AlphaParticleInitializer(0.7f));
		// Every sprite gets the same velocity: 50 right and 50 up, since negative y moves up.
		this.addParticleInitializer(new VelocityParticleInitializer(50f,-50f));
		
		// A height of 800 picks scale 0.3 to 0.9, while 1920 picks 0.9 to 1.5.
		if(screenHeight<=1000)
			this.addParticleInitializer(new ScaleParticleInitializer(0.3f, 0.9f));
		else
			this.addParticleInitializer(new ScaleParticleInitializer(0.9f, 1.5f));
		
		this.addParticleModifier(new IParticleModifier() {
			// valueb1 true means alpha is rising, and valuef1 holds the alpha the pulse works
			// from; z index 20 is set on each sprite.
			public void onInitializeParticle(Particle particle) {
				particle.valueb1=true;
				particle.valuef1=particle.getEntity().getAlpha();
				particle.getEntity().setZIndex(20);
			}
			
			public void onUpdateParticle(Particle particle) {
				final UncoloredSprite sprite = (UncoloredSprite) particle.getEntity();
				float x = sprite.getX(), y = sprite.getY();
				
				// Alpha steps by 0.01 per update, clamping and reversing at 0.7 and at 0.25, so
				// each half of the pulse takes about 45 updates.
				if(particle.valueb1){
					particle.valuef1+=0.01f;
					if(particle.valuef1>=0.7f){
						particle.valuef1=0.7f;
						particle.valueb1=false;
					}
				}
				else{
					particle.valuef1-=0.01f;
					if(particle.valuef1<=0.25f){
						particle.valuef1=0.25f;
						particle.valueb1=true;
					}
				}
				sprite.setAlpha(particle.valuef1);
				
				// The decay here is 0.04 per update, so a push of 3 fades out in about 75 updates.
				if (particle.scater_speed_x != 0) {
					x += particle.scater_speed_x;
					if (particle.scater_speed_x > 0)
						particle.scater_speed_x -= 0.04f;
					if (particle.scater_speed_x < 0)
						particle.scater_speed_x += 0.04f;
					if (particle.scater_speed_x < 0.04f
							&& particle.scater_speed_x > -0.04f)
						particle.scater_speed_x = 0f;
				}

				if (particle.scater_speed_y != 0) {
					y += particle.scater_speed_y;
					if (particle.scater_speed_y > 0)
						particle.scater_speed_y -= 0.04f;
					if (particle.scater_speed_y < 0)
						particle.scater_speed_y += 0.04f;
					if (particle.scater_speed_y < 0.04f
							&& particle.scater_speed_y > -0.04f)
						particle.scater_speed_y = 0f;
				}
				sprite.setPosition(x, y);
				// Bounds are the span width and screenHeight, padded by the unscaled texture size:
				// with a 64-unit texture, a particle expires once x exceeds screenWidth+64 or
				// reaches -64.
				if(x>screenWidth+sprite.getTextureRegion().getWidth() || x<=0-sprite.getTextureRegion().getWidth() || y>screenHeight+sprite.getTextureRegion().getHeight() || y<=0-sprite.getTextureRegion().getHeight()){
					particle.setExpired(true);
				}
			}
		});
	}
	
	/**
	 * Uses the same hit test and ±3 horizontal push as ParticleLight.touch, but the faster decay
	 * above makes the push end sooner.
	 */
	public void touch(float x,float y) {
		final Particle<UncoloredSprite>[] particle_array=mParticles;
		for (int i =mParticlesAlive-1; i>=0; i--) {
			float px = particle_array[i].getEntity().getX();
			float py = particle_array[i].getEntity().getY();
			float pw = particle_array[i].getEntity().getWidth() * particle_array[i].getEntity().getScaleX();
			float ph = particle_array[i].getEntity().getHeight() * particle_array[i].getEntity().getScaleY();
			if (Math.abs(x - px) < pw && (Math.abs(y - py) < ph)) {
				if(x>=px)
					particle_array[i].scater_speed_x=3f;
				else
					particle_array[i].scater_speed_x=-3f;
			}
		}
	}
}
