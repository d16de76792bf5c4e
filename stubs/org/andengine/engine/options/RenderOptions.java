// Stand-in for AndEngine's RenderOptions.
package org.andengine.engine.options;

public class RenderOptions {
	/** There is no renderer here to dither. */
	public void setDithering(final boolean pDithering) {
	}
}
