/*
 * Sprite batch that plays one named Spine animation. It builds its own Skeleton and AnimationState
 * from AnimatedSpineSpriteBatchData and poses them at time zero, so it can draw before animate is
 * called. Each managed update advances the state while an animation runs. Each begin rebuilds the
 * batch mesh from the skeleton's current draw order. animate starts track 0 and routes its
 * callbacks through an internal listener, which forwards them to the caller's listener and clears
 * the running flag when the track ends. setAnimationDelta jumps to a fixed time and detaches the
 * listeners.
 */
package com.kk.util.spine.entity.sprite.batch;

import com.kk.opengl.texture.ITexture;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.AnimationStateData;
import com.kk.util.spine.Event;
import com.kk.util.spine.Skeleton;
import com.kk.util.spine.SkeletonData;
import com.kk.util.spine.Slot;
import com.kk.util.spine.attachments.Attachment;
import com.kk.util.spine.attachments.MeshAttachment;
import com.kk.util.spine.attachments.RegionAttachment;
import com.kk.util.spine.attachments.SkinnedMeshAttachment;
import com.kk.util.spine.res.AnimRes;
import com.kk.util.spine.util.Array;

public class AnimatedSpineSpriteBatch extends SpineSpriteBatch {
	// ===========================================================
	// Constants
	// ===========================================================

	// ===========================================================
	// Fields
	// ===========================================================

	private SkeletonData mSkeletonData;
	/**
	 * Posed by mState on every update; its draw order is what onUpdateSpriteBatchMesh renders.
	 */
	private Skeleton mSkeleton;

	private AnimationStateData mStateData;
	private AnimationState mState;
	/**
	 * Entry returned by the last animate call, and null until then; setAnimationDelta detaches its
	 * listener.
	 */
	private AnimationState.TrackEntry mTrackEntry;

	/**
	 * Taken from AnimationData.getName; every setAnimation call on track 0 uses this name.
	 */
	private String mAnimationName;

	/**
	 * Gates onManagedUpdate, which advances the state only while this is true. It is set by
	 * animate and cleared by stopAnimation, setAnimationDelta and the end callback.
	 */
	private boolean mAnimationRunning = false;
	/**
	 * Caller's listener, which may be null; each animate call replaces it.
	 */
	private AnimationState.AnimationStateListener mListener;

	/**
	 * Forwards each callback to mListener only when one is set, so the caller may pass null.
	 */
	private AnimationState.AnimationStateListener entryListener = new AnimationState.AnimationStateListener() {
		public void start(int trackIndex) {
			if (mListener != null) {
				mListener.start(trackIndex);
			}
		}

		public void frameStarted(int trackIndex, int loopCount) {
			if (mListener != null) {
				mListener.frameStarted(trackIndex, loopCount);
			}
		}

		public void frameIndexChanged(int trackIndex, int loopCount, int index) {
			if (mListener != null) {
				mListener.frameIndexChanged(trackIndex, loopCount, index);
			}
		}

		public void frameCompleted(int trackIndex, int loopCount) {
			if (mListener != null) {
				mListener.frameCompleted(trackIndex, loopCount);
			}
		}

		public void frameChanged(int trackIndex, int loopCount, float currentTime) {
			if (mListener != null) {
				mListener.frameChanged(trackIndex, loopCount, currentTime);
			}
		}

		public void event(int trackIndex, Event event) {
			if (mListener != null) {
				mListener.event(trackIndex, event);
			}
		}

		public void end(int trackIndex) {
			// The flag is cleared before the caller is told, so an end handler already sees
			// isAnimationRunning as false.
			mAnimationRunning = false;
			if (mListener != null) {
				mListener.end(trackIndex);
			}
		}
	};

