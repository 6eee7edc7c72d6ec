/*
 * Loads Spine animation folders from Android assets and caches them by key: each folder yields one
 * TextureAtlas, stored under the folder path, and one AnimatedSpineSpriteBatchData per animation,
 * stored under a combined name. The static helpers route every call through the AnimRes held by
 * ResManager, so loading, lookup and texture unloading all act on that shared instance. A folder
 * must be loaded through createFromAssets before any of its animations can be fetched by name.
 */
package com.kk.util.spine.res;

import android.content.Context;

import com.kk.opengl.texture.TextureManager;
import com.kk.res.ResManager;
import com.kk.util.spine.AnimationData;
import com.kk.util.spine.AnimationJson;
import com.kk.util.spine.SkeletonData;
import com.kk.util.spine.SkeletonJson;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatchData;
import com.kk.util.spine.graphics.g2d.TextureAtlas;
import com.kk.util.spine.util.Array;
import com.kk.util.spine.util.adt.io.in.AssetPathInputStreamOpener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimRes {
	private final Context mContext;
	private final TextureManager mTextureManager;
	/** 图片路径和TextureAtlas的映射集合 */
	private final Map<String, TextureAtlas> mTextureAtlasMap = new HashMap<String, TextureAtlas>();
	/** 动画和动画数据的映射集合 */
	private final Map<String, AnimatedSpineSpriteBatchData> mAnimatedSpineSpriteBatchDataMap = new HashMap<String, AnimatedSpineSpriteBatchData>();
 
	public AnimRes(Context context, TextureManager textureManager) {
		this.mContext = context;
		this.mTextureManager = textureManager;
	}

	/**
	 * Takes the last path segment as the base name, e.g. "anim/hero" gives "hero"; a path with no
	 * slash, or whose only slash is at index 0, is used whole.
	 */
	public void createFromAssets(final String path) {
		String name = path;
		int index = path.lastIndexOf("/");
		if (index > 0) {
			name = path.substring(index + 1, path.length());
		}
		AssetPathInputStreamOpener assetPathInputStreamOpener = new AssetPathInputStreamOpener(
				this.mContext.getAssets());
		// This default atlas name is replaced by the first listed file ending in ".atlas"; if
		// listing throws, the default stays.
		String atlasName = name + ".atlas";
		try {
			String[] list = assetPathInputStreamOpener.list(path);
			for (String fileName : list) {
				System.out.println("fileName:" + fileName);
				if (fileName.endsWith(".atlas")) {
					atlasName = fileName;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextureAtlas textureAtlas = new TextureAtlas(assetPathInputStreamOpener, 
				mTextureManager, path + "/" + atlasName);
		SkeletonJson skeletonJson = new SkeletonJson(assetPathInputStreamOpener,
				textureAtlas);
		AnimationJson animationJson = new AnimationJson(
				assetPathInputStreamOpener, path + "/" + name + ".anim");
		Map<String, List<AnimationData>> animationMap = animationJson
				.getAnimationMap();
		// Each key of the .anim map names a skeleton JSON file in the same folder, read once and
		// shared by every animation listed under it.
		for (String json : animationMap.keySet()) {
			String key = path + "/" + json;
			SkeletonData skeletonData = skeletonJson
					.readSkeletonData(key);
			List<AnimationData> list = animationMap.get(json);
			for (AnimationData animationData : list) {
				AnimatedSpineSpriteBatchData animatedSpineSpriteBatchData = new AnimatedSpineSpriteBatchData(
						textureAtlas, skeletonData, animationData);
				// The key joins base name, JSON file name without its last extension, and
				// animation name, e.g. "hero", "walk.json" and "run" give "hero_walk_run"; the
				// file name must contain a dot, and a repeated key replaces the earlier entry.
				String animKey = name + "_"
						+ json.substring(0, json.lastIndexOf("."))
						+ "_" + animationData.getName();
				this.mAnimatedSpineSpriteBatchDataMap.put(animKey,
						animatedSpineSpriteBatchData);
			}
		}
		this.mTextureAtlasMap.put(path, textureAtlas);
	}

	/**
	 * Unloads every non-null texture of the atlas loaded from this exact path; an unknown path
	 * does nothing.
	 */
	public void removeFromAssets(final String path) {
		TextureAtlas textureAtlas = this.mTextureAtlasMap.get(path);
		if (textureAtlas != null) {
			Array<com.kk.opengl.texture.Texture> textures = textureAtlas
					.getTextures();
			if (textures != null && textures.size > 0) {
				// 卸载当前动画对应的所有texture
				for (com.kk.opengl.texture.Texture texture : textures) {
					if (texture != null) {
						texture.unload();
					}
				}
			}
		}
	}

	public AnimatedSpineSpriteBatchData getAnimatedSpineSpriteBatchData(
			final String animationName) {
		return this.mAnimatedSpineSpriteBatchDataMap.get(animationName);
	}

	public static void loadTexturesFromAssets(String... paths) {
		for (String path : paths) {
			loadTexturesFromAssets(path);
		}
	}

	public static void loadTexturesFromAssets(String path) {
		ResManager.getInstance().getAnimRes()
				.createFromAssets(path);
	}

	public static void unloadTexturesFromAssets(String path) {
		ResManager.getInstance().getAnimRes()
				.removeFromAssets(path);
	}

	public static AnimatedSpineSpriteBatchData getAnimatedData(String animName) {
		return ResManager.getInstance().getAnimRes()
				.getAnimatedSpineSpriteBatchData(animName);
	}
	/**
	 * 获得动态数据长和宽
	 */
	public static float[] getRegionSize(String animName) {
		// Returns {width, height} from the animation data; the name must already be loaded,
		// because an unknown name gives a null entry here.
		float[] size = new float[2];
		AnimatedSpineSpriteBatchData animatedData = AnimRes
				.getAnimatedData(animName);
		size[0] = animatedData.getAnimationData().getWidth();
		size[1] = animatedData.getAnimationData().getHeight();
		return size;
	}
}
