/*
 * Checks the level map scene: how it is entered from the menu and left with back, how it scrolls
 * and flings, how its level points show open, locked and starred, and what tapping them opens. It
 * also checks the heart bar, which counts down, adds hearts, and catches up on time spent away
 * between pause and resume, as well as the first-game guide shade and the dialogs that open on
 * return from a game. Most tests save progress through DataUtil before openMap(), because the map
 * reads that data as it is built. Point lookups go through the static point(), which
 * LevelDialogsTest uses as well.
 */
package com.talnovel.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.content.SceneBundle;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.ButtonSprite;
import com.talnovel.defender.common.dialog.ToastSpriteDialog;
import com.talnovel.defender.guide.GuideShade;
import com.talnovel.defender.level.dialog.ready.TowerCardDialog;
import com.talnovel.defender.level.entity.PowerBarGroup;
import com.talnovel.defender.level.map.MapList;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.pay.dialog.PowerDialog;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

public class LevelMapTest extends GameTestBase {

    /** Starts the level map from the menu as the game does. */
    private LevelScene openMap(SceneBundle pBundle) {
        // A null bundle opens the map plainly; a bundle with a Vo_Player under
        // LEVELSCENE_BUNDLE_KEY makes it act on the game just left.
        SceneMgr.getInstance().startScene(tickUntil(MenuScene.class), 0, LevelScene.class, 1, pBundle);
        return tickUntil(LevelScene.class);
    }

    private void back() {
        // The 0.05 s tick lets the back press take effect before the test checks the result.
        mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tick(0.05f);
    }

    /** The level point with that tag (the level, or 100 + branch) on a theme map. */
    static ButtonSprite point(LevelScene pScene, int pTheme, int pTag) {
        // Theme maps are held in theme order, so theme 1 is index 0. Returns null if no
        // ButtonSprite child has that tag.
        EntityGroup map = pScene.getmMapList().getMapGroups().get(pTheme - 1);
        for (IEntity child : map.getChildren()) {
            if (child instanceof ButtonSprite && ((ButtonSprite) child).getTag() == pTag) {
                return (ButtonSprite) child;
            }
        }
        return null;
    }

    /** Tile indices of the entities with that name just after the point, up to the next point. */
    private static String after(ButtonSprite pPoint, String pResName) {
        EntityGroup map = (EntityGroup) pPoint.getParent();
        StringBuilder tiles = new StringBuilder();
        // Scans the map children that follow the point until the next ButtonSprite, so only that
        // point's stars or marker are read. A match that isn't an AnimatedSprite counts as "0",
        // and an empty string means there is none.
        for (int i = map.getChildren().indexOf(pPoint) + 1; i < map.getChildCount()
                && !(map.getChildren().get(i) instanceof ButtonSprite); i++) {
            Entity entity = (Entity) map.getChildren().get(i);
            if (pResName.equals(entity.getResName())) {
                tiles.append(entity instanceof com.kk.entity.sprite.AnimatedSprite
                        ? ((com.kk.entity.sprite.AnimatedSprite) entity).getCurrentTileIndex() : 0);
            }
        }
        return tiles.toString();
    }

