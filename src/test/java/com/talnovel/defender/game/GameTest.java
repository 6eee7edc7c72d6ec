/*
 * Plays level 1 of the main line and of the first branch through GameScene, advancing game time
 * with tick. Tests assert on the fight group's monsters, towers and base hearts, on the player's
 * coin, and on what DataUtil saves after a win. Towers are built by tapping a build spot and then
 * a named build button. The pause, menu and speed-up controls are reached by name. One test
 * instead reads every level, road and wave file directly, checking they load.
 */
package com.talnovel.defender.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.kk.entity.Entity;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.basic.PackerAnimatedSpineSprite;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.vo.data.Vo_LevelWaves;
import com.talnovel.defender.game.vo.data.Vo_PerWaveInfo;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.pay.mm.TxtConfigurationUtil;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A level played from its start to the win dialog (level 1: road 1, 3 waves; first leg y=130 on screen, 77 in the fight group). */
public class GameTest extends GameTestBase {
    /** Every level's data (56 main, 14 branch levels) and monster reads as the game reads it. */
    @Test
    public void everyLevelAndMonsterLoads() {
        // Starting a level loads the monster table that every wave below is read against.
        start("1", false, 1);
        assertEquals(27, mGame.getMonsterInfos().size());
        for (HashMap<String, String> monster : mGame.getMonsterInfos().values()) {
            // Building each monster's sprite checks that its animation loads.
            new PackerAnimatedSpineSprite(0, 0, monster.get("anim"), mGame);
        }
        Vo_Player player = new Vo_Player();
        for (int i = 1; i <= 70; i++) {
            // Numbers 1 to 56 are main levels and 57 to 70 become branch levels 1 to 14, e.g. i =
            // 60 gives branch level 4.
            player.setmIsBranch(i > 56);
            player.setLevelStr((i > 56 ? i - 56 : i) + "");
            Map<String, String> level = TxtConfigurationUtil.readTxtConfiguration(mActivity,
                    "game/level/" + player.getLevelStr() + ".txt");
            // Parsed only, so a gold value that is not a whole number fails the test.
            Integer.parseInt(level.get("gold"));
            Map<String, String> road = TxtConfigurationUtil.readTxtConfiguration(mActivity,
                    "game/road/" + level.get("road") + ".txt");
            // Building a fight group from the road's way and spot strings checks that both can be
            // read.
            new FightGroup(mGame, road.get("way"), road.get("spot"));
            Vo_LevelWaves waves = new Vo_LevelWaves(TxtConfigurationUtil.readLines(mActivity,
                    "game/wave/" + level.get("wave") + ".txt"));
            for (int wave = 1; wave <= waves.getWaveCount(); wave++) {
                // Every wave of every level must produce at least one monster.
                assertTrue(new Vo_PerWaveInfo(waves, mGame.getMonsterInfos(), wave).getMonsterList().size() > 0);
            }
        }
    }

    private FightGroup fight() {
        return mGame.getFightGroup();
    }

    @Test
    public void theGameOpensWithTheLevelDataAndTheChosenTowers() {
        start("1", false, 1, 3);
        // Level 1 opens with 400 coins, 3 waves, 10 hearts and six roads in the fight group.
        assertEquals(400, mGame.getVo_Player().getCoin());
        assertEquals(3, mGame.getVo_Player().getLevelWavesNum());
        assertEquals(10, fight().getHuba().getLifeHeartNum());
        assertEquals(6, fight().getRoads().size());
        assertNotNull(find(mGame, "game_top_button_pause"));
        // Tapping the build spot at (170, 230) shows its build buttons: qtp and fc are offered
        // here and bgj is not.
        tap(170, 230);
        assertNotNull(find(mGame, "game_bottom_item_qtp"));
        assertNotNull(find(mGame, "game_bottom_item_fc"));
        assertNull(find(mGame, "game_bottom_item_bgj"));
    }

    @Test
    public void aWavesMonstersAppearAndWalkTheRoad() {
        start("1", false, 1);
        // No monster yet at 2.4 s; one is on the road at 2.6 s.
        tick(2.4f);
        assertTrue(fight().getMonsterMgr().getMonsters().isEmpty());
        tick(0.2f);
        assertNotNull(find(mGame, "monster_datouying_zoulu"));
        float x = monster().getCentreX();
        assertEquals(67, monster().getCentreY(), 12);
        tick(1);
        // Over one second the monster moves 50 px to the right, allowing 6 px either way.
        assertEquals(x + 50, monster().getCentreX(), 6);
        tick(2.4f);
        // Three monsters are out 6 s after the start (2.4 + 0.2 + 1 + 2.4).
        assertEquals(3, fight().getMonsterMgr().getMonsters().size());
    }

