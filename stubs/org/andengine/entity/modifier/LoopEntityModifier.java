// Stand-in for AndEngine's LoopEntityModifier: the wallpaper builds these but registers none on an
// entity, so they have nothing to do.
package org.andengine.entity.modifier;

public class LoopEntityModifier implements IEntityModifier {
	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
	}
}
