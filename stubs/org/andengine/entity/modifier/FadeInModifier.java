// Stand-in for AndEngine's FadeInModifier: the wallpaper builds these but registers none on an
// entity, so they have nothing to do.
package org.andengine.entity.modifier;

public class FadeInModifier implements IEntityModifier {
	public FadeInModifier(final float pDuration) {
	}
}
