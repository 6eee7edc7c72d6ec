/*
 * Drives the main menu through its dialogs by tapping named entities and advancing game time, then
 * checks values saved in shared preferences and the children of the menu's dialog layer. Each test
 * reaches the MenuScene through tickUntil. openMenu stores today's sign-in date first. The sign-in
 * test stores none, so its dialog does appear. A Robolectric shadow of SoundPool counts every
 * sound played in a static field, and tests compare against a count taken just before an action.
 * Closed dialogs are checked after a 0.4 s tick, since a dialog stays in the layer until its
 * closing time has run.
 */
package com.talnovel.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;
import android.view.KeyEvent;

import com.kk.entity.Entity;
import com.kk.util.SharedPreferencesUtils;
import com.talnovel.defender.level.dialog.sevenday.SevenDaysData;
import com.talnovel.defender.level.dialog.sevenday.Vo_SevenDays;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.util.OptionsAudioData;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/** The menu's jobs: settings, help, exit and the seven-day sign-in. */
@Config(shadows = MenuTest.CountingSoundPool.class)
public class MenuTest extends GameTestBase {

    /** Counts the sounds that SoundPool plays. */
    @Implements(SoundPool.class)
    public static class CountingSoundPool extends ShadowSoundPool {
        /**
         * Shared by every instance and not reset by this class, so tests read it before and after
         * an action and compare the difference.
         */
        static int sPlays;

        @Override
        protected int _play(int pSoundId, float pLeft, float pRight, int pPriority, int pLoop, float pRate) {
            // Counted before delegating, so the shadow still returns whatever stream id
            // ShadowSoundPool gives.
            sPlays++;
            return super._play(pSoundId, pLeft, pRight, pPriority, pLoop, pRate);
        }
    }

    /** The menu, signed in today so that no sign-in dialog comes. */
    private MenuScene openMenu() {
        // Written before ticking to the menu, so the stored date is already in place when the
        // MenuScene is built.
        SharedPreferencesUtils.editString(mActivity, "defender_sevendays", "last_date", Vo_SevenDays.getToday());
        MenuScene menu = tickUntil(MenuScene.class);
        tick(1);
        return menu;
    }

    private void back() {
        // Only a key-down is sent; the 0.4 s tick lets any dialog that Back opens or closes finish
        // its animation.
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tick(0.4f);
    }

    @Test
    public void settingsSwitchMusicAndSoundShowTheVersionAndClose() throws Exception {
        MenuScene menu = openMenu();
        // Background music must already be playing when the menu is reached.
        assertTrue(musicPlaying());
        tap("preview_button_setting");
        // Waits 0.4 s for the settings dialog to open before tapping inside it.
        tick(0.4f);
        tap("setting_switch");
        assertFalse(OptionsAudioData.isMusicOn(mActivity));
        assertFalse(musicPlaying());
        // Asking AudRes to play the menu music while music is switched off must not start it, so
        // the off setting holds even outside the switch.
        AudRes.playMusic("mfx/Main_BGMusic.mp3");
        assertFalse(musicPlaying());
        tap("setting_switch");
        assertTrue(OptionsAudioData.isMusicOn(mActivity));
        assertTrue(musicPlaying());

        // the sound switch sits right of its label; its own click still sounds, the next does not
        Entity label = find(top(), "setting_audio");
        // Snapshot of the counter, so the assertions below are relative to it.
        int plays = CountingSoundPool.sPlays;
        // Tap point is 50 px past the label's right edge at its vertical middle, e.g. a label at
        // x=100 with width 120 gives x=270.
        tap(label.getSceneX() + label.getWidth() + 50, label.getSceneY() + label.getHeightHalf());
        assertFalse(OptionsAudioData.isSoundOn(mActivity));
        // Exactly one more play: the tap's own click, sounded before the setting turned off.
        assertEquals(plays + 1, CountingSoundPool.sPlays);

        String version = mActivity.getPackageManager().getPackageInfo("com.talnovel.defender", 0).versionName;
        // The version text is absent on the settings page and appears only after switching to the
        // about page.
        assertNull(find(top(), "版本号：" + version));
        tap("menu_settiing_about");
        // Still only one more play: with sound off, tapping the about button plays nothing.
        assertEquals(plays + 1, CountingSoundPool.sPlays);
        // The about page replaces the settings content inside the same dialog rather than opening
        // a second one.
        assertNull(find(top(), "setting_audio"));
        assertNotNull(find(top(), "保卫胡啪"));
        assertNotNull(find(top(), "版本号：" + version));

        tap("comm_redbutton_shut");
        // Right after the close tap the dialog is still a child of the layer; it is removed only
        // after the 0.4 s tick.
        assertEquals(1, menu.getmMenuDialogLayer().getChildCount());
        tick(0.4f);
        assertEquals(0, menu.getmMenuDialogLayer().getChildCount());
    }