    @Test
    public void aMonsterAtTheRoadsEndCostsAHeartAndLeaves() {
        start("1", false, 1);
        // After 24 s with no towers one monster has reached the end: the base drops from 10 to 9
        // hearts, and that monster leaves both the manager's list and the monster group, leaving 2
        // in each.
        tick(24);
        assertEquals(9, fight().getHuba().getLifeHeartNum());
        assertEquals(2, fight().getMonsterMgr().getMonsters().size());
        assertEquals(2, fight().getMonsterGroup().getChildCount());
    }

    @Test
    public void aBuiltTowerKillsAMonsterAndPaysItsGold() {
        start("1", false, 5);
        tap(170, 230);
        tap("game_bottom_item_zdj");
        // Building zdj brings the coin to 220.
        assertEquals(220, mGame.getVo_Player().getCoin());
        Entity tower = find(mGame, "game_tower_zdj");
        assertEquals(170, tower.getCentreX(), 0.5f);
        // The tower stands at (170, 177), 53 px higher on screen than the tapped point (170, 230).
        assertEquals(177, tower.getCentreY(), 0.5f);
        // Ticks 0.1 s at a time, for at most 6 s, until the coin changes.
        for (int i = 0; i < 60 && mGame.getVo_Player().getCoin() == 220; i++) {
            tick(0.1f);
        }
        // The kill pays 10 gold, 220 to 230, and the base keeps all 10 hearts.
        assertEquals(230, mGame.getVo_Player().getCoin());
        assertTrue(fight().getMonsterMgr().getMonsters().isEmpty());
        assertNull(find(mGame, "monster_datouying_zoulu"));
        assertEquals(10, fight().getHuba().getLifeHeartNum());
    }

    @Test
    public void buildingNeedsEnoughGoldAndAFreeSpot() {
        start("1", false, 12, 1);
        // The build spot markers are visible before any tap.
        assertTrue(find(mGame, "game_select").isVisible());
        tap(170, 230);
        tap("game_bottom_item_sdt");
        // Building sdt brings the coin to 160.
        assertEquals(160, mGame.getVo_Player().getCoin());
        // the taken spot shows no build buttons and no tip; the others still tip the cheaper tower
        tap(170, 230);
        // The taken spot offers no build buttons, and five other spots still show a tip.
        assertNull(find(mGame, "game_bottom_item_qtp"));
        assertEquals(5, visibleTips());
        tap(430, 220);
        tap("game_bottom_item_sdt");
        // At 160 coins sdt is not built at the second spot: coin and tower count stay the same.
        assertEquals(160, mGame.getVo_Player().getCoin());
        assertEquals(1, fight().getTowers().size());
        tap("game_bottom_item_qtp");
        // qtp costs 100, 160 down to 60, making two towers.
        assertEquals(60, mGame.getVo_Player().getCoin());
        assertEquals(2, fight().getTowers().size());
        // At 60 coins no spot shows a tip any more.
        assertEquals(0, visibleTips());
    }

