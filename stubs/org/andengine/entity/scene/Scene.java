// Stand-in for AndEngine's Scene: the root entity that the engine steps.
package org.andengine.entity.scene;

import org.andengine.entity.Entity;

public class Scene extends Entity {
}
