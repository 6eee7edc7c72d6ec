/*
 * Vertical list. setAdapter stacks one entity per adapter position with mItemPadding gaps, then
 * clamps the scroll. onAreaTouched consumes every touch: on down it remembers the visible item
 * under the finger and forwards the down to it. A move farther than DRAG_DISTANCE from the down
 * point becomes a drag, which sends ACTION_CANCEL to that item and scrolls by each move delta. An
 * up without a drag is reported to the listener as a click. The touch fields carry state between
 * the events of one gesture.
 */
package com.talnovel.defender.basic.list;

import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.scene.Scene;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerGroup;

/**
 * 竖直列表: 显示适配器的条目, 条目之间隔mItemPadding; 只显示完全在列表范围内的条目.
 * 拖动时上下滚动, 没有拖动的点击回调onItemClick; 按下和取消也转给按下的条目
 */
public class ListEntity extends PackerGroup {

	// 移动超过这个距离为拖动
	private static final float DRAG_DISTANCE = 10;

	/**
	 * Only read by setAdapter, so it must be set before the adapter is.
	 */
	private float mItemPadding;
	private OnItemClickListener mOnItemClickListener;
	// 按下的条目
	private Entity mTouchItem;
	private float mDownY;
	private float mLastY;
	private boolean mIsDrag;

	public ListEntity(float pX, float pY, float pWidth, float pHeight, Scene pScene) {
		super(pX, pY, pWidth, pHeight, pScene);
		setIgnoreTouch(false);
	}

	public void setItemPadding(float pItemPadding) {
		this.mItemPadding = pItemPadding;
	}

	public void setAdapter(BaseAdapter pAdapter) {
		detachChildren();
		float y = 0;
		for (int i = 0; i < pAdapter.getCount(); i++) {
			// No recycling: getEntity always receives null as the reusable entity.
			Entity item = pAdapter.getEntity(i, null);
			item.setY(y);
			attachChild(item);
			y += item.getHeight() + mItemPadding;
		}
		// scrollBy(0) clamps the fresh layout and sets visibility, hiding items that start below
		// the bottom edge.
		scrollBy(0);
	}

	public void setOnItemClickListener(OnItemClickListener pOnItemClickListener) {
		this.mOnItemClickListener = pOnItemClickListener;
	}

	/**
	 * 条目上下移动pDistance: 第一个条目不低于顶边, 最后一个不高于底边; 只显示完全在列表内的条目
	 */
	private void scrollBy(float pDistance) {
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		Entity first = (Entity) getChildren().get(0);
		Entity last = (Entity) getChildren().get(count - 1);
		// With height 300, first y 0 and last bottom 500, the allowed range is -200..0, so a move
		// of -50 scrolls -50 and -300 scrolls -200. For a content bottom of 200 the range
		// collapses to 0 and the list never moves.
		float distance = Math.min(Math.max(pDistance, getHeight() - last.getBottomY()), -first.getY());
		for (IEntity child : getChildren()) {
			Entity item = (Entity) child;
			item.setY(item.getY() + distance);
			// Partly visible items are hidden, not clipped.
			item.setVisible(item.getY() >= 0 && item.getBottomY() <= getHeight());
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Scene coordinates are used to match the children's contains and getSceneX/getSceneY.
		float x = pSceneTouchEvent.getX();
		float y = pSceneTouchEvent.getY();
		if (pSceneTouchEvent.isActionDown()) {
			mDownY = y;
			mIsDrag = false;
			mTouchItem = null;
			for (IEntity child : getChildren()) {
				// There is no break, so the last matching child wins.
				if (child.isVisible() && ((Entity) child).contains(x, y)) {
					mTouchItem = (Entity) child;
				}
			}
			touchItem(pSceneTouchEvent);
		} else if (pSceneTouchEvent.isActionMove()) {
			// The threshold is measured from the down point; the scroll below uses the delta since
			// the previous event.
			if (!mIsDrag && Math.abs(y - mDownY) > DRAG_DISTANCE) {
				mIsDrag = true;
				// 开始拖动时取消条目的按下
				touchItem(TouchEvent.obtain(x, y, MotionEvent.ACTION_CANCEL));
			}
			if (mIsDrag) {
				// mLastY is updated at the end of every event, so this is the per-event delta.
				scrollBy(y - mLastY);
			}
		} else if (pSceneTouchEvent.isActionUp() && !mIsDrag && mTouchItem != null && mOnItemClickListener != null) {
			mOnItemClickListener.onItemClick(mTouchItem, x, y);
		}
		mLastY = y;
		return true;
	}

	private void touchItem(TouchEvent pTouchEvent) {
		if (mTouchItem != null) {
			// Local coordinates are the scene point minus the item's scene position.
			mTouchItem.onAreaTouched(pTouchEvent, pTouchEvent.getX() - mTouchItem.getSceneX(),
					pTouchEvent.getY() - mTouchItem.getSceneY());
		}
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
