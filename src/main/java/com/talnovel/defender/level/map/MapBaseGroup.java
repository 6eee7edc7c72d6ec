/*
 * One theme's map page: a background plus level points built from saved progress. updateOpenLevel
 * clears all children, reattaches the background, and lays out the theme's main levels, the player
 * marker and, under one main level, the theme's branch levels. Each point is a button whose tag
 * carries its level. onClick shows a not-open toast for a locked tile, or otherwise opens
 * TowerCardDialog with the level, theme and branch flag.
 */
package com.talnovel.defender.level.map;

import android.content.Context;

import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.basic.NumberGroupStatic;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerGroup;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.basic.ScaleButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;

/**
 * 一个主题的地图: 背景 (checkpoint_bg + 主题) 和关卡点
 */
public class MapBaseGroup extends PackerGroup implements ButtonSprite.OnClickListener {

	// 各主题的第一个主线关卡 (最后一个为56关之后)
	private static final int[] FIRST_LEVELS = { 1, 13, 24, 35, 48, 57 };
	// 各主题的支线关卡在哪个主线关卡旁
	private static final int[] BRANCH_MAIN_LEVELS = { 11, 14, 25, 41, 49 };
	// 各主题的第一个支线关卡 (Vo_Player的支线编号1到14)
	private static final int[] FIRST_BRANCHES = { 1, 3, 6, 9, 12, 15 };
	// 支线关卡点的tag为此值加支线编号, 主线关卡点的tag为关卡
	private static final int BRANCH_TAG = 100;

	protected LevelScene mLevelScene;
	// 主题, 1到5
	protected int mTheme;
	protected PackerSprite mMapBgSprite;

	public MapBaseGroup(float pX, float pY, int pTheme, LevelScene pLevelScene) {
		super(pX, pY, 0, 0, pLevelScene);
		mLevelScene = pLevelScene;
		mTheme = pTheme;
		mMapBgSprite = new PackerSprite("checkpoint_bg" + pTheme, mVertexBufferObjectManager);
		attachChild(mMapBgSprite);
		setWrapSize();
		// Points are built at construction; call updateOpenLevel again after progress changes.
		updateOpenLevel();
	}

	/**
	 * 更新已开启的关卡: 重新摆放关卡点
	 */
	public void updateOpenLevel() {
		// Removes every child, background included, so the background is re-added first and stays
		// beneath the points.
		detachChildren();
		attachChild(mMapBgSprite);
		Context context = getActivity();
		int mainOpen = DataUtil.getMainLevelOpen(context);
		int firstLevel = FIRST_LEVELS[mTheme - 1];
		// For example, theme 1 covers levels 1 to 12 (count 12) and theme 5 covers 48 to 56 (count
		// 9). mTheme must be 1 to 5, because FIRST_LEVELS[mTheme] reads the next theme's entry.
		int count = FIRST_LEVELS[mTheme] - firstLevel;
		for (int i = 0; i < count; i++) {
			int level = firstLevel + i;
			// 主线关卡上下交错排开
			float x = 90 + i * 530f / (count - 1);
			float y = i % 2 == 0 ? 133 : 233;
			// 56关按支线结算 (MonsterMgr), 星星存在支线的星星中
			addPoint(x, y, level, level, level <= mainOpen, level == 56 ? DataUtil.getBranchPassStar(context, 56)
					: DataUtil.getPassStar(context, level));
			// 玩家标志在最新开启的主线关卡上 (全部通过后在56关)
			if (level == Math.min(mainOpen, 56)) {
				PackerSprite player = new PackerSprite("checkpoint_checkpoint_player", mVertexBufferObjectManager);
				player.setCentrePositionX(x + 28);
				player.setBottomPositionY(y);
				attachChild(player);
			}
			// 支线关卡在主线关卡下方, 主线关卡通过后按支线开放进度开启
			if (level == BRANCH_MAIN_LEVELS[mTheme - 1]) {
				int firstBranch = FIRST_BRANCHES[mTheme - 1];
				// Theme 2, for example, has branches 3 to 5, so branchCount is 6 - 3 = 3.
				int branchCount = FIRST_BRANCHES[mTheme] - firstBranch;
				int branchOpen = getBranchLevelOpen(context);
				for (int j = 0; j < branchCount; j++) {
					int branch = firstBranch + j;
					// Branches are centred under the main point, 64 px apart; three branches sit
					// at x - 64, x and x + 64. Each opens only after the main level is passed
					// (mainOpen > level) and within the theme's branch progress.
					addPoint(x + (j * 2 - branchCount + 1) * 32, 340, BRANCH_TAG + branch, j + 1,
							mainOpen > level && branch <= branchOpen, DataUtil.getBranchPassStar(context, branch));
				}
			}
		}
	}

	/**
	 * 本主题的支线开放进度
	 */
	private int getBranchLevelOpen(Context pContext) {
		// Theme 5 and any other value fall to the default case.
		switch (mTheme) {
		case 1:
			return DataUtil.getBranchOneLevelOpen(pContext);
		case 2:
			return DataUtil.getBranchTwoLevelOpen(pContext);
		case 3:
			return DataUtil.getBranchThreeLevelOpen(pContext);
		case 4:
			return DataUtil.getBranchFourLevelOpen(pContext);
		default:
			return DataUtil.getBranchFiveLevelOpen(pContext);
		}
	}

	/**
	 * 添加一个关卡点: 第0块为开启, 第1块为未开启; 开启的关卡点下面有三颗星, 得到的星星亮
	 */
	private void addPoint(float pX, float pY, int pTag, int pNum, boolean pIsOpen, int pStar) {
		ScaleButtonSprite point = new ScaleButtonSprite(pX, pY, "checkpoint_checkpoint",
				mVertexBufferObjectManager, this);
		point.setTag(pTag);
		// Tile 0 means open and tile 1 means locked; onClick reads this tile to tell them apart.
		point.setCurrentTileIndex(pIsOpen ? 0 : 1);
		attachChild(point);
		NumberGroupStatic num = new NumberGroupStatic("checkpoint_heart_number", mLevelScene);
		num.setNum(pNum + "");
		num.setCentrePosition(point.getCentreX(), point.getCentreY());
		attachChild(num);
		// Stars appear only for open points, starting 24 px left of centre and 16 px apart. For
		// example, pStar = 2 lights the first two.
		for (int i = 0; pIsOpen && i < 3; i++) {
			PackerAnimatedSprite star = new PackerAnimatedSprite(point.getCentreX() - 24 + i * 16,
					point.getBottomY(), "checkpoint_checkpoint_star", mVertexBufferObjectManager);
			star.setCurrentTileIndex(i < pStar ? 0 : 1);
			attachChild(star);
		}
	}

	@Override
	public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		AudRes.playSound("mfx/Items_ButtonClick.mp3");
		int tag = pButtonSprite.getTag();
		if (pButtonSprite.getCurrentTileIndex() == 1) {
			// 关卡未开启
			new ToastSpriteDialog(mLevelScene.getmLevelDialogLayer(), "tips_gqwjs").show();
		} else {
			// tag % 100 gives the level or branch number, and tag > 100 marks a branch: 103 opens
			// branch 3, while main level 56 stays 56 and is not a branch.
			new TowerCardDialog(mLevelScene.getmLevelDialogLayer(), tag % BRANCH_TAG, mTheme,
					tag > BRANCH_TAG).show();
		}
	}
}
