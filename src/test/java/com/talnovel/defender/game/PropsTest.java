/*
 * Covers rampage charges, the fire rain, slow-down and heal skills in level 1, and an energy
 * monster in level 7. Charges are counted from the lit slots beside the rampage button and
 * compared with the count DataUtil saves. Skills are used by tapping their buttons. The fight is
 * advanced through tick or by calling the engine's onUpdate directly in small steps. Several tests
 * check what happens with nothing left to spend: a shop or store dialog opens and the fight layer
 * pauses.
 */
package com.talnovel.defender.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.game.entity.enemy.monster.IMonster;
import com.talnovel.defender.game.entity.enemy.monster.element.MonsterEnergy;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.CDMesh;
import com.talnovel.defender.util.DataUtil;

import java.util.List;

import org.junit.Test;

/** Rampage charges and the three skills in level 1 (first monster on y=130 at 50 px/s, 30 hit points). */
public class PropsTest extends GameTestBase {
    /** The lit rampage slots. */
    private int charges() {
        // The slots are the children of the times background's parent; one counts when its tag is
        // 1 and it is visible.
        int lit = 0;
        for (IEntity slot : ((EntityGroup) find(mGame, "game_bottom_button_baozou_times_bg").getParent()).getChildren()) {
            lit += slot.getTag() == 1 && slot.isVisible() ? 1 : 0;
        }
        return lit;
    }

    /**
     * Down on the rampage button, a single move to the target, up there, then a 0.02 s tick; no
     * steps in between.
     */
    private void drag(float pX, float pY) {
        Entity button = find(mGame, "game_bottom_button_baozou");
        mEngine.onTouchEvent(button.getCentreX(), button.getCentreY(), MotionEvent.ACTION_DOWN);
        mEngine.onTouchEvent(pX, pY, MotionEvent.ACTION_MOVE);
        mEngine.onTouchEvent(pX, pY, MotionEvent.ACTION_UP);
        tick(0.02f);
    }

    @Test
    public void aChargeDroppedOnATowerMakesItRampage() {
        DataUtil.setPlayerRampageNum(mActivity, 2);
        start("1", false, 1);
        assertEquals(2, charges());
        // The saved count is still 2 right after start; the drop is seen only after leaving to the
        // level map.
        assertEquals(2, DataUtil.getPlayerRampageNum(mActivity));
        tap(170, 230);
        tap("game_bottom_item_qtp");
        drag(170, 230);
        assertEquals(1, charges());
        // a rampaging qtp (10 x 4) kills a 30-point monster with the shot it fires once in range
        while (mGame.getFightGroup().getMonsterMgr().getMonsters().isEmpty()
                || Math.hypot(monster().getCentreX() - 170, monster().getCentreY() - 177) > 120) {
            mEngine.onUpdate(0.02f);
        }
        mEngine.onUpdate(0.02f);
        // 310 coins: 400 minus 100 for the qtp plus 10 for the kill.
        assertEquals(310, mGame.getVo_Player().getCoin());
        tap("game_top_button_menu");
        tap("pause_word_home");
        tickUntil(LevelScene.class);
        // The used charge is saved once the game is left, going from 2 to 1.
        assertEquals(1, DataUtil.getPlayerRampageNum(mActivity));
    }

    @Test
    public void aChargeDroppedAwayFromTowersIsKept() {
        DataUtil.setPlayerRampageNum(mActivity, 1);
        start("1", false, 1);
        tap(170, 230);
        tap("game_bottom_item_qtp");
        // Dropped at (170, 360), away from the tower at (170, 230), the charge stays lit.
        drag(170, 360);
        assertEquals(1, charges());
    }

