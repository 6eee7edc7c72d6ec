package com.talnovel.defender.level.dialog.ready;

import com.kk.entity.Entity;
import com.talnovel.defender.basic.list.BaseAdapter;
import com.talnovel.defender.level.entity.TowerCardData;
import com.talnovel.defender.level.scene.LevelScene;

import java.util.ArrayList;

/**
 * Supplies a fixed set of four tower card rows to the list; each row carries up to three card
 * texture names.
 */
public class TowerCardAdapter extends BaseAdapter {
    private int mCount = 0;
    //ListEntity的Item条目
    private ArrayList<TowerCardItem> mTowerCardItems = new ArrayList<TowerCardItem>();

    public TowerCardAdapter(LevelScene pLevelScene) {
        TowerCardData pTowerCardData = new TowerCardData("checkpoint_item_qtp", "checkpoint_item_bgn", "checkpoint_item_fc");
        TowerCardItem pTowerCardItem = new TowerCardItem(pLevelScene, pTowerCardData);

        TowerCardData pTowerCardData1 = new TowerCardData("checkpoint_item_hhl", "checkpoint_item_zdj", "checkpoint_item_dd");
        TowerCardItem pTowerCardItem1 = new TowerCardItem(pLevelScene, pTowerCardData1);

        TowerCardData pTowerCardData2 = new TowerCardData("checkpoint_item_dqt", "checkpoint_item_spt", "checkpoint_item_jct");
        TowerCardItem pTowerCardItem2 = new TowerCardItem(pLevelScene, pTowerCardData2);

        // The last row has only two cards; the empty third name is passed through unchanged.
        TowerCardData pTowerCardData3 = new TowerCardData("checkpoint_item_sbt", "checkpoint_item_hxb", "");
        TowerCardItem pTowerCardItem3 = new TowerCardItem(pLevelScene, pTowerCardData3);

        mTowerCardItems.add(pTowerCardItem);
        mTowerCardItems.add(pTowerCardItem1);
        mTowerCardItems.add(pTowerCardItem2);
        mTowerCardItems.add(pTowerCardItem3);
        // The count is taken once here, so items added to the list later would not be reported by
        // getCount.
        mCount = mTowerCardItems.size();
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Entity getEntity(int pos, Entity convertEntity) {
        // The recycled entity is ignored and the prebuilt item for pos is always returned, so pos
        // must be below getCount.
        Entity convertEntity1 = mTowerCardItems.get(pos);
        return convertEntity1;
    }


}
