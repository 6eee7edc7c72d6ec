/*
 * Supplies the tower-card list with a fixed set of four rows, each a TowerCardItem built from
 * three texture names in the constructor and handed out by position through getCount and
 * getEntity.
 */
package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.Entity;
import com.talnovel.defender.basic.list.BaseAdapter;
import com.talnovel.defender.level.entity.TowerCardData;
import com.talnovel.defender.level.scene.LevelScene;

import java.util.ArrayList;

public class TowerCardAdapter extends BaseAdapter {
    /**
     * Cached once from the list size at the end of the constructor, so items added to
     * mTowerCardItems later would not be counted.
     */
    private int mCount = 0;
    //ListEntity的Item条目
    private ArrayList<TowerCardItem> mTowerCardItems = new ArrayList<TowerCardItem>();

    public TowerCardAdapter(LevelScene pLevelScene) {
        TowerCardData towerCardData = new TowerCardData("checkpoint_item_qtp", "checkpoint_item_bgn", "checkpoint_item_fc");
        TowerCardItem towerCardItem = new TowerCardItem(pLevelScene, towerCardData);

        TowerCardData towerCardData1 = new TowerCardData("checkpoint_item_hhl", "checkpoint_item_zdj", "checkpoint_item_dd");
        TowerCardItem towerCardItem1 = new TowerCardItem(pLevelScene, towerCardData1);

        TowerCardData towerCardData2 = new TowerCardData("checkpoint_item_dqt", "checkpoint_item_spt", "checkpoint_item_jct");
        TowerCardItem towerCardItem2 = new TowerCardItem(pLevelScene, towerCardData2);

        TowerCardData towerCardData3 = new TowerCardData("checkpoint_item_sbt", "checkpoint_item_hxb", "");
        TowerCardItem towerCardItem3 = new TowerCardItem(pLevelScene, towerCardData3);

        mTowerCardItems.add(towerCardItem);
        mTowerCardItems.add(towerCardItem1);
        mTowerCardItems.add(towerCardItem2);
        mTowerCardItems.add(towerCardItem3);
        mCount = mTowerCardItems.size();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Entity getEntity(int pos, Entity convertEntity) {
        // convertEntity is ignored and the same prebuilt item is returned on every call, so pos
        // must lie in 0 to mCount - 1 or ArrayList.get throws IndexOutOfBoundsException.
        return mTowerCardItems.get(pos);
    }


}
