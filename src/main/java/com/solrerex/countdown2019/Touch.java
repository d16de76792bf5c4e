package com.solrerex.countdown2019;

import org.andengine.entity.Entity;

/**
 * The touch effect: an entity that shows something where the wallpaper is touched.
 */
public abstract class Touch extends Entity {
	public abstract void touch(float x,float y);
}
