// Stand-in for the engine's Line: only named by SpineSpriteBatch's collision test; nothing here
// makes one, so it is a bare shape entity.
package com.kk.entity.primitive;

import com.kk.entity.Entity;
import com.kk.entity.shape.IShape;

public class Line extends Entity implements IShape {
}
