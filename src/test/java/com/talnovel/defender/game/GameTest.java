package com.talnovel.defender.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.kk.entity.Entity;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.game.entity.FightGroup;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import org.junit.Test;

/** A level played from its start to the win dialog (level 1: road 1, 3 waves; first leg y=130). */
public class GameTest extends GameTestBase {
    private GameScene mGame;
    private Vo_Player mPlayer;

    /** Starts the game scene, the first-game guide done. */
    private void start(String pLevel, boolean pBranch, Integer... pTowers) {
        DataUtil.setGuide(mActivity, true);
        mGame = startGame(pLevel, pBranch, pTowers);
        mPlayer = mGame.getVo_Player();
    }

    /** Runs the game in tenths of a second. */
    private void run(float pSeconds) {
        for (int i = Math.round(pSeconds * 10); i > 0; i--) {
            mEngine.onUpdate(0.1f);
        }
    }

    private FightGroup fight() {
        return mGame.getFightGroup();
    }

    private Entity monster() {
        return (Entity) fight().getMonsterMgr().getMonsters().get(0);
    }

    @Test
    public void theGameOpensWithTheLevelDataAndTheChosenTowers() {
        start("1", false, 1, 3);
        assertEquals(400, mPlayer.getCoin());
        assertEquals(3, mPlayer.getLevelWavesNum());
        assertEquals(10, fight().getHuba().getLifeHeartNum());
        assertEquals(6, fight().getRoads().size());
        assertNotNull(find(mGame, "game_top_button_pause"));
        tap(170, 230);
        assertNotNull(find(mGame, "game_bottom_item_qtp"));
        assertNotNull(find(mGame, "game_bottom_item_fc"));
        assertNull(find(mGame, "game_bottom_item_bgj"));
    }

    @Test
    public void aWavesMonstersAppearAndWalkTheRoad() {
        start("1", false, 1);
        run(2.4f);
        assertTrue(fight().getMonsterMgr().getMonsters().isEmpty());
        run(0.2f);
        assertNotNull(find(mGame, "monster_datouying_zoulu"));
        float x = monster().getCentreX();
        assertEquals(120, monster().getCentreY(), 12);
        run(1);
        assertEquals(x + 50, monster().getCentreX(), 6);
        run(2.4f);
        assertEquals(3, fight().getMonsterMgr().getMonsters().size());
    }

    @Test
    public void aMonsterAtTheRoadsEndCostsAHeartAndLeaves() {
        start("1", false, 1);
        run(24);
        assertEquals(9, fight().getHuba().getLifeHeartNum());
        assertEquals(2, fight().getMonsterMgr().getMonsters().size());
        assertEquals(2, fight().getMonsterGroup().getChildCount());
    }

    @Test
    public void aBuiltTowerKillsAMonsterAndPaysItsGold() {
        start("1", false, 5);
        tap(170, 230);
        tap("game_bottom_item_zdj");
        assertEquals(220, mPlayer.getCoin());
        Entity tower = find(mGame, "game_tower_zdj");
        assertEquals(170, tower.getCentreX(), 0.5f);
        assertEquals(230, tower.getCentreY(), 0.5f);
        for (int i = 0; i < 60 && mPlayer.getCoin() == 220; i++) {
            run(0.1f);
        }
        assertEquals(230, mPlayer.getCoin());
        assertTrue(fight().getMonsterMgr().getMonsters().isEmpty());
        assertNull(find(mGame, "monster_datouying_zoulu"));
        assertEquals(10, fight().getHuba().getLifeHeartNum());
    }

