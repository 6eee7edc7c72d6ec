/*
 * Persists the game's saved progress and inventory through SharedPreferencesUtils, with each pair
 * of static methods writing and reading one value under a fixed key. Most values live in the
 * "defender" preferences file. Per-level star values go to "defender_star" and per-level award
 * values go to "defender_award", with the level number appended to the key. Every getter passes
 * its own default, so a value that was never written reads as that default rather than zero. No
 * value is cached in this class; each call goes straight to SharedPreferencesUtils.
 */
package com.talnovel.defender.util;

import android.content.Context;

import com.kk.util.SharedPreferencesUtils;
import com.talnovel.defender.IConstant;

public class DataUtil implements IConstant {
    /**
     * 共享配置文件名字
     */
    private static final String SHARED_NAME = "defender";


    /**
     * Prefix for the star keys in "defender_star": level 3 gives the key "has_novice3". It is not
     * final, so reassigning it would move every star read and write to different keys.
     */
    private static String HAS_NOVICE = "has_novice";

    public static void setStar(Context pContext, int level, int value) {
        SharedPreferencesUtils.editInt(pContext, "defender_star", HAS_NOVICE + level, value);
    }

    /**
     * Reads the value setStar stored for the level. A level never written reads as 1, unlike
     * getPassStar, which defaults to 0.
     */
    public static int getStar(Context pContext, int level) {
        return SharedPreferencesUtils.getInt(pContext, "defender_star", HAS_NOVICE + level, 1);
    }


