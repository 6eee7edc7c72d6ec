package com.talnovel.defender.basic.list;

import com.kk.entity.Entity;

/**
 * ListEntity的适配器, 与Android的Adapter相同: 条目数和每个位置的条目
 */
public abstract class BaseAdapter {

	/**
	 * setAdapter calls this once and then getEntity for each position.
	 */
	public abstract int getCount();

	/**
	 * @param pPosition 条目位置
	 * @param pConvertEntity 可复用的条目
	 */
	public abstract Entity getEntity(int pPosition, Entity pConvertEntity);
}
