/*
 * Supplies the centre coordinates of one point along the road.
 */
package com.talnovel.defender.game.entity.road;

/**
 * 道路上的一个拐点, 怪物依次走过每个拐点的中心
 */
public interface IRoad {

	float getCentreX();

	float getCentreY();
}
