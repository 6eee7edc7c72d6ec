// Stand-in for the engine's ResManager: the singleton that owns the Spine animation resources
// (AnimRes) once the game has given it a context and the engine's texture manager.
package com.kk.res;

import android.content.Context;

import com.kk.opengl.texture.TextureManager;
import com.kk.util.spine.res.AnimRes;

public class ResManager {
	private static final ResManager sInstance = new ResManager();

	private AnimRes mAnimRes;

	private ResManager() {
	}

	public static ResManager getInstance() {
		return sInstance;
	}

	/** Creates a fresh AnimRes over the context's assets; anything loaded before is dropped. */
	public synchronized void init(final Context pContext, final TextureManager pTextureManager) {
		this.mAnimRes = new AnimRes(pContext, pTextureManager);
	}

	/**
	 * @throws IllegalStateException before init(..).
	 */
	public synchronized AnimRes getAnimRes() {
		if (this.mAnimRes == null) {
			throw new IllegalStateException("ResManager: init(Context, TextureManager) was not called");
		}
		return this.mAnimRes;
	}
}
