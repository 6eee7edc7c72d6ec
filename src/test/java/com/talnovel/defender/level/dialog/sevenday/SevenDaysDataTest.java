/*
 * Checks the seven-day sign-in against Robolectric's application context by signing in twice per
 * simulated day and rewinding the stored last date between days. It then compares the player's
 * diamond and prop counts with their starting values.
 */
package com.talnovel.defender.level.dialog.sevenday;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.kk.util.SharedPreferencesUtils;
import com.talnovel.defender.util.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SevenDaysDataTest {

    /**
     * The order (diamond, fire ball, heart, ice) must match the expected array built from before.
     */
    private static int[] rewards(Context pContext) {
        return new int[] {DataUtil.getPlayerDiamond(pContext), DataUtil.getPlayerFireBallPropNum(pContext),
                DataUtil.getPlayerHeartPropNum(pContext), DataUtil.getPlayerIcePropNum(pContext)};
    }

    @Test
    public void signInOnceADayMovesToTheNextDayAndWrapsAfterSeven() {
        Context context = RuntimeEnvironment.getApplication();
        SevenDaysData.init(context);
        assertFalse(SevenDaysData.getVoSevenDays().equalsLastDate());
        int[] before = rewards(context);
        for (int day = 0; day < 7; day++) {
            assertEquals(day, SevenDaysData.getVoSevenDays().getDay());
            SevenDaysData.signIn();
            assertTrue(SevenDaysData.getVoSevenDays().equalsLastDate());
            // the same day again grants nothing
            SevenDaysData.signIn();
            // the next day: the last sign-in was an earlier date
            SharedPreferencesUtils.editString(context, "defender_sevendays", "last_date", "2000-01-01");
        }
        // The deltas are the sum over seven days, since each day's second sign-in adds nothing: 80
        // diamonds, 3 fire balls, 1 heart and 1 ice.
        assertArrayEquals(new int[] {before[0] + 80, before[1] + 3, before[2] + 1, before[3] + 1}, rewards(context));
        // The seventh sign-in moves the day from 6 back to 0.
        assertEquals(0, SevenDaysData.getVoSevenDays().getDay());
    }
}
