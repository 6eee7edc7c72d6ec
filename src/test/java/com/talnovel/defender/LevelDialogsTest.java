/*
 * Drives the level map's dialogs as a player would and checks what each tap saves and shows. Every
 * test first calls level(), which opens the map from the menu with the guide marked done and keeps
 * the scene in mLevel. The helpers then open dialogs, tap entities by resource name and read the
 * saved diamonds and hearts through DataUtil, or the digit sprites on screen through shown(). The
 * top dialog is always the last child of the map's dialog layer, so the helpers act on whatever
 * opened most recently. Paid purchases depend on CarrierBilling.setAnswerPaid, which the base
 * class resets to false before each test.
 */
package com.talnovel.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;
import com.kk.util.adt.list.SmartList;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.level.dialog.BuyTowerHintDialog;
import com.talnovel.defender.level.dialog.ready.SelectedTower;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.dialog.ready.TowerReadyGroup;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.pay.dialog.ShopDialog;
import com.talnovel.defender.pay.dialog.StoreDialog;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.Arrays;

import carrier.billing.CarrierBilling;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The level map's dialogs: tower selection, hearts, the diamond shop, the prop store and the gift packs. */
public class LevelDialogsTest extends GameTestBase {
    /**
     * Set by level(), so every helper that reads it needs level() to have run first.
     */
    private LevelScene mLevel;

    private void level() {
        DataUtil.setGuide(mActivity, true);
        // The guide flag is saved before the map opens, so the map is built without its first-game
        // guide.
        SceneMgr.getInstance().startScene(tickUntil(MenuScene.class), 0, LevelScene.class, 1);
        mLevel = tickUntil(LevelScene.class);
    }

    /** Saves the hearts and redraws the map's heart bar, as the game's own changes do. */
    private void hearts(int pNum) {
        DataUtil.setPowerTotalNum(mActivity, pNum);
        mLevel.getmLevelUiLayer().getmPowerBarGroup().setPowerSprite();
    }

    /** Opens the tower cards of main level 3, theme 2, as a map point does. */
    private TowerReadyGroup cards() {
        // The 0.4 s tick lets the pop-in end: the first test shows the panel still below scale 1
        // at 0.05 s and at 1 by 0.35 s.
        new TowerCardDialog(mLevel.getmLevelDialogLayer(), 3, 2, false).show();
        tick(0.4f);
        return mLevel.getmTowerRreadyGroup();
    }

    /**
     * The newest dialog is the last child of the layer, so this needs at least one open dialog.
     */
    private IEntity topDialog() {
        EntityGroup layer = mLevel.getmLevelDialogLayer();
        return layer.getChildren().get(layer.getChildCount() - 1);
    }

    /** Taps the named entity in the top dialog and lets its animations end. */
    private void tapTop(String pResName) {
        // The 0.4 s tick lets a closing dialog finish shrinking and leave the layer before the
        // next tap looks for the top dialog.
        tapIn(topDialog(), pResName);
        tick(0.4f);
    }

    /**
     * Unlike tap(String) there is no assert here, so a name that isn't shown fails with a
     * NullPointerException.
     */
    private void tapIn(IEntity pRoot, String pResName) {
        Entity entity = find(pRoot, pResName);
        tap(entity.getSceneX() + entity.getWidthHalf(), entity.getSceneY() + entity.getHeightHalf());
    }

    private String diamondBar() {
        // Reads the tile indices of the digit sprites in the map's diamond bar, so 7 diamonds
        // reads as "7".
        return shown(mLevel.getmLevelUiLayer().getmDiamondBarGroup(), "game_top_number");
    }

    private int diamonds() {
        return DataUtil.getPlayerDiamond(mActivity);
    }

    private void bought(String... pTowers) {
        for (String tower : pTowers) {
            // Saves each tower as bought under the same "checkpoint_item_" key that the cards look
            // up, so they open unlocked.
            DataUtil.setIsAlreadyBuyTowerStatic(mActivity, "checkpoint_item_" + tower, true);
        }
    }

