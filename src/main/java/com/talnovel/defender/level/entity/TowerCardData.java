/*
 * One row of up to three card texture names for TowerCardItem, which skips empty names. Nulls
 * cannot be used, since TowerCardItem calls length() on each name.
 */
package com.talnovel.defender.level.entity;

/**
 * 一行炮塔卡片的图片名, 最多三张; ""为没有卡片
 */
public class TowerCardData {

	private String mTextureName1;
	private String mTextureName2;
	private String mTextureName3;

	public TowerCardData(String pTextureName1, String pTextureName2, String pTextureName3) {
		this.mTextureName1 = pTextureName1;
		this.mTextureName2 = pTextureName2;
		this.mTextureName3 = pTextureName3;
	}

	public String getmTextureName1() {
		return mTextureName1;
	}

	public String getmTextureName2() {
		return mTextureName2;
	}

	public String getmTextureName3() {
		return mTextureName3;
	}
}
