package com.talnovel.defender.basic.list;

import com.kk.entity.Entity;
import com.kk.entity.scene.Scene;
import com.talnovel.defender.basic.PackerGroup;

/**
 * 竖直列表: 显示适配器的条目, 条目之间隔mItemPadding
 */
public class ListEntity extends PackerGroup {

	private float mItemPadding;
	private BaseAdapter mAdapter;
	private OnItemClickListener mOnItemClickListener;

	public ListEntity(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
	}

	public void setItemPadding(float pItemPadding) {
		this.mItemPadding = pItemPadding;
	}

	public void setAdapter(BaseAdapter pAdapter) {
		this.mAdapter = pAdapter;
		// TODO(issue 6): 排列适配器的条目, 拖动和点击
	}

	public void setOnItemClickListener(OnItemClickListener pOnItemClickListener) {
		this.mOnItemClickListener = pOnItemClickListener;
	}

	public interface OnItemClickListener {
		/**
		 * @param pClickItem 被点击的条目
		 * @param pSceneX 场景坐标
		 * @param pSceneY 场景坐标
		 */
		void onItemClick(Entity pClickItem, float pSceneX, float pSceneY);
	}
}