    @Test
    public void towerCardDialogRegistersPopsInAndClosesAnimated() {
        level();
        // Building the dialog registers it with the scene before show() is called.
        TowerCardDialog dialog = new TowerCardDialog(mLevel.getmLevelDialogLayer(), 3, 2, false);
        assertSame(dialog, mLevel.getmTowerCardDialog());
        dialog.show();
        tick(0.05f);
        assertTrue(dialog.getmTowerReadyGroup().getScaleX() < 1);
        tick(0.3f);
        assertEquals(1, dialog.getmTowerReadyGroup().getScaleX(), 0.001);
        tapIn(dialog, "comm_redbutton_shut");
        // Right after the tap the dialog is still attached; it leaves only once its 0.4 s close
        // animation has run.
        assertNotNull(dialog.getParent());
        tick(0.4f);
        assertNull(dialog.getParent());
        assertNull(mLevel.getmTowerCardDialog());
        // Back clears the dialog layer: the scene lets go of the dialog too
        cards();
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(mLevel.getmTowerCardDialog());
    }

    @Test
    public void listScrollsOnDragAndClicksOnTapWithoutDrag() {
        level();
        // Child 1 of the ready group is the scrolling list, whose bottom edge limits the scroll
        // below.
        Entity list = (Entity) cards().getChildren().get(1);
        Entity fc = find(top(), "checkpoint_item_fc");
        float x = fc.getSceneX() + 60;
        float y = fc.getSceneY() + 50;
        // the fourth row, partly below the list, is hidden
        assertNull(find(top(), "checkpoint_item_sbt"));
        // A press alone marks the card with checkpoint_item_frame_black.
        mEngine.onTouchEvent(x, y, MotionEvent.ACTION_DOWN);
        tick(0.02f);
        assertNotNull(find(top(), "checkpoint_item_frame_black"));
        // Ten moves of 20 px each drag the finger 200 px up; lifting after a drag must neither
        // click nor leave the press frame, so the layer still holds only the card dialog.
        for (int i = 1; i <= 10; i++) {
            mEngine.onTouchEvent(x, y - 20 * i, MotionEvent.ACTION_MOVE);
        }
        mEngine.onTouchEvent(x, y - 200, MotionEvent.ACTION_UP);
        tick(0.02f);
        assertNull(find(top(), "checkpoint_item_frame_black"));
        assertEquals(1, mLevel.getmLevelDialogLayer().getChildCount());
        // scrolled until the last row's bottom is the list's
        Entity sbt = find(top(), "checkpoint_item_sbt");
        // The scroll stops where the last row's bottom meets the list's bottom, here the bottom of
        // the sbt row.
        assertEquals(list.getSceneY() + list.getHeight(), sbt.getSceneY() + sbt.getHeight(), 0.001);
        tap("checkpoint_item_sbt");
        assertTrue(topDialog() instanceof BuyTowerHintDialog);
        assertNotNull(find(topDialog(), "checkpoint_item_sbt_preview"));
    }

    @Test
    public void choosingStopsAtFiveAndUnchoosingClosesTheGap() {
        level();
        bought("qtp", "bgn", "fc", "hhl", "zdj", "dd");
        TowerReadyGroup ready = cards();
        // Six towers are tapped but at most five can be chosen; the sixth shows tips_bxtym and the
        // warning frame, and both are gone within 2 s.
        for (String tower : new String[] {"qtp", "bgn", "fc", "hhl", "zdj", "dd"}) {
            tap("checkpoint_item_" + tower);
        }
        SmartList<SelectedTower> chosen = ready.getmSelectedTowers();
        assertEquals(5, chosen.size());
        assertNotNull(find(mLevel.getmLevelDialogLayer(), "tips_bxtym"));
        assertNotNull(find(ready, "checkpoint_item_bg_ani_warn"));
        tick(2);
        assertNull(find(mLevel.getmLevelDialogLayer(), "tips_bxtym"));
        assertNull(find(ready, "checkpoint_item_bg_ani_warn"));

        AnimatedSprite qtpMarker = (AnimatedSprite) find(top(), "checkpoint_item_ico_chose");
        // qtp was chosen first, so its marker is the first one found, and it shows tile 1 while
        // chosen.
        assertEquals(1, qtpMarker.getCurrentTileIndex());
        ButtonSprite second = chosen.get(1).getmTowerSprite();
        // Tapping 40 px into the second chosen slot removes bgn, and tapping the qtp card removes
        // qtp. That leaves fc, hhl and zdj, which slide left to x = 0, 86 and 172.
        tap(second.getSceneX() + 40, second.getSceneY() + 40);
        tap("checkpoint_item_qtp");
        assertFalse(qtpMarker.isVisible());
        assertEquals(3, chosen.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(i * 86, chosen.get(i).getX(), 0.001);
        }
        assertEquals("checkpoint_item_fc", chosen.get(0).getmTowerTextureName());
    }

