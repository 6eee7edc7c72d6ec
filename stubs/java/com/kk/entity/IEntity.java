// Stand-in for the engine's IEntity: the view of a scene-tree node that the game uses through the
// interface (Entity is the one implementation).
package com.kk.entity;

public interface IEntity {
	public int getTag();

	public boolean isVisible();

	public void setVisible(final boolean pVisible);
}
