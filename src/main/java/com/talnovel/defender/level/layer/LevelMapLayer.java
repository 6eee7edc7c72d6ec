/*
 * Scrolls a horizontal map (MapList) by dragging, with rubber-band resistance past either edge and
 * a decelerating fling after release. mScrollMode is a small state machine shared by two paths.
 * The touch handler sets grab state and drags the map. Releasing calls loosenAction, which picks
 * fling, spring-back or idle. A per-frame update handler then moves the map while the mode is
 * FLING or SCROLL_TO_RIGHT/LEFT. It returns the mode to IDLE and snaps the map to the edge when it
 * is done. The starting offset comes from the highest open level.
 */
package com.talnovel.defender.level.layer;

import android.view.VelocityTracker;
import android.view.animation.AnimationUtils;

import com.kk.engine.handler.IUpdateHandler;
import com.kk.input.touch.TouchEvent;
import com.talnovel.defender.basic.PackerLayer;
import com.talnovel.defender.level.map.MapList;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

public class LevelMapLayer extends PackerLayer{

	// The velocity at which a fling gesture will cause us to scroll.
    private static final int MINIMUM_FLING_VELOCITY = 500;

    // Mode 为空闲模式
    private static final int IDLE_MODE = 0;
    // Mode 为滚动模式
    private static final int SCROLL_MODE = 1;
    // Mode 为Fling 模式
    private static final int FLING_MODE = 2;
    // Mode 为 超出边缘弹回模式
    private static final int OVERSCROLL_MODE = 3;
    // Mode 为快速右移回弹模式
    private static final int SCROLL_TO_RIGHT_MODE = 4;
    // Mode 为快速左移回弹模式
    private static final int SCROLL_TO_LEFT_MODE = 5;
    
    // 触发滚动最短距离的默认值
    private static final int TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT = 5;

    // 滚动模式
    private int mScrollMode;
    
    // MapList
    private MapList mMapList;

	// 手指最后一次Down或者Move的位置的x
    private float mLastMotionX;

    // 手指单击时间滑动的速率监测器
	private VelocityTracker mVelocityTracker;

    // 地图滚动减速大小
	private int mDeceleration = 1389;

	// fling开始时MapList的x方向的速度大小
    private int startFlingHorizontal = 0; 

    // fling开始的时间
    private long startFlingTime = 0;
    
	// 超出边缘弹力距离默认值
	private static final int BACK_OVER_DISTANCE_FLING = 20;
	// 弹力回拉系数
	private static final float ELASTICITY_COEFFICIENT = 0.25f;
	//超出边缘距离极限
	private static final int OVERSCROLL_MAX_WIDTH = 200; 
	
	/**
	 * Used as both the spring-back speed in px per second and the units argument of
	 * computeCurrentVelocity, where 1000 gives pixels per second.
	 */
	private static final int SPEED = 1000;
	
	/**
	 * Sum of the scaled moves made while past an edge. A positive value means past the right edge.
	 * It is cleared by any in-bounds move and on every release.
	 */
	private int overScrollDistance;

    private boolean isOverScrollEnable = true;
    /**
     * Set on down and cleared in loosenAction, so the fling decision runs once per gesture.
     */
    boolean mGrabbed = false;
    
    private LevelScene mLevelScene;
    
    

	public MapList getMapList() {
		return mMapList;
	}

	public LevelMapLayer(LevelScene pLevelScene) {
		super(pLevelScene);
		mLevelScene = pLevelScene;
		
		mLevelScene.setmLevelMapLayer(this);
		
		this.setIgnoreTouch(false);
		
		initView();
		
		 // 注册更新Handler
        registerUpdateHandler(updateHandler);
	}
	
