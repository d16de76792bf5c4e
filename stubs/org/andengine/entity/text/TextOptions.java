// Stand-in for AndEngine's TextOptions: how a text wraps and aligns; only drawing reads them,
// and there is no renderer here.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	public TextOptions(final AutoWrap pAutoWrap, final float pAutoWrapWidth, final HorizontalAlign pHorizontalAlign, final float pLeading) {
	}
}
