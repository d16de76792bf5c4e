// Stand-in for AndEngine's IUpdateHandler: what an engine or entity runs on each step.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