    @Test
    public void lockedTowerIsBoughtWithDiamondsOrSendsToTheShop() {
        level();
        DataUtil.setPlayerDiamond(mActivity, 20);
        TowerReadyGroup ready = cards();
        // qtp isn't bought, so tapping its card opens the buy dialog instead of choosing it.
        tap("checkpoint_item_qtp");
        // a second tap while the dialog shrinks pays nothing
        tapIn(topDialog(), "store_item_button_pay");
        tapTop("store_item_button_pay");
        // 20 diamonds minus qtp's price leaves 10, the tower is chosen at once, and the panel's
        // own digits read "10".
        assertTrue(DataUtil.getIsAlreadyBuyTowerStatic(mActivity, "checkpoint_item_qtp"));
        assertEquals(10, diamonds());
        assertEquals(1, ready.getmSelectedTowers().size());
        assertEquals("10", shown(ready, "game_top_number"));

        tap("checkpoint_item_bgn");
        // With 10 diamonds left bgn isn't bought, and the shop opens over the cards.
        tapTop("store_item_button_pay");
        assertFalse(DataUtil.getIsAlreadyBuyTowerStatic(mActivity, "checkpoint_item_bgn"));
        assertTrue(topDialog() instanceof ShopDialog);
    }

    @Test
    public void startNeedsAHeartAndATowerThenSpendsAHeartAndStartsTheGame() {
        DataUtil.setMainLevelOpen(mActivity, 12);
        level();
        bought("fc");
        // the cards of branch 1 (beside main level 11), from its map point
        ButtonSprite branch = LevelMapTest.point(mLevel, 1, 101);
        tap(branch.getSceneX() + 28, branch.getSceneY() + 28);
        tick(0.4f);
        // a heart dialog closed over the cards turns the start button on, with no tower chosen
        new PowerDialog(mLevel.getmLevelDialogLayer()).show();
        tapTop("comm_redbutton_shut");
        tap("checkpoint_item_button_start");
        // With no tower chosen, start only shows this toast.
        assertEquals("请选择至少一个防御塔进行游戏！", ShadowToast.getTextOfLatestToast());

        tap("checkpoint_item_fc");
        hearts(0);
        // hearts(0) saves zero hearts. Start then opens its own PowerDialog, not the one the scene
        // held before.
        PowerDialog first = mLevel.getmPowerDialog();
        tap("checkpoint_item_button_start");
        assertNotSame(first, topDialog());
        assertTrue(topDialog() instanceof PowerDialog);
        tapTop("comm_redbutton_shut");

        hearts(3);
        // With 3 hearts, start spends one (3 to 2) and opens the game. The game's Vo_Player
        // carries theme 1, level "11_1", the branch flag and fc as tower type 3.
        tap("checkpoint_item_button_start");
        assertEquals(2, DataUtil.getPowerTotalNum(mActivity));
        Vo_Player player = tickUntil(LevelGameScene.class).getVo_Player();
        assertEquals(1, player.getTheme());
        assertEquals("11_1", player.getLevelStr());
        assertTrue(player.ismIsBranch());
        assertEquals(Arrays.asList(3), player.getSelectTowerTypes());
    }