    private static int hearts(PowerBarGroup pBar) {
        int count = 0;
        for (IEntity child : pBar.getChildren()) {
            // Counts only visible heart sprites, so hidden slots of a partly full bar are not
            // counted.
            count += "checkpoint_heart".equals(((Entity) child).getResName()) && child.isVisible() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void menuOpensTheMapAndBackReturns() {
        DataUtil.setGuide(mActivity, true);
        MenuScene menu = tickUntil(MenuScene.class);
        tap("zhujiemian_anniu_anniu");
        LevelScene level = tickUntil(LevelScene.class);
        // The map replaces the menu rather than stacking on it, so one scene remains.
        assertEquals(1, mEngine.getSceneGroup().getSceneCount());
        assertFalse(SceneMgr.getInstance().getLoadingDialog().isShowing());
        assertNotNull(find(level, "checkpoint_bg1"));

        tap("comm_button_back");
        // the loading dialog shows over the level map while the menu is got ready
        assertTrue(SceneMgr.getInstance().getLoadingDialog().isShowing());
        assertNotNull(find(level, "loading_word"));
        tickUntil(MenuScene.class);

        tap("zhujiemian_anniu_anniu");
        level = tickUntil(LevelScene.class);
        tap("checkpoint_button_shop");
        assertEquals(1, level.getmLevelDialogLayer().getChildCount());
        // The first back closes only the open store dialog and clears the scene's reference to it;
        // the second leaves the map.
        back();
        assertEquals(0, level.getmLevelDialogLayer().getChildCount());
        assertNull(level.getmStoreDialog());
        assertEquals(level, top());
        back();
        tickUntil(MenuScene.class);
    }

    @Test
    public void mapStartsAtTheOpenLevelAndAFlingBouncesBack() {
        DataUtil.setGuide(mActivity, true);
        DataUtil.setMainLevelOpen(mActivity, 20);
        LevelScene level = openMap(null);
        MapList mapList = level.getmMapList();
        // With level 20 open, the map starts scrolled to -860 rather than at its left edge.
        assertEquals(-860, mapList.getX(), 0);

        // a quick drag to the right flings the map past its left edge
        drag(100, 40, 10, 10);
        // Records the largest x over 300 frames (5 s), which must pass 0 before the map settles
        // back at the edge.
        float maxX = mapList.getX();
        for (int i = 0; i < 300; i++) {
            tick(1 / 60f);
            maxX = Math.max(maxX, mapList.getX());
        }
        assertTrue("overscrolled: " + maxX, maxX > 0);
        // back at the left edge (within the last frame's step)
        assertEquals(0, mapList.getX(), 1000 / 60f);
    }

    @Test
    public void aSlowDragFollowsTheFingerAndAPullPastTheEdgeSpringsBack() {
        DataUtil.setGuide(mActivity, true);
        DataUtil.setMainLevelOpen(mActivity, 20);
        MapList mapList = openMap(null).getmMapList();
        // moves of 3 px, too slow to fling
        drag(100, 3, 20, 50);
        tick(1);
        assertEquals(-800, mapList.getX(), 6);

        // pulled past the left edge and let go, it springs back over some frames
        mapList.setX(0);
        drag(100, 40, 5, 50);
        // One frame after release the map is still past the edge, so the return is spread over
        // frames and is not a jump.
        tick(1 / 60f);
        assertTrue("springing back: " + mapList.getX(), mapList.getX() > 0);
        tick(1);
        assertEquals(0, mapList.getX(), 1000 / 60f);
    }

    /** Down at pX, then pMoves moves of pStep px pMillis apart, then up. */
    private void drag(float pX, float pStep, int pMoves, int pMillis) {
        // Each step moves both the system clock and the engine on by pMillis, so the moves are
        // pMillis apart in both. The fling moves 40 px every 10 ms; the slow drag moves 3 px every
        // 50 ms.
        for (int i = 0; i <= pMoves; i++) {
            mEngine.onTouchEvent(pX + i * pStep, 300, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE);
            ShadowSystemClock.advanceBy(Duration.ofMillis(pMillis));
            tick(pMillis / 1000f);
        }
        mEngine.onTouchEvent(pX + pMoves * pStep, 300, MotionEvent.ACTION_UP);
    }

    @Test
    public void pointsShowOpenLockedAndStarsAndTapsOpenTheirDialogs() {
        DataUtil.setGuide(mActivity, true);
        DataUtil.setMainLevelOpen(mActivity, 12);
        DataUtil.setPassStar(mActivity, 1, 3);
        DataUtil.setPassStar(mActivity, 2, 1);
        DataUtil.setBranchPassStar(mActivity, 1, 2);
        LevelScene level = openMap(null);

        ButtonSprite one = point(level, 1, 1);
        // Point 1 shows tile 0 when open, and locked points show tile 1.
        assertEquals(0, one.getCurrentTileIndex());
        // Each of the three stars after a point shows tile 1 when earned. Level 1 with 3 stars
        // reads "000", level 2 with 1 star reads "011", and level 12 with no star yet reads "111".
        assertEquals("000", after(one, "checkpoint_checkpoint_star"));
        assertEquals("011", after(point(level, 1, 2), "checkpoint_checkpoint_star"));
        assertEquals("111", after(point(level, 1, 12), "checkpoint_checkpoint_star"));
        // The player marker sits after the highest open level, 12.
        assertEquals("0", after(point(level, 1, 12), "checkpoint_checkpoint_player"));
        assertEquals(1, point(level, 2, 13).getCurrentTileIndex());
        // Level 13 is locked and shows no stars.
        assertEquals("", after(point(level, 2, 13), "checkpoint_checkpoint_star"));
        // main level 11 is passed: branch 1 is open (the first of its branch), branch 2 not yet
        assertEquals("001", after(point(level, 1, 101), "checkpoint_checkpoint_star"));
        assertEquals(1, point(level, 1, 102).getCurrentTileIndex());
        assertEquals(1, point(level, 2, 103).getCurrentTileIndex());

        ButtonSprite two = point(level, 1, 2);
        tap(two.getSceneX() + 28, two.getSceneY() + 28);
        // An open point opens its tower cards; the locked branch 102 only shows a toast
        // (tips_gqwjs) that is gone after 2 s.
        assertTrue(level.getmLevelDialogLayer().getChildren().get(0) instanceof TowerCardDialog);
        back();
        ButtonSprite locked = point(level, 1, 102);
        tap(locked.getSceneX() + 28, locked.getSceneY() + 28);
        assertTrue(level.getmLevelDialogLayer().getChildren().get(0) instanceof ToastSpriteDialog);
        assertNotNull(find(level, "tips_gqwjs"));
        tick(2);
        assertEquals(0, level.getmLevelDialogLayer().getChildCount());

        // after level 12 is won
        DataUtil.setMainLevelOpen(mActivity, 13);
        // Once level 13 is saved as open, updateOpenLevel redraws the map: level 13 opens and the
        // player marker moves from 12 to 13.
        level.updateOpenLevel();
        assertEquals(0, point(level, 2, 13).getCurrentTileIndex());
        assertEquals("0", after(point(level, 2, 13), "checkpoint_checkpoint_player"));
        assertEquals("", after(point(level, 1, 12), "checkpoint_checkpoint_player"));
    }

    @Test
    public void countdownAddsAHeartAtZero() {
        DataUtil.setGuide(mActivity, true);
        DataUtil.setPowerTotalNum(mActivity, 4);
        DataUtil.setGetPowerTotalTime(mActivity, 2);
        PowerBarGroup bar = openMap(null).getmLevelUiLayer().getmPowerBarGroup();
        assertEquals(4, hearts(bar));
        // With 4 hearts and 2 s left, each tick of just over a second lowers the seconds. At 0 no
        // heart has been added yet; it comes on the next second, giving 5.
        assertEquals(2, bar.getmSecond());
        tick(1.05f);
        assertEquals(1, bar.getmSecond());
        tick(1.05f);
        assertEquals(0, bar.getmSecond());
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        tick(1.05f);
        assertEquals(5, DataUtil.getPowerTotalNum(mActivity));
        assertEquals(5, hearts(bar));
        // At 5 hearts the timer background isn't shown.
        assertNull(find(bar, "checkpoint_time_bg"));

        // a heart spent from full starts the countdown at 9:59; none left: checkPower is false
        bar.deletePower();
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        // shown() reads the digit tiles, so 9:59 reads "959".
        assertEquals("959", shown(bar, "checkpoint_heart_number"));
        tick(1.05f);
        assertEquals("958", shown(bar, "checkpoint_heart_number"));
        for (int i = 0; i < 4; i++) {
            // Four more spends take the hearts from 4 to 0, so checkPower is false until addPower
            // brings one back.
            bar.deletePower();
        }
        assertEquals(0, hearts(bar));
        assertFalse(bar.checkPower());
        bar.addPower();
        assertEquals(1, DataUtil.getPowerTotalNum(mActivity));
        assertTrue(bar.checkPower());
    }

    @Test
    public void timeAwayGrantsHearts() throws Exception {
        DataUtil.setGuide(mActivity, true);
        DataUtil.setPowerTotalNum(mActivity, 2);
        DataUtil.setGetPowerTotalTime(mActivity, 300);
        PowerBarGroup bar = openMap(null).getmLevelUiLayer().getmPowerBarGroup();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        mController.pause();
        // away for 1300 seconds: the countdown ran out and two more 10 minutes passed
        DataUtil.setSystemTime(mActivity, format.format(new Date(System.currentTimeMillis() - 1300 * 1000)));
        mController.resume();
        assertEquals(4, DataUtil.getPowerTotalNum(mActivity));
        assertEquals(4, hearts(bar));
        // The countdown restarts at 9:59.
        assertEquals(9, bar.getmMinute());
        assertEquals(59, bar.getmSecond());

        // away for 100 seconds: the countdown goes on from where it was
        mController.pause();
        // Away for 100 s: 9:59 minus 100 s leaves 8:19, within a second.
        DataUtil.setSystemTime(mActivity, format.format(new Date(System.currentTimeMillis() - 100 * 1000)));
        mController.resume();
        assertEquals(4, hearts(bar));
        assertEquals(8, bar.getmMinute());
        assertEquals(19, bar.getmSecond(), 1);
    }

    @Test
    public void guideShadeOnlyAnswersItsRegion() {
        // The guide flag isn't set, so the map opens with its guide shade over point one at (90,
        // 133).
        LevelScene level = openMap(null);
        Entity guide = find(level, "checkpoint_checkpoint_guide");
        assertEquals(90, guide.getSceneX(), 0);
        assertEquals(133, guide.getSceneY(), 0);
        assertNotNull(find(level, "game_guide_yinying_all"));
        tap("comm_button_back");
        // While the shade is up, neither back nor a tap outside its region does anything.
        tap(400, 300);
        assertEquals(level, top());
        assertEquals(0, level.getmLevelDialogLayer().getChildCount());

        tap("checkpoint_checkpoint_guide");
        TowerCardDialog dialog = (TowerCardDialog) level.getmLevelDialogLayer().getChildren().get(0);
        // the tower panel's shade covers the screen once the dialog has centred the panel
        tick(0.4f);
        Entity panelShade = find(dialog, "game_guide_yinying_all");
        assertEquals(0, panelShade.getSceneX(), 0);
        assertEquals(0, panelShade.getSceneY(), 0);
        // step 2 shows the start button where it is
        tap("qtp_guide");
        Entity start = find(dialog, "checkpoint_item_button_start");
        Entity shown = find(panelShade.getParent(), "checkpoint_item_button_start");
        assertEquals(start.getSceneX(), shown.getSceneX(), 0);
        assertEquals(start.getSceneY(), shown.getSceneY(), 0);

        // The guide sprite's grandparent is the map's GuideShade. exit() takes the guide sprite
        // off the map.
        GuideShade shade = (GuideShade) ((Entity) guide.getParent()).getParent();
        assertEquals(0, shade.getmStep());
        shade.exit();
        assertNull(find(level, "checkpoint_checkpoint_guide"));
    }

    @Test
    public void mapAfterAGameOpensTheTowerCardsOrTheHeartDialog() {
        DataUtil.setGuide(mActivity, true);
        Vo_Player player = new Vo_Player();
        player.setTheme(2);
        player.setLevelStr("14");
        // The auto flag makes the map open the tower cards of the level just played, and the map
        // clears the flag after using it.
        player.setmIsAuto(true);
        SceneBundle bundle = new SceneBundle();
        bundle.putObjectExtra(LevelScene.LEVELSCENE_BUNDLE_KEY, player);
        LevelScene level = openMap(bundle);
        assertNotNull(level.getmTowerCardDialog());
        assertFalse(player.ismIsAuto());

        // without auto nothing opens; with no heart left the heart dialog opens
        back();
        back();
        // The same bundle now has auto off, so the map opens without dialogs.
        SceneMgr.getInstance().startScene(tickUntil(MenuScene.class), 0, LevelScene.class, 1, bundle);
        level = tickUntil(LevelScene.class);
        assertEquals(0, level.getmLevelDialogLayer().getChildCount());
        DataUtil.setPowerTotalNum(mActivity, 0);
        back();
        // With auto still off but no hearts left, the map opens the heart dialog.
        SceneMgr.getInstance().startScene(tickUntil(MenuScene.class), 0, LevelScene.class, 1, bundle);
        level = tickUntil(LevelScene.class);
        assertTrue(level.getmLevelDialogLayer().getChildren().get(0) instanceof PowerDialog);
    }
}
