/*
 * Singleton that loads atlas XMLs into RegionRes and Spine animation folders into AnimRes. init
 * stores the context that loadResources needs, so it must come first. RES_LOADING loads only the
 * loading-background atlas, RES_ALL loads every entry of Res.ALL_XML, and any other value loads
 * nothing. The two animation loaders each pass a fixed folder list and use no context.
 */
package com.talnovel.defender.res;

import android.content.Context;

import com.kk.res.RegionRes;
import com.kk.util.spine.res.AnimRes;

/**
 * 游戏资源加载：图集（Res中的xml）和Spine动画目录。
 * 先由Activity调用init(Context)，并先初始化引擎的com.kk.res.ResManager（Spine动画存在它的AnimRes中）。
 */
public class ResManager {

	/**
	 * loadResources的参数：只加载loading界面的图集
	 */
	public static final int RES_LOADING = 1;
	/**
	 * loadResources的参数：加载Res.ALL_XML中全部图集
	 */
	public static final int RES_ALL = 2;

	/**
	 * 怪物行走动画目录
	 */
	private static final String[] MONSTER_ANIM_FOLDERS = { "feiniao", "monster" };
	/**
	 * 主菜单、关卡和游戏中的动画目录：主菜单背景和开始按钮、胜利、怪物出生光、暴走能量球、技能特效
	 */
	private static final String[] GAME_ANIM_FOLDERS_1 = { "zhujiemian", "shengli", "chusheng",
			"nengliangqiu", "jineng" };

	private static ResManager mInstance;

	private Context mContext;

	private ResManager() {
	}

	public static synchronized ResManager getInstance() {
		if (mInstance == null) {
			mInstance = new ResManager();
		}
		return mInstance;
	}

	/**
	 * A later call replaces the stored context.
	 */
	public void init(Context pContext) {
		mContext = pContext;
	}

	/**
	 * 加载图集
	 * 
	 * @param pType
	 *            RES_LOADING 只加载loading界面的图集；RES_ALL 加载全部图集
	 */
	public void loadResources(int pType) {
		if (pType == RES_LOADING) {
			RegionRes.loadXml(mContext, Res.XML_GFX_LOADING_BG);
		} else if (pType == RES_ALL) {
			for (String xml : Res.ALL_XML) {
				RegionRes.loadXml(mContext, xml);
			}
		}
	}

	/**
	 * 加载怪物动画
	 */
	public void loadMonsterAnimRes() {
		AnimRes.loadTexturesFromAssets(MONSTER_ANIM_FOLDERS);
	}

	/**
	 * 加载主菜单、关卡和游戏中的动画
	 */
	public void loadGameAnimRes_1() {
		AnimRes.loadTexturesFromAssets(GAME_ANIM_FOLDERS_1);
	}
}
