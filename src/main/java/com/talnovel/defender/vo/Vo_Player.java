/*
 * Holds per-level player values: the level string, coin and diamond counts, wave count, theme, the
 * tower types on offer, and the branch and auto flags. The level string takes one of two forms: a
 * plain two-digit number for main levels, or a branch code such as "25_1" when the branch flag is
 * set. setLevelStr chooses the form from the branch flag at the time of the call. getLevelStr
 * turns a branch code back into its two-digit index when both flags are set. The remaining members
 * are plain getters and setters with no checks.
 */
package com.talnovel.defender.vo;

import java.util.List;

public class Vo_Player {
    /**
     * 关卡字符串
     */
    private String mLevelStr = "01";
    /**
     * 金币数
     */
    private int mCoin;
    /**
     * 钻石数
     */
    private int mDiamond;
    /**
     * 关卡波数
     */
    private int mLevelWavesNum;
    /**
     * 主题
     */
    private int mTheme = 1;
    /**
     * 所有可供选择的防御塔
     */
    private List<Integer> mSelectTowerTypes;
    /**
     * 是否是支线关卡
     */
    private boolean mIsBranch;
    /**
     * 是否自动
     */
    private boolean mIsAuto;

    /**
     * Converts only when both the branch and auto flags are set, so "25_1" becomes "06". The
     * result is written back into mLevelStr, which makes the conversion permanent: a later call
     * returns "06" even if the flags change. An unmatched code or a plain number is returned
     * unchanged.
     */
    public String getLevelStr() {
        if (mIsBranch && mIsAuto) {
            if ("11_1".equals(mLevelStr)) {
                mLevelStr = "01";
            } else if ("11_2".equals(mLevelStr)) {
                mLevelStr = "02";
            } else if ("14_1".equals(mLevelStr)) {
                mLevelStr = "03";
            } else if ("14_2".equals(mLevelStr)) {
                mLevelStr = "04";
            } else if ("14_3".equals(mLevelStr)) {
                mLevelStr = "05";
            } else if ("25_1".equals(mLevelStr)) {
                mLevelStr = "06";
            } else if ("25_2".equals(mLevelStr)) {
                mLevelStr = "07";
            } else if ("25_3".equals(mLevelStr)) {
                mLevelStr = "08";
            } else if ("41_1".equals(mLevelStr)) {
                mLevelStr = "09";
            } else if ("41_2".equals(mLevelStr)) {
                mLevelStr = "10";
            } else if ("41_3".equals(mLevelStr)) {
                mLevelStr = "11";
            } else if ("49_1".equals(mLevelStr)) {
                mLevelStr = "12";
            } else if ("49_2".equals(mLevelStr)) {
                mLevelStr = "13";
            } else if ("49_3".equals(mLevelStr)) {
                mLevelStr = "14";
            }
        }
        return mLevelStr;
    }

    public void setLevelStr(String pLevelStr) {
        String currentLevelStr = "";
        // Integer.parseInt throws NumberFormatException on non-numeric input. Leading zeros are
        // dropped before padding, so "7" and "007" both become "07".
        int intLevel = Integer.parseInt(pLevelStr);
        if (intLevel < 10) {
            currentLevelStr = "0" + intLevel;
        } else {
            currentLevelStr = "" + intLevel;
        }
        // The branch flag must be set before this call, because it is read here rather than in
        // getLevelStr. With the flag set, 1 through 14 map to branch codes, so 6 gives "25_1". Any
        // other number leaves mLevelStr at its previous value.
        if (mIsBranch) {
            if ("01".equals(currentLevelStr)) {
                mLevelStr = "11_1";
            } else if ("02".equals(currentLevelStr)) {
                mLevelStr = "11_2";
            } else if ("03".equals(currentLevelStr)) {
                mLevelStr = "14_1";
            } else if ("04".equals(currentLevelStr)) {
                mLevelStr = "14_2";
            } else if ("05".equals(currentLevelStr)) {
                mLevelStr = "14_3";
            } else if ("06".equals(currentLevelStr)) {
                mLevelStr = "25_1";
            } else if ("07".equals(currentLevelStr)) {
                mLevelStr = "25_2";
            } else if ("08".equals(currentLevelStr)) {
                mLevelStr = "25_3";
            } else if ("09".equals(currentLevelStr)) {
                mLevelStr = "41_1";
            } else if ("10".equals(currentLevelStr)) {
                mLevelStr = "41_2";
            } else if ("11".equals(currentLevelStr)) {
                mLevelStr = "41_3";
            } else if ("12".equals(currentLevelStr)) {
                mLevelStr = "49_1";
            } else if ("13".equals(currentLevelStr)) {
                mLevelStr = "49_2";
            } else if ("14".equals(currentLevelStr)) {
                mLevelStr = "49_3";
            }
        } else {
            mLevelStr = currentLevelStr;
        }
    }

    public int getCoin() {
        return mCoin;
    }

    public void setCoin(int mCoin) {
        this.mCoin = mCoin;
    }

    /**
     * Adds with no bounds check: a negative amount subtracts, and the total can drop below zero.
     */
    public void addCoin(int mAddCoin) {
        this.mCoin += mAddCoin;
    }

    public int getDiamond() {
        return mDiamond;
    }

    public void setDiamond(int mDiamond) {
        this.mDiamond = mDiamond;
    }

    public int getLevelWavesNum() {
        return mLevelWavesNum;
    }

    public void setLevelWavesNum(int mLevelWavesNum) {
        this.mLevelWavesNum = mLevelWavesNum;
    }

    public List<Integer> getSelectTowerTypes() {
        return mSelectTowerTypes;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through
     * getSelectTowerTypes. The field is null until this is called.
     */
    public void setSelectTowerTypes(List<Integer> mSelectTowerTypes) {
        this.mSelectTowerTypes = mSelectTowerTypes;
    }

    public int getTheme() {
        return mTheme;
    }

    public void setTheme(int pTheme) {
        this.mTheme = pTheme;
    }

    public boolean ismIsBranch() {
        return mIsBranch;
    }

    public void setmIsBranch(boolean mIsBranch) {
        this.mIsBranch = mIsBranch;
    }

    public boolean ismIsAuto() {
        return mIsAuto;
    }

    public void setmIsAuto(boolean mIsAuto) {
        this.mIsAuto = mIsAuto;
    }
}