	// ===========================================================
	// Constructors
	// ===========================================================
	/**
	 * 构造函数
	 * 
	 * @param pX
	 *            位置X
	 * @param pY
	 *            位置Y
	 * @param pWidth
	 *            宽
	 * @param pHeight
	 *            高
	 * @param pAnimatedSpineSpriteBatchData
	 *            SpineSprite数据
	 * @param pVertexBufferObjectManager
	 */
	public AnimatedSpineSpriteBatch(final float pX, final float pY, final float pWidth, final float pHeight, final AnimatedSpineSpriteBatchData pAnimatedSpineSpriteBatchData, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// A width or height of 0 means use the animation data's size. For example, pWidth 0 with a
		// data width of 120 gives 120, and pWidth 80 stays 80. The first atlas texture becomes the
		// batch texture, and the data's capacity sizes the batch.
		super(pX, pY, (pWidth == 0 ? pAnimatedSpineSpriteBatchData.getAnimationData().getWidth() : pWidth), (pHeight == 0 ? pAnimatedSpineSpriteBatchData.getAnimationData().getHeight() : pHeight), pAnimatedSpineSpriteBatchData.getAnimationData().getOffsetX(), pAnimatedSpineSpriteBatchData.getAnimationData().getOffsetY(), pAnimatedSpineSpriteBatchData.getTexureAtlas().getTextures().get(0), pAnimatedSpineSpriteBatchData
				.getAnimationData().getCapacity(), pVertexBufferObjectManager);
		this.mSkeletonData = pAnimatedSpineSpriteBatchData.getSkeletonData();
		this.mSkeleton = new Skeleton(this.mSkeletonData);

		this.mStateData = new AnimationStateData(this.mSkeletonData);
		this.mState = new AnimationState(this.mStateData);
		this.mAnimationName = pAnimatedSpineSpriteBatchData.getAnimationData().getName();

		// Sets track 0 without looping and applies it at time 0, so the skeleton has a pose and
		// world transform before the first draw.
		this.mState.setAnimation(0, this.mAnimationName, false, null);
		this.mState.update(0);
		this.mState.apply(this.mSkeleton);
		this.mSkeleton.updateWorldTransform();
	}

	/**
	 * 构造函数
	 * 
	 * @param pX
	 *            位置X
	 * @param pY
	 *            位置Y
	 * @param pAnimName
	 *            已加载动画名称
	 * @param pVertexBufferObjectManager
	 */
	public AnimatedSpineSpriteBatch(final float pX, final float pY, final String pAnimName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Looks up the loaded data by animation name through AnimRes.
		this(pX, pY, AnimRes.getAnimatedData(pAnimName), pVertexBufferObjectManager);
	}

	/**
	 * 构造函数 WrapContent
	 * 
	 * @param pX
	 * @param pY
	 * @param pAnimatedSpineSpriteBatchData
	 * @param pVertexBufferObjectManager
	 */
	public AnimatedSpineSpriteBatch(final float pX, final float pY, final AnimatedSpineSpriteBatchData pAnimatedSpineSpriteBatchData, final VertexBufferObjectManager pVertexBufferObjectManager) {
		// Passes 0 for both sizes so the animation data's width and height are used.
		this(pX, pY, 0, 0, pAnimatedSpineSpriteBatchData, pVertexBufferObjectManager);
	}

	/**
	 * 构造函数
	 * 
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param pAnimName
	 * @param pVertexBufferObjectManager
	 */
	public AnimatedSpineSpriteBatch(final float pX, final float pY, final float pWidth, final float pHeight, final String pAnimName, final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pWidth, pHeight, AnimRes.getAnimatedData(pAnimName), pVertexBufferObjectManager);
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	/**
	 * 将动画设置到指定帧时间
	 * 
	 * @param delta
	 */
	public void setAnimationDelta(final float delta) {
		// The caller's listener and the entry listener are detached and the flag is cleared. The
		// jump then reports nothing, and onManagedUpdate does not move the pose away from this
		// time.
		mListener = null;
		mAnimationRunning = false;
		if (mTrackEntry != null) {
			mTrackEntry.setListener(null);
		}
		// Restarts the animation and advances it by delta in one step. For example, a delta of 0.5
		// shows the pose half a second in, and it stays there.
		mState.setAnimation(0, mAnimationName, false, null);
		mState.update(delta);
		mState.apply(mSkeleton);
		mSkeleton.updateWorldTransform();
	}

	/**
	 * 切换皮肤
	 * 
	 * @param skinName
	 */
	public void setSkin(String skinName) {
		this.mSkeleton.setSkin(skinName);
		// Resets the slots to the setup pose after the switch, so their attachments are looked up
		// again under the new skin.
		this.mSkeleton.setSlotsToSetupPose();
	}