    /**
     * Counts the visible game_select markers among the barrier and tower group's children; all
     * other children are ignored.
     */
    private int visibleTips() {
        int count = 0;
        EntityGroup group = fight().getBarrierTowerGroup();
        for (int i = 0; i < group.getChildCount(); i++) {
            Entity child = (Entity) group.getChildren().get(i);
            count += "game_select".equals(child.getResName()) && child.isVisible() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void pauseStopsTheFightAndResumeGoesOn() {
        start("1", false, 1);
        tick(3);
        float x = monster().getX();
        tap("game_top_button_pause");
        tick(2);
        // Paused for 2 s the monster does not move at all; after resuming it covers 50 px in 1 s,
        // within 3 px.
        assertEquals(x, monster().getX(), 0);
        tap("game_top_button_pause");
        tick(1);
        assertEquals(x + 50, monster().getX(), 3);
        // the menu button's dialog pauses too; continue goes on
        x = monster().getX();
        tap("game_top_button_menu");
        // The menu dialog shows the level number and freezes the monster just as pause does.
        assertNotNull(find(mGame, "pause_title_number"));
        tick(1);
        assertEquals(x, monster().getX(), 0);
        tap("pause_word_continue");
        assertNull(find(mGame, "pause_word_continue"));
        tick(1);
        assertEquals(x + 50, monster().getX(), 3);
        // Back opens it as well; home goes to the level map
        back();
        tap("pause_word_home");
        // Home leaves the game for the level map.
        tickUntil(LevelScene.class);
    }

    @Test
    public void speedUpRunsTheFightOneAndAHalfTimesAsFast() {
        start("1", false, 1);
        tick(3);
        float x = monster().getX();
        tick(1);
        // Distance covered in one second at normal speed; with speed-up the next second must cover
        // 1.5 times it, e.g. 50 px becomes 75 px, within 1 px.
        float normal = monster().getX() - x;
        tap("game_top_button_speedup");
        x = monster().getX();
        tick(1);
        assertEquals(1.5f * normal, monster().getX() - x, 1);
    }

    @Test
    public void restartStartsTheLevelOver() {
        start("1", false, 1);
        tap(170, 230);
        tap("game_bottom_item_qtp");
        // A tower is built and a heart lost before restarting, so the restart has something to
        // undo.
        tick(24);
        assertEquals(9, fight().getHuba().getLifeHeartNum());
        tap("game_top_button_menu");
        tap("pause_word_restart");
        tick(0.2f);
        GameScene again = (GameScene) top();
        // Restart builds a new GameScene that replaces the old one, leaving a single scene.
        assertNotSame(mGame, again);
        assertEquals(1, mEngine.getSceneGroup().getSceneCount());
        assertEquals(400, mGame.getVo_Player().getCoin());
        assertEquals(10, again.getFightGroup().getHuba().getLifeHeartNum());
        assertTrue(again.getFightGroup().getTowers().isEmpty());
        assertTrue(again.getFightGroup().getMonsterMgr().getMonsters().isEmpty());
    }

    private void back() {
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tick(0.05f);
    }

    /** Runs until the win dialog shows (every monster walks to the base: 0 hearts, 1 star). */
    private void runToWin() {
        // Up to 300 s of game time, checking after each second for the win dialog's menu button.
        for (int i = 0; i < 300 && find(mGame, "game_win_button_menu") == null; i++) {
            tick(1);
        }
        assertEquals(0, fight().getHuba().getLifeHeartNum());
        // One more second after the dialog appears, before tests read saved values or tap its
        // buttons.
        tick(1);
    }

    @Test
    public void theLastWaveClearedGivesTheWinDialogAndTheNextLevel() {
        start("1", false, 1);
        // Hearts are set to 3 before the win so the gain shows: 3 becomes 4.
        DataUtil.setPowerTotalNum(mActivity, 3);
        runToWin();
        assertEquals(1, DataUtil.getPassStar(mActivity, 1));
        assertEquals(13, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        // The win saves 1 star for level 1, leaves 13 diamonds and opens main level 2.
        assertEquals(2, DataUtil.getMainLevelOpen(mActivity));
        // Back does nothing over the win dialog
        back();
        // The pause dialog does not open over the win dialog.
        assertNull(find(mGame, "pause_word_continue"));
        tap("game_win_button_jixuyouxi");
        LevelScene level = tickUntil(LevelScene.class);
        // Continuing leads to the level map with the tower card dialog open, and the player now
        // holds level "02".
        assertNotNull(level.getmTowerCardDialog());
        assertEquals("02", mGame.getVo_Player().getLevelStr());
    }

    @Test
    public void aBranchLevelsWinSettlesItsOwnStars() {
        start("1", true, 1);
        // Branch level 1 reports the code "11_1".
        assertEquals("11_1", mGame.getVo_Player().getLevelStr());
        // the pause title shows it as the level map does: 1
        tap("game_top_button_menu");
        AnimatedSprite digit = (AnimatedSprite) find(mGame, "pause_title_number");
        // The pause title shows a single digit whose tile is 1.
        assertEquals(1, ((EntityGroup) digit.getParent()).getChildCount());
        assertEquals(1, digit.getCurrentTileIndex());
        tap("pause_word_continue");
        runToWin();
        // A branch win offers no continue button; the star goes to the branch record only, main
        // level 1 keeps 0, and branch level 2 opens.
        assertNull(find(mGame, "game_win_button_jixuyouxi"));
        assertEquals(1, DataUtil.getBranchPassStar(mActivity, 1));
        assertEquals(0, DataUtil.getPassStar(mActivity, 1));
        // 16 diamonds after this branch win, against 13 after the main win.
        assertEquals(16, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(2, DataUtil.getBranchOneLevelOpen(mActivity));
        tap("game_win_button_menu");
        tickUntil(LevelScene.class);
    }
}