    /**
     * Asserts that, of help pages 1 to 3, exactly the given one is shown; each failure message
     * names the page checked.
     */
    private void assertHelpPage(int pPage) {
        for (int i = 1; i <= 3; i++) {
            assertEquals("page " + i, i == pPage, find(top(), "help_contest" + i) != null);
        }
    }

    @Test
    public void helpPopsInTurnsPagesToTheEndsAndCloses() {
        MenuScene menu = openMenu();
        tap("preview_button_help");
        // Just after the tap the frame's parent is still scaled below 1, so the dialog grows into
        // place; the 0.4 s tick lets it finish.
        assertTrue(((Entity) find(top(), "comm_frame_m").getParent()).getScaleX() < 1);
        tick(0.4f);
        assertHelpPage(1);
        // Left on page 1 and right on page 3 leave the page unchanged, so paging stops at both
        // ends instead of wrapping.
        tap("help_button_left");
        assertHelpPage(1);
        tap("help_button_right");
        tap("help_button_right");
        assertHelpPage(3);
        tap("help_button_right");
        assertHelpPage(3);
        tap("help_button_left");
        assertHelpPage(2);
        tap("comm_redbutton_shut");
        // The page stays shown until the close animation's tick, after which the whole dialog is
        // gone.
        assertHelpPage(2);
        tick(0.4f);
        assertEquals(0, menu.getmMenuDialogLayer().getChildCount());
    }

    @Test
    public void backOpensTheExitDialogWhoseConfirmEndsTheGame() {
        MenuScene menu = openMenu();
        // A second Back while the exit dialog is open does not stack another dialog, so the layer
        // keeps one child.
        back();
        assertNotNull(find(top(), "menu_word_exit"));
        back();
        assertEquals(1, menu.getmMenuDialogLayer().getChildCount());
        tap("comm_redbutton_shut");
        tick(0.4f);
        assertEquals(0, menu.getmMenuDialogLayer().getChildCount());
        // Closing with the red button leaves the activity running.
        assertFalse(mActivity.isFinishing());

        back();
        // Confirm in a freshly opened exit dialog finishes the activity.
        tap("comm_word_comfirm");
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void signInShowsOnAFreshStartGrantsTodayAndNotAgainThatDay() {
        // the fourth day is next
        SharedPreferencesUtils.editInt(mActivity, "defender_sevendays", "day", 3);
        // No last sign-in date is stored here, and the dialog comes up, so it shows whenever no
        // date is saved.
        MenuScene menu = tickUntil(MenuScene.class);
        // Half a second after the menu appears the sign-in background is not there yet; after
        // another half second all seven day frames are.
        tick(0.5f);
        assertNull(find(menu, "signin_bg"));
        tick(0.5f);
        for (int i = 1; i <= 7; i++) {
            assertNotNull(find(menu, "signin_frame_word" + i));
        }
        for (String reward : new String[] {"signin_item_zs_s", "signin_item_hy", "signin_item_hx", "signin_item_bd",
                "signin_item_zs_b", "signin_frame_word_zs", "signin_frame_word_hy", "signin_frame_word_jx",
                "signin_frame_word_bd"}) {
            // Each listed reward icon and word must be present; the resource name is the failure
            // message.
            assertNotNull(reward, find(menu, reward));
        }
        // today, day 4, has the bright frame
        assertEquals(find(menu, "signin_frame_word4").getCentreX(), find(menu, "signin_frame").getCentreX(), 0.1f);

        // Diamonds are read before signing in; claiming day 4 adds 20 and the stored day becomes
        // 4.
        int diamonds = DataUtil.getPlayerDiamond(mActivity);
        tap("signin_button_word");
        tick(0.4f);
        assertNull(find(menu, "signin_bg"));
        assertEquals(diamonds + 20, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(4, SevenDaysData.getVoSevenDays().getDay());

        // A fresh MenuScene started on the same day shows no sign-in dialog after a second.
        mActivity.startScene(MenuScene.class);
        tick(1);
        assertNull(find(top(), "signin_bg"));
    }
}