    @Test
    public void buildingNeedsEnoughGoldAndAFreeSpot() {
        start("1", false, 12, 1);
        assertTrue(find(mGame, "game_select").isVisible());
        tap(170, 230);
        tap("game_bottom_item_sdt");
        assertEquals(160, mPlayer.getCoin());
        // the taken spot shows no build buttons and no tip; the others still tip the cheaper tower
        tap(170, 230);
        assertNull(find(mGame, "game_bottom_item_qtp"));
        assertEquals(5, visibleTips());
        tap(430, 220);
        tap("game_bottom_item_sdt");
        assertEquals(160, mPlayer.getCoin());
        assertEquals(1, fight().getTowers().size());
        tap("game_bottom_item_qtp");
        assertEquals(60, mPlayer.getCoin());
        assertEquals(2, fight().getTowers().size());
        assertEquals(0, visibleTips());
    }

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
        run(3);
        float x = monster().getX();
        tap("game_top_button_pause");
        run(2);
        assertEquals(x, monster().getX(), 0);
        tap("game_top_button_pause");
        run(1);
        assertEquals(x + 50, monster().getX(), 3);
        // the menu button's dialog pauses too; continue goes on
        x = monster().getX();
        tap("game_top_button_menu");
        assertNotNull(find(mGame, "pause_title_number"));
        run(1);
        assertEquals(x, monster().getX(), 0);
        tap("pause_word_continue");
        assertNull(find(mGame, "pause_word_continue"));
        run(1);
        assertEquals(x + 50, monster().getX(), 3);
        // Back opens it as well; home goes to the level map
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tick(0.05f);
        tap("pause_word_home");
        tickUntil(LevelScene.class);
    }

    @Test
    public void speedUpRunsTheFightOneAndAHalfTimesAsFast() {
        start("1", false, 1);
        run(3);
        float x = monster().getX();
        run(1);
        float normal = monster().getX() - x;
        tap("game_top_button_speedup");
        x = monster().getX();
        run(1);
        assertEquals(1.5f * normal, monster().getX() - x, 1);
    }

    @Test
    public void restartStartsTheLevelOver() {
        start("1", false, 1);
        tap(170, 230);
        tap("game_bottom_item_qtp");
        run(24);
        assertEquals(9, fight().getHuba().getLifeHeartNum());
        tap("game_top_button_menu");
        tap("pause_word_restart");
        tick(0.2f);
        GameScene again = (GameScene) top();
        assertNotSame(mGame, again);
        assertEquals(1, mEngine.getSceneGroup().getSceneCount());
        assertEquals(400, mPlayer.getCoin());
        assertEquals(10, again.getFightGroup().getHuba().getLifeHeartNum());
        assertTrue(again.getFightGroup().getTowers().isEmpty());
        assertTrue(again.getFightGroup().getMonsterMgr().getMonsters().isEmpty());
    }

    /** Runs until the win dialog shows (every monster walks to the base: 0 hearts, 1 star). */
    private void runToWin() {
        for (int i = 0; i < 300 && find(mGame, "game_win_button_menu") == null; i++) {
            run(1);
        }
        assertEquals(0, fight().getHuba().getLifeHeartNum());
        run(1);
    }

    @Test
    public void theLastWaveClearedGivesTheWinDialogAndTheNextLevel() {
        start("1", false, 1);
        DataUtil.setPowerTotalNum(mActivity, 3);
        runToWin();
        assertEquals(1, DataUtil.getPassStar(mActivity, 1));
        assertEquals(13, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        assertEquals(2, DataUtil.getMainLevelOpen(mActivity));
        tap("game_win_button_jixuyouxi");
        LevelScene level = tickUntil(LevelScene.class);
        assertNotNull(level.getmTowerCardDialog());
        assertEquals("02", mPlayer.getLevelStr());
    }

    @Test
    public void aBranchLevelsWinSettlesItsOwnStars() {
        start("1", true, 1);
        assertEquals("11_1", mPlayer.getLevelStr());
        runToWin();
        assertNull(find(mGame, "game_win_button_jixuyouxi"));
        assertEquals(1, DataUtil.getBranchPassStar(mActivity, 1));
        assertEquals(0, DataUtil.getPassStar(mActivity, 1));
        assertEquals(16, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(2, DataUtil.getBranchOneLevelOpen(mActivity));
        tap("game_win_button_menu");
        tickUntil(LevelScene.class);
    }
}