	/**
	 * 变速
	 * 
	 * @param timeScale
	 */
	public void setTimeScale(final float timeScale) {
		this.mState.setTimeScale(timeScale); // 变速
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	// ===========================================================
	// Methods
	// ===========================================================

	public void animate(final boolean loop) {
		animate(loop, null, null);
	}

	/**
	 * loop and frameTimes go straight to setAnimation on track 0. With a null animation name
	 * nothing starts, but the listener is still stored.
	 */
	public void animate(final boolean loop, final float[] frameTimes, final AnimationState.AnimationStateListener listener) {
		mListener = listener;
		if (mAnimationName != null) {
			mAnimationRunning = true;
			mTrackEntry = mState.setAnimation(0, mAnimationName, loop, frameTimes);
			// The internal listener is attached rather than the caller's, so the end callback can
			// clear mAnimationRunning.
			mTrackEntry.setListener(entryListener);
		}
	}

	public void stopAnimation() {
		// This only stops advancing: the pose stays where it is and the track entry is kept.
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	@Override
	public void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mAnimationRunning) {
			// The order matters: the state advances, is applied to the skeleton's local pose, and
			// only then are world transforms computed from that pose.
			this.mState.update(pSecondsElapsed);
			this.mState.apply(this.mSkeleton);
			this.mSkeleton.updateWorldTransform();
		}
	}

	@Override
	protected void begin() {
		super.begin();
		// submit runs first, and the batch is then refilled from the skeleton's latest pose.
		this.submit();
		this.onUpdateSpriteBatchMesh();
	}

	/**
	 * Walks the draw order, computes the world vertices of each textured attachment and appends
	 * them with their triangle indices. It returns false only when the skeleton has no draw order.
	 */
	protected boolean onUpdateSpriteBatchMesh() {
		boolean result = false;
		Array<Slot> drawOrder = this.mSkeleton.getDrawOrder();
		if (drawOrder != null) {
			float[] vertices = null;
			short[] triangles = null;
			int n = drawOrder.size;
			for (int i = 0; i < n; i++) {
				Slot slot = drawOrder.get(i);
				Attachment attachment = slot.getAttachment();
				// texture stays null for empty slots and for any other attachment kind, such as
				// bounding boxes. Those slots are skipped, and the vertices and triangles left
				// over from an earlier slot are not drawn.
				ITexture texture = null;
				if (attachment instanceof RegionAttachment) {
					RegionAttachment region = (RegionAttachment) attachment;
					region.updateWorldVertices(slot, false);
					vertices = region.getWorldVertices();
					// A region is a quad, and the shared index list turns its four corners into
					// two triangles.
					triangles = SpineData.quadTriangles;
					texture = region.getRegion().getTexture();
				} else if (attachment instanceof MeshAttachment) {
					MeshAttachment mesh = (MeshAttachment) attachment;
					mesh.updateWorldVertices(slot, false);
					vertices = mesh.getWorldVertices();
					triangles = mesh.getTriangles();
					texture = mesh.getRegion().getTexture();
				} else if (attachment instanceof SkinnedMeshAttachment) {
					SkinnedMeshAttachment mesh = (SkinnedMeshAttachment) attachment;
					mesh.updateWorldVertices(slot, false);
					vertices = mesh.getWorldVertices();
					triangles = mesh.getTriangles();
					texture = mesh.getRegion().getTexture();
				}
				if (texture != null) {// 跳过隐藏件
					// Draws the slot's full vertex and index arrays; the attachment's texture is
					// used here only to decide whether to skip the slot.
					this.drawWithoutChecks(vertices, 0, vertices.length, triangles, 0, triangles.length);
				}
			}
			result = true;
		}
		return result;
	}

	/**
	 * Returns the live skeleton, so changes made through it affect what is drawn.
	 */
	public Skeleton getSkeleton() {
		return mSkeleton;
	}

	public SkeletonData getSkeletonData() {
		return mSkeletonData;
	}

	public AnimationStateData getStateData() {
		return mStateData;
	}

	public AnimationState getState() {
		return mState;
	}
}
