// Stand-in for AndEngine's SequenceEntityModifier: the wallpaper builds these but registers none on an
// entity, so they have nothing to do.
package org.andengine.entity.modifier;

public class SequenceEntityModifier implements IEntityModifier {
	public SequenceEntityModifier(final IEntityModifier... pEntityModifiers) {
	}
}
