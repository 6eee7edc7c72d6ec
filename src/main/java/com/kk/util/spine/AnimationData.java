/*
 * Holds the settings for one animation entry: its name, a batch capacity, a panel size and a
 * render offset. AnimationJson creates one per JSON entry. AnimatedSpineSpriteBatch reads them to
 * pick the animation to play, size and offset the batch, and size its buffer. All values are set
 * once in the constructor, and no setters change them later.
 */
package com.kk.util.spine;

/**
 * 动画数据类
 * 
 * 
 */
public class AnimationData {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================

	private String mName;
	/**
	 * Passed unchanged as the capacity argument of the SpineSpriteBatch constructor.
	 */
	private int mCapacity;
	/**
	 * AnimatedSpineSpriteBatch uses this width only when its caller passes 0, and uses the height
	 * below the same way.
	 */
	private float mWidth;
	private float mHeight;
	/**
	 * Both offsets are handed unchanged to the SpineSpriteBatch constructor.
	 */
	private float mOffsetX;
	private float mOffsetY;

	// ===========================================================
	// Constructors
	// ===========================================================

	/**
	 * 构造函数
	 * 
	 * @param pName
	 * @param pCapacity
	 * @param pWidth
	 * @param pHeight
	 * @param pOffsetX
	 * @param pOffsetY
	 */
	public AnimationData(final String pName, final int pCapacity, final float pWidth, final float pHeight, final float pOffsetX, final float pOffsetY) {
		this.mName = pName;
		this.mCapacity = pCapacity;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mOffsetX = pOffsetX;
		this.mOffsetY = pOffsetY;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * 动画名称
	 * 
	 * @return
	 */
	public String getName() {
		return mName;
	}

	/**
	 * 缓冲区(串联SpriteBatch+Mesh,TextureAtlas等)
	 * 
	 * @return
	 */
	public int getCapacity() {
		return mCapacity;
	}

	/**
	 * 动画涉使用的顶点面板的宽
	 * 
	 * @return
	 */
	public float getWidth() {
		return mWidth;
	}

	/**
	 * 动画涉使用的顶点面板的高
	 * 
	 * @return
	 */
	public float getHeight() {
		return mHeight;
	}

	/**
	 * 动画Render时币需对坐标X偏移
	 * 
	 * @return
	 */
	public float getOffsetX() {
		return mOffsetX;
	}

	/**
	 * 动画Render时币需对坐标Y偏移
	 * 
	 * @return
	 */
	public float getOffsetY() {
		return mOffsetY;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================
}