    @Test
    public void aChargeCostsFiveDiamonds() {
        start("1", false, 1);
        tap("game_bottom_button_baozou");
        // With no charges, tapping the rampage button offers a pay option; paying takes 5 diamonds
        // and both the lit slots and the saved count become 1.
        assertNotNull(find(mGame, "game_bottom_button_baozou_pay"));
        tap("game_bottom_button_baozou_pay");
        assertEquals(5, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(1, charges());
        assertEquals(1, DataUtil.getPlayerRampageNum(mActivity));
    }

    @Test
    public void tooFewDiamondsPauseTheFightForTheShop() {
        DataUtil.setPlayerDiamond(mActivity, 3);
        start("1", false, 1);
        tap("game_bottom_button_pay");
        tap("game_bottom_button_baozou_pay");
        // With 3 diamonds the payment fails: nothing is taken, no charge is added, the fight
        // pauses and the diamond shop opens.
        assertEquals(3, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(0, charges());
        assertTrue(mGame.getGameFightLayer().isPause());
        assertNotNull(find(mGame, "shop_diamond_bg"));
    }

    @Test
    public void anEnergyMonsterKilledGivesACharge() {
        // level 7's third wave ends with an energy monster; the fire rain kills it
        start("7", false, 1);
        List<IMonster> monsters = mGame.getFightGroup().getMonsterMgr().getMonsters();
        // Steps 0.1 s at a time, for at most 100 s, until the newest monster on the road is an
        // energy monster.
        for (int i = 0; i < 1000 && (monsters.isEmpty() || !(monsters.get(monsters.size() - 1) instanceof MonsterEnergy)); i++) {
            mEngine.onUpdate(0.1f);
        }
        tap("game_bottom_button_item_huoyu");
        // Fire rain clears every monster, the energy one too, whose effect shows and lights a
        // charge; the effect is gone a second later.
        assertTrue(monsters.isEmpty());
        assertNotNull(find(mGame, "nengliangqiu_1_sjtx_animation"));
        assertEquals(1, charges());
        tick(1);
        assertNull(find(mGame, "nengliangqiu_1_sjtx_animation"));
    }

    @Test
    public void fireRainHurtsAllAndCoolsDownWhileTheFightRuns() {
        start("1", false, 1);
        tick(4.6f);
        // At 4.6 s two monsters are out, and fire rain kills both.
        assertEquals(2, mGame.getFightGroup().getMonsterMgr().getMonsters().size());
        tap("game_bottom_button_item_huoyu");
        assertNotNull(find(mGame, "jineng_jineng_huoyu"));
        assertTrue(mGame.getFightGroup().getMonsterMgr().getMonsters().isEmpty());
        assertEquals(1, mGame.getSkillGroup().getmCurrentFireBallNum());
        // cooling down: no use; the cover runs down, and stands still while paused
        tap("game_bottom_button_item_huoyu");
        // A tap while cooling down uses nothing.
        assertEquals(1, mGame.getSkillGroup().getmCurrentFireBallNum());
        tick(7.5f);
        Entity cover = (Entity) mGame.getSkillGroup().getChildren().stream()
                .filter(child -> child instanceof CDMesh && child.isVisible()).findFirst().get();
        // 7.5 s in, the visible cooldown cover is half as high as it is wide, and 10 s of pause
        // leave it so.
        assertEquals(cover.getWidth() / 2, cover.getHeight(), 2);
        tap("game_top_button_pause");
        tick(10);
        assertEquals(cover.getWidth() / 2, cover.getHeight(), 2);
        tap("game_top_button_pause");
        tap("game_bottom_button_item_huoyu");
        // Still cooling just after the pause; another 7.6 s of running time lets the second fire
        // rain go, leaving 0 and saving 0.
        assertEquals(1, mGame.getSkillGroup().getmCurrentFireBallNum());
        tick(7.6f);
        tap("game_bottom_button_item_huoyu");
        assertEquals(0, mGame.getSkillGroup().getmCurrentFireBallNum());
        assertEquals(0, DataUtil.getPlayerFireBallPropNum(mActivity));
    }

    @Test
    public void slowDownHalvesTheMonstersSpeedForFiveSeconds() {
        start("1", false, 1);
        tick(2.6f);
        // Used at 2.6 s, just after the first monster appears.
        tap("game_bottom_button_item_jiansu");
        // cooling down: a second tap does nothing
        tap("game_bottom_button_item_jiansu");
        assertEquals(1, mGame.getSkillGroup().getmCurrentIceNum());
        float x = monster().getX();
        tick(1);
        // Half speed, 25 px/s, in the first second; 5.5 s after use it is back to 50 px/s.
        assertEquals(x + 25, monster().getX(), 2);
        tick(4.5f);
        x = monster().getX();
        tick(1);
        assertEquals(x + 50, monster().getX(), 2);
    }

    @Test
    public void healGivesTheBaseItsHeartsBack() {
        start("1", false, 1);
        // Two hearts lost, 10 down to 8; heal brings back all 10.
        mGame.getFightGroup().getHuba().loseLifeHeart();
        mGame.getFightGroup().getHuba().loseLifeHeart();
        tap("game_bottom_button_item_jiaxue");
        assertNotNull(find(mGame, "jineng_jineng_jiaxue"));
        assertEquals(10, mGame.getFightGroup().getHuba().getLifeHeartNum());
        tap("game_bottom_button_item_jiaxue");
        // The second tap leaves one heal unused.
        assertEquals(1, mGame.getSkillGroup().getmCurrentHeartNum());
        mController.pause();
        // The saved heal count reads 1 after the activity pauses.
        assertEquals(1, DataUtil.getPlayerHeartPropNum(mActivity));
    }

    @Test
    public void aSkillWithNoneLeftOpensTheStoreAndClosingResumes() {
        DataUtil.setPlayerIcePropNum(mActivity, 0);
        start("1", false, 1);
        // With no ice left, the slow-down button opens the store and pauses the fight.
        tap("game_bottom_button_item_jiansu");
        assertNotNull(find(mGame, "store_item_item_click"));
        assertTrue(mGame.getGameFightLayer().isPause());
        // ice's pay button is next to the first one: 8 diamonds
        tick(0.5f);
        Entity pay = find(mGame, "store_item_button_pay");
        // Taps 180 px right of the first pay button's centre; buying spends 8 diamonds, leaving 2,
        // and gives one ice.
        tap(pay.getSceneX() + pay.getWidthHalf() + 180, pay.getSceneY() + pay.getHeightHalf());
        assertEquals(2, DataUtil.getPlayerDiamond(mActivity));
        assertEquals(1, mGame.getSkillGroup().getmCurrentIceNum());
        tap("comm_redbutton_shut");
        tick(0.5f);
        // Closing the store resumes the fight, and the bought ice can be used at once.
        assertFalse(mGame.getGameFightLayer().isPause());
        tap("game_bottom_button_item_jiansu");
        assertEquals(0, mGame.getSkillGroup().getmCurrentIceNum());
        assertNotNull(find(mGame, "jineng_jineng_jiansu"));
    }
}
