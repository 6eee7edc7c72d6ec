/*
 * Checks two rules without driving any scene: how Vo_Player turns a level number into its level
 * code for main and branch levels, and the defaults and cap that DataUtil applies to saved player
 * values.
 */
package com.talnovel.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plain rules: branch level codes and the saved player data. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void branchLevelCodesGoBothWays() {
        Vo_Player player = new Vo_Player();
        // Branch level 7 gives "25_2"; setting auto then makes the same player report the main
        // form "07", so auto wins over branch.
        player.setmIsBranch(true);
        player.setLevelStr("7");
        assertEquals("25_2", player.getLevelStr());
        player.setmIsAuto(true);
        assertEquals("07", player.getLevelStr());

        Vo_Player main = new Vo_Player();
        main.setLevelStr("7");
        // A one-digit main level is padded to two digits, "7" giving "07"; "41" stays as it is.
        assertEquals("07", main.getLevelStr());
        main.setLevelStr("41");
        assertEquals("41", main.getLevelStr());
    }

    @Test
    public void savedDataHasDefaultsAndCapsHearts() {
        Context context = RuntimeEnvironment.getApplication();
        // On a fresh application: 10 diamonds, 5 hearts and the guide flag off.
        assertEquals(10, DataUtil.getPlayerDiamond(context));
        assertEquals(5, DataUtil.getPowerTotalNum(context));
        assertFalse(DataUtil.getGuide(context));

        DataUtil.setPowerTotalNum(context, 7);
        // A value above 5 is stored as 5, while lower values are stored as given.
        assertEquals(5, DataUtil.getPowerTotalNum(context));
        DataUtil.setPowerTotalNum(context, 3);
        assertEquals(3, DataUtil.getPowerTotalNum(context));
        DataUtil.setPlayerDiamond(context, 42);
        assertEquals(42, DataUtil.getPlayerDiamond(context));
    }
}
