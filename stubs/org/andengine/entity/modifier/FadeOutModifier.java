// Stand-in for AndEngine's FadeOutModifier: the wallpaper builds these but registers none on an
// entity, so they have nothing to do.
package org.andengine.entity.modifier;

public class FadeOutModifier implements IEntityModifier {
	public FadeOutModifier(final float pDuration) {
	}
}