	private void initView(){
		mMapList = new MapList(mLevelScene);
		
		int levelOpen = DataUtil.getMainLevelOpen(getActivity());

		// 设置地图初始位置
		setMapPosition(levelOpen);
		
		attachChild(mMapList);
	}
	
	
	/**
	 * Turns the open level into a starting offset. Level 20 gives 20*43 = 860, so x = -860. Level
	 * 49 gives 49*55 = 2695, which is above 2685, so it is clamped to 3082. Below 13, x is 0.
	 */
	public void setMapPosition(int levelOpen){
		int times = 0;
		
		if(levelOpen < 13){
			mMapList.setX(0);
		}else if(levelOpen >= 13 && levelOpen <= 28){
			times = levelOpen * 43;
		}else if(levelOpen > 28 && levelOpen <= 42){
			times = levelOpen * 50;
		}else if(levelOpen > 42 && levelOpen <= 58){
			times = levelOpen * 55;
		}
		
		// Stays 0 for levels below 13 and above 58. Above 58 the x position is left as it was, and
		// only Y is set.
		if(times > 0){
			if(times > 2685){
				times = 3082;
			}
			
			mMapList.setX(-times);
		}
		
		// 设置地图Y坐标
		mMapList.setCentrePositionY(getCentreY());
	}
	
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		
		// 只处理第一个触点
		if(pSceneTouchEvent.getPointerID() == 0) {
			// Obtained lazily on the first event of a gesture and released in loosenAction, so
			// each gesture has its own tracker.
			if(mVelocityTracker == null) {
				mVelocityTracker = VelocityTracker.obtain();
			}
			mVelocityTracker.addMovement(pSceneTouchEvent.getMotionEvent());
			
			final float eventX = pSceneTouchEvent.getX();
			
			if(pSceneTouchEvent.isActionDown()) {
				// 手指按下事件
				if(mScrollMode == SCROLL_TO_RIGHT_MODE || mScrollMode == SCROLL_TO_LEFT_MODE) {
					// 不做React
				} else {
					// A down during a fling stops it, because the update handler only moves the
					// map in FLING_MODE.
					mScrollMode = IDLE_MODE;
					mGrabbed = true;
					mLastMotionX = eventX;
				}
				
			} else if(pSceneTouchEvent.isActionMove()) {
				// 手指移动事件
				if(mGrabbed) {
					final float x = eventX;
					// Positive when the finger moves left; the map moves by -deltaX, so it follows
					// the finger. The last position moves only when a step is taken, so small
					// moves add up until they do.
					int deltaX = (int)(mLastMotionX - x);
					
					if(!isOverScrolled()) {
						// 当前未超出滚动边界,做正常的滚动操作
						
						if(Math.abs(deltaX) > TRIGGER_SCROLL_MINIMUM_DISTANCE_DEFAULT) {
							mLastMotionX = x;
							
							// 推动手指触发滚动
							mScrollMode = SCROLL_MODE;
							
							scrollDistance( - deltaX);
							
						}
						// Clearing here means the 200 px overscroll limit is counted again from
						// zero each time the map crosses an edge.
						overScrollDistance = 0;
					} else {
						// 任何移动，当超出拖动最大值时，不做弹性滚动
						if(isOverScrollEnable) {
							// At the limit, only moves that go further out are dropped. Moves back
							// toward the content still apply.
							if(Math.abs(overScrollDistance) >= OVERSCROLL_MAX_WIDTH && overScrollDistance * deltaX > 0) {
								deltaX = 0;
								mLastMotionX = x;
							}
							// Integer truncation after scaling: moves of 1 to 3 px become 0 and
							// wait until they add up, e.g. 7 px becomes 1.
							deltaX *= ELASTICITY_COEFFICIENT;
							if(deltaX != 0) {
								mLastMotionX = x;
								overScrollDistance += deltaX;
								mScrollMode = OVERSCROLL_MODE;
								scrollDistance( - deltaX);
							}
						}
					}
				}
			} else if(pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel() || pSceneTouchEvent.isActionOutside()) {
				// 接触点离开屏幕
				loosenAction();
			}
		}
		return true;
	}
	
	// 更新Handler
	private IUpdateHandler updateHandler = new IUpdateHandler() {

		// Runs every frame. Each of the two steps checks its own mode, so at most one of them
		// moves the map.
		public void onUpdate(float pSecondsElapsed) {

			onFlingScroll(startFlingHorizontal, pSecondsElapsed);

			onScrollToRightOrLeft(pSecondsElapsed);
		}

		public void reset() {
		}
	};
	
    //***********************************************************
	// Fling 滑行处理
	private void onFlingScroll(float pStartHorizontal, float pSecondsElapsed) {

		if (mScrollMode != FLING_MODE)
			return;

		// Velocity decays linearly as v = v0 - 1389*t and is clamped at zero. A start of 1800 px/s
		// stops after about 1.3 s. At t = 0.5 s it is about 1105 px/s, or about 18 px per 1/60 s
		// frame.
		final float passedTime = getTimePassedFling();

		final float decelerationHorizontal = mDeceleration * passedTime;

		float currentFlingHorizontal;

		if (pStartHorizontal > 0) {
			currentFlingHorizontal = pStartHorizontal - decelerationHorizontal;
			currentFlingHorizontal = currentFlingHorizontal < 0 ? 0
					: currentFlingHorizontal;
		} else {
			currentFlingHorizontal = pStartHorizontal + decelerationHorizontal;
			currentFlingHorizontal = currentFlingHorizontal > 0 ? 0 : currentFlingHorizontal;
		}

		// The distance for this frame. A positive velocity, from a rightward swipe, moves the map
		// right.
		float horizontal = currentFlingHorizontal * pSecondsElapsed;
		
		if (isOverScrollEnable) {
			// 超出区域时做橡皮筋处理
			if (isOnRight()) {
				// Past the right edge, fling movement is quartered. Once the map's right end is
				// more than 20 px inside the layer, the fling becomes a spring-back to the right.
				horizontal *= ELASTICITY_COEFFICIENT;
				// 当移动方向朝左，并且Item距离请求超出最大值，就做快速回归右边界
				if (mMapList.getRightX() < getRightX() - BACK_OVER_DISTANCE_FLING) {
					
					mScrollMode = SCROLL_TO_RIGHT_MODE;
				}
			} else if (isOnLeft()) {
				horizontal *= ELASTICITY_COEFFICIENT;
				// 当移动方向朝右，并且Item距离请求超出最大值，就做快速回归左边界
				if (mMapList.getX() > BACK_OVER_DISTANCE_FLING) {
					mScrollMode = SCROLL_TO_LEFT_MODE;
				}
			}
		} else {
			if(isOverScrolled()) {
				// 脱离当前状态
				mScrollMode = IDLE_MODE;
				// 调整Entity位置
				adjustListEntityPosition();
			}
		}
		
		scrollDistance(horizontal);
		
		// Zero only when the decayed velocity has been clamped to 0 (or no time passed). Any other
		// float still moves the map.
		if(Math.abs(horizontal) <= 0) {
			// fling 梯度小于算不出1px值
			mScrollMode = IDLE_MODE;
		}
	}
    
    
    
    public float getTimePassedFling() {
		// Uses the same animation clock as startFlingTime, so the difference is the fling's age in
		// ms, converted to seconds.
		return (AnimationUtils.currentAnimationTimeMillis() - startFlingTime) * 0.001f; // 毫秒转秒
	}
	
	// Scroll 到左边 或者Scroll 到右边的动画计算
	// 步骤比较简单，在做Update解析时，只判断当时的滚动方向，是Right ，还是Left 进行相应错做，注意边界检查和限制
	private void onScrollToRightOrLeft(float pSecondsElapsed) {
		if(mScrollMode == SCROLL_TO_RIGHT_MODE) {
			// Moves 1000 px/s, which is about 16.7 px per frame at 60 fps. The edge check comes
			// after the move, so the last step can overshoot, and adjustListEntityPosition then
			// snaps it exactly.
			scrollDistance(SPEED * pSecondsElapsed);
			if(mMapList.getRightX() >= getWidth()) {
				mScrollMode = IDLE_MODE;
				adjustListEntityPosition();
				
			}
		} else if(mScrollMode == SCROLL_TO_LEFT_MODE) {
			scrollDistance( - SPEED * pSecondsElapsed);
			if(mMapList.getX() <= 0) {
				mScrollMode = IDLE_MODE;
				adjustListEntityPosition();
			}
		}
	}
	
	/**
	 * Snaps the right end to the layer width or the left end to 0. If both conditions hold, the
	 * right edge wins.
	 */
	private void adjustListEntityPosition() {
		
		if(isOnRight()) {//调整右边界
			
			mMapList.setRightPositionX(getWidth());
		} else if(isOnLeft()) {//调整左边界
			mMapList.setX(0);
		}
	}
	
	private void loosenAction() {
		//松开动作做一次Fling判断
		if(mGrabbed) {
			mGrabbed = false;
			triggerOverOrFlingScroll();
		}
		// Cleared even when no grab was active, so a stale value never carries into the next drag.
		overScrollDistance = 0;
		
		// 回收mVelocityTracker
		if(mVelocityTracker != null) {
			mVelocityTracker.recycle();
			// Set to null after recycling so the next event obtains a fresh tracker rather than
			// reusing a released one.
			mVelocityTracker = null;
		}
	}
	
	// 触发边界剪切或者Fling滑行
	// mScrollMode是在onAreaTouched 事件中决定的
	private void triggerOverOrFlingScroll() {
		//弹性布局，设置flingMode模式
		if(mScrollMode == OVERSCROLL_MODE) {
			// Positive means the map was pulled past the right edge, so it springs right;
			// otherwise it springs back to the left edge.
			if(overScrollDistance > 0) {
				mScrollMode = SCROLL_TO_RIGHT_MODE;
			} else {
				mScrollMode = SCROLL_TO_LEFT_MODE;
			}
			
		} else if(mScrollMode == SCROLL_MODE) {

			// Velocity in px per second, capped at 1800 in magnitude, so a fling starts only for
			// speeds between 500 and 1800. For example, 600 flings and 400 goes idle.
			mVelocityTracker.computeCurrentVelocity(SPEED, 1800);

			// 获得滚动的速度
			int initialVelocity = (int) mVelocityTracker.getXVelocity();

			if ((Math.abs(initialVelocity) > MINIMUM_FLING_VELOCITY)) {

				mScrollMode = FLING_MODE;
				startFlingTime = AnimationUtils.currentAnimationTimeMillis(); // 记录开始扔的时间
				startFlingHorizontal = initialVelocity; // 记录水平方向上的速度，
			} else {
				mScrollMode = IDLE_MODE;
			}
		} 
	}
	
	 private void scrollDistance(float pDistanceX) {

			// Positive distances move the map right. Callers pass -deltaX so that it follows the
			// finger.
			mMapList.setX(mMapList.getX() + pDistanceX);
			
		}
	 
	 private boolean isOnRight() {
			// True when the map's right end is at or inside the layer's right edge, meaning it is
			// scrolled to or past its right end.
			return mMapList.getRightX() <= getWidth();
		}

		private boolean isOnLeft() {
			return mMapList.getX() >= getX();
		}
		
		public boolean isOverScrolled() {
			
			return isOnRight() || isOnLeft();
		}
	 
}
