// Stand-in for AndEngine's FillResolutionPolicy: the surface is filled whole, which is all
// there is to do without a renderer.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