    /**
     * 向共享配置中保存新手引导进度
     *
     * @param pContext
     * @param pFlag
     */
    public static void setGuide(Context pContext, boolean pFlag) {
        // Stored under the key "fish_guide" in the shared file. getGuide reads the same key with
        // false as its default, so it reads false until this is called with true.
        SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, "fish_guide", pFlag);
    }

    /**
     * 从共享配置文件中获取新手引导进度
     *
     * @param pContext
     * @return
     */
    public static boolean getGuide(Context pContext) {
        return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME,
                "fish_guide", false);
    }

    /**
     * 主线关卡开放进度
     *
     * @param pContext
     * @param value
     */
    public static void setMainLevelOpen(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "main_level_open", value);
    }

    /**
     * 主线关卡开放进度
     *
     * @param pContext
     * @return
     */
    public static int getMainLevelOpen(Context pContext) {
        // Defaults to 1 when never written. The branch getters below each pass their own default
        // (1, 3, 6, 9 and 12 for branches one to five), so each progress counter starts from a
        // different value.
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "main_level_open", 1);
    }

    /**
     * 支线1关卡开放进度
     *
     * @param pContext
     * @param value
     */
    public static void setBranchOneLevelOpen(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_one_level_open", value);
    }

    /**
     * 支线1关卡开放进度
     *
     * @param pContext
     * @return
     */
    public static int getBranchOneLevelOpen(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_one_level_open", 1);
    }

    /**
     * 支线2关卡开放进度
     *
     * @param pContext
     * @param value
     */
    public static void setBranchTwoLevelOpen(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_two_level_open", value);
    }

    /**
     * 支线2关卡开放进度
     *
     * @param pContext
     * @return
     */
    public static int getBranchTwoLevelOpen(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_two_level_open", 3);
    }

    /**
     * 支线3关卡开放进度
     *
     * @param pContext
     * @param value
     */
    public static void setBranchThreeLevelOpen(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_three_level_open", value);
    }

    /**
     * 支线3关卡开放进度
     *
     * @param pContext
     * @return
     */
    public static int getBranchThreeLevelOpen(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_three_level_open", 6);
    }

    /**
     * 支线4关卡开放进度
     *
     * @param pContext
     * @param value
     */
    public static void setBranchFourLevelOpen(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_four_level_open", value);
    }

    /**
     * 支线4关卡开放进度
     *
     * @param pContext
     * @return
     */
    public static int getBranchFourLevelOpen(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_four_level_open", 9);
    }

    /**
     * 支线5关卡开放进度
     *
     * @param pContext
     * @param value
     */
    public static void setBranchFiveLevelOpen(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "branch_five_level_open", value);
    }

    /**
     * 支线5关卡开放进度
     *
     * @param pContext
     * @return
     */
    public static int getBranchFiveLevelOpen(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "branch_five_level_open", 12);
    }

    /**
     * 是否自动弹出商店弹框
     *
     * @param pContext
     * @param pValue
     */
    public static void setAutoShowStoreDialog(Context pContext, boolean pValue) {
        SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, "auto_show_store_dialog", pValue);
    }

    /**
     * 是否自动弹出商店弹框
     *
     * @param pContext
     * @return
     */
    public static boolean getAutoShowStoreDialog(Context pContext) {
        return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, "auto_show_store_dialog", false);
    }

    public static void setPassStar(Context pContext, int level, int value) {
        // Main and branch awards share the "defender_award" file and differ only by key prefix.
        // Level 3 writes "award_3" here and "branch_award_3" in setBranchPassStar, so the two
        // never overwrite each other.
        SharedPreferencesUtils.editInt(pContext, "defender_award", "award_" + level, value);
    }

    public static int getPassStar(Context pContext, int level) {
        // Returns 0 for a level never written.
        return SharedPreferencesUtils.getInt(pContext, "defender_award", "award_" + level, 0);
    }

    public static void setBranchPassStar(Context pContext, int level, int value) {
        SharedPreferencesUtils.editInt(pContext, "defender_award", "branch_award_" + level, value);
    }

    public static int getBranchPassStar(Context pContext, int level) {
        return SharedPreferencesUtils.getInt(pContext, "defender_award", "branch_award_" + level, 0);
    }

    public static void setSystemTime(Context pContext, String pValue) {
        // Kept as a String under "power_time". It is stored and returned as given, with no parsing
        // in this class.
        SharedPreferencesUtils.editString(pContext, SHARED_NAME, "power_time", pValue);
    }

    public static String getSystemTime(Context pContext) {
        // Falls back to the string "1" when nothing was stored, so a caller that parses it gets 1
        // rather than failing on null.
        return SharedPreferencesUtils.getString(pContext, SHARED_NAME, "power_time", "1");
    }

    public static void setGetPowerTotalTime(Context pContext, int pValue) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "all_power_time", pValue);
    }

    public static int getGetPowerTotalTime(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "all_power_time", 1);
    }

    public static void setPowerTotalNum(Context pContext, int pValue) {
        // No cap is applied on write, so a stored count above 5 is possible. getPowerTotalNum caps
        // it only when reading.
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "all_power_num", pValue);
    }

    public static int getPowerTotalNum(Context pContext) {
        int powerNum = SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "all_power_num", 5);
        // Caps the value at 5: a stored 7 reads as 5, and a stored 3 reads as 3. There is no lower
        // bound, so a stored negative is returned as is.
        if (powerNum >= 5) {
            powerNum = 5;
        }
        return powerNum;
    }

    /**
     * 是否已经购买该防御塔
     *
     * @param pContext
     * @param pTowerTextureName
     * @param pIsBuy
     */
    public static void setIsAlreadyBuyTowerStatic(Context pContext, String pTowerTextureName, boolean pIsBuy) {
        // The tower texture name itself is the key in the shared file. It must not equal any other
        // key used here, such as "fish_guide" or "rampage", or the two values would share one
        // entry.
        SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, pTowerTextureName, pIsBuy);
    }

    public static boolean getIsAlreadyBuyTowerStatic(Context pContext, String pTowerTextureName) {
        return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, pTowerTextureName, false);
    }

    /**
     * 玩家钻石数量
     *
     * @param pContext
     * @param value
     */
    public static void setPlayerDiamond(Context pContext, int value) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "player_diamonds_num", value);
    }

    public static int getPlayerDiamond(Context pContext) {
        // A value never written reads as 10 diamonds. The prop counters below default to 2 each,
        // and rampage defaults to 0.
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "player_diamonds_num", 10);
    }

    /**
     * 火球道具数量
     *
     * @param pContext
     * @param pValue
     */
    public static void setPlayerFireBallPropNum(Context pContext, int pValue) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "prop_fireball", pValue);
    }

    public static int getPlayerFireBallPropNum(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "prop_fireball", 2);
    }

    /**
     * 冰冻道具数量
     *
     * @param pContext
     * @param pValue
     */
    public static void setPlayerIcePropNum(Context pContext, int pValue) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "prop_ice", pValue);
    }

    public static int getPlayerIcePropNum(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "prop_ice", 2);
    }

    /**
     * 提升生命道具数量
     *
     * @param pContext
     * @param pValue
     */
    public static void setPlayerHeartPropNum(Context pContext, int pValue) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "prop_heart", pValue);
    }

    public static int getPlayerHeartPropNum(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "prop_heart", 2);
    }

    public static void setPlayerRampageNum(Context pContext, int pValue) {
        SharedPreferencesUtils.editInt(pContext, SHARED_NAME, "rampage", pValue);
    }

    public static int getPlayerRampageNum(Context pContext) {
        return SharedPreferencesUtils.getInt(pContext, SHARED_NAME, "rampage", 0);
    }

    /**
     * 玩家选中的所有防御塔
     *
     * @param pContext
     * @param pTowerType
     * @param pIsBuy
     */
    public static void setPlayerSelectedTower(Context pContext, int pTowerType, boolean pIsBuy) {
        // The key is "selected_tower" plus the type number, so type 4 gives "selected_tower4".
        // Each tower type has its own flag, which reads false until written.
        SharedPreferencesUtils.editBoolean(pContext, SHARED_NAME, "selected_tower" + pTowerType, pIsBuy);
    }

    public static boolean getPlayerSelectedTower(Context pContext, int pTowerType) {
        return SharedPreferencesUtils.getBoolean(pContext, SHARED_NAME, "selected_tower" + pTowerType, false);
    }
}