    @Test
    public void heartDialogBuysAHeartForFiveDiamondsOrOpensTheShop() {
        level();
        hearts(3);
        DataUtil.setPlayerDiamond(mActivity, 12);
        new PowerDialog(mLevel.getmLevelDialogLayer()).show();
        // Confirm buys one heart for 5 diamonds: hearts go from 3 to 4, diamonds from 12 to 7, and
        // the bar is redrawn.
        tapTop("checkpoint_confirm_btn");
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        assertEquals(7, diamonds());
        assertEquals("7", diamondBar());

        DataUtil.setPlayerDiamond(mActivity, 3);
        // 3 diamonds are fewer than 5, so no heart is added and the shop opens instead.
        tapTop("checkpoint_confirm_btn");
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        assertTrue(topDialog() instanceof ShopDialog);
    }

    @Test
    public void shopPackPaysOnlyWhenTheCarrierAnswersPaid() {
        level();
        tap("checkpoint_diamond_bg");
        IEntity shop = topDialog();
        // The digits of every displayed price, read depth-first, joined into one string.
        assertEquals("212625", shown(shop, "shop_diamond_prize_number"));
        // While the carrier doesn't answer paid, a tap leaves the 10 diamonds as they are; once it
        // does, the pack adds 20, giving 30.
        tapIn(shop, "shop_diamond_item_bg");
        assertEquals(10, diamonds());
        CarrierBilling.setAnswerPaid(true);
        tapIn(shop, "shop_diamond_item_bg");
        assertEquals(30, diamonds());
        assertEquals("30", shown(shop, "shop_diamond_mine_number"));
        tapIn(shop, "comm_redbutton_shut");
        // The map's diamond bar shows 30 once the shop is closed.
        assertEquals("30", diamondBar());
    }

    @Test
    public void storeSellsPropsForDiamondsAndMarksTheNamedOne() {
        level();
        DataUtil.setPlayerDiamond(mActivity, 15);
        tap("checkpoint_button_shop");
        IEntity store = topDialog();
        assertSame(store, mLevel.getmStoreDialog());
        // A store opened from the map button marks no item.
        assertNull(find(store, "store_item_item_click"));
        // The first item costs 10: 15 diamonds become 5 and the fireball count becomes 3. The
        // second try at 5 diamonds buys nothing and opens the shop.
        tapTop("store_item_button_pay");
        assertEquals(3, DataUtil.getPlayerFireBallPropNum(mActivity));
        assertEquals(5, diamonds());
        assertEquals("5", shown(store, "game_top_number"));
        assertEquals("5", diamondBar());
        tapTop("store_item_button_pay");
        assertEquals(3, DataUtil.getPlayerFireBallPropNum(mActivity));
        assertTrue(topDialog() instanceof ShopDialog);

        // A store opened with "prop_ice" centres its click marker on the store_item_jiansu item.
        StoreDialog marked = new StoreDialog(mLevel.getmLevelDialogLayer(), "prop_ice");
        assertEquals(find(marked, "store_item_jiansu").getCentreX(), find(marked, "store_item_item_click").getCentreX(),
                0.001);
    }

    @Test
    public void giftPacksShowTheirPriceAndGrantOnlyWhenPaid() {
        level();
        tap("checkpoint_button_xslb");
        // The price digits of the first pack read "1". A buy grants nothing until the carrier
        // answers paid, then adds 20 diamonds and sets the ice props to 4.
        assertEquals("1", shown(topDialog(), "gift_xslb_price_number"));
        tapTop("gift_word_buy");
        assertEquals(10, diamonds());
        CarrierBilling.setAnswerPaid(true);
        tapTop("gift_word_buy");
        assertEquals(30, diamonds());
        assertEquals(4, DataUtil.getPlayerIcePropNum(mActivity));
        assertEquals("30", diamondBar());
        // Waits 2 s so the first purchase's effects are over before the second pack is opened.
        tick(2);

        tap("checkpoint_button_new_gift");
        // The new gift pack shows "10". Once paid it raises the diamonds from 30 to 150 and the
        // heart props to 9.
        assertEquals("10", shown(topDialog(), "gift_xslb_price_number"));
        tapTop("gift_word_buy");
        assertEquals(150, diamonds());
        assertEquals(9, DataUtil.getPlayerHeartPropNum(mActivity));
    }
}
