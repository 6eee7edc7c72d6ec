package com.talnovel.defender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.Engine;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.scene.Scene;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.text.Text;
import com.talnovel.defender.game.scene.GameScene;
import com.talnovel.defender.game.scene.LevelGameScene;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.util.DataUtil;
import com.talnovel.defender.vo.Vo_Player;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import carrier.billing.CarrierBilling;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the game's activity with the engine ticked by the test, and drives it as a player. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected ActivityController<DefenderActivity> mController;
    protected DefenderActivity mActivity;
    protected Engine mEngine;
    private final List<MediaPlayer> mPlayers = new CopyOnWriteArrayList<>();
    protected GameScene mGame;

    @Before
    public void launch() {
        // With the update thread off, only onUpdate calls from the test advance the engine, so
        // every timing in a test is counted in frames.
        Engine.setUpdateThreadEnabled(false);
        // Carrier payments answer unpaid unless a test turns them on.
        CarrierBilling.setAnswerPaid(false);
        // Every source reports 3600000 ms (one hour) with no preparation delay, so music never
        // finishes during a test.
        ShadowMediaPlayer.setMediaInfoProvider(pSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Keeps each player the game creates. The list is copy-on-write so a stream over it is not
        // broken by players created meanwhile.
        ShadowMediaPlayer.setCreateListener((pPlayer, pShadow) -> mPlayers.add(pPlayer));
        mController = Robolectric.buildActivity(DefenderActivity.class).setup();
        mActivity = mController.get();
        mEngine = mActivity.getEngine();
    }

    /** Whether some music plays (any MediaPlayer that the game made). */
    protected boolean musicPlaying() {
        return mPlayers.stream().anyMatch(MediaPlayer::isPlaying);
    }

    protected Scene top() {
        return mEngine.getSceneGroup().getLastScene();
    }

    /** Ticks until the top scene is of the given class (the loading runs on its own thread). */
    @SuppressWarnings("unchecked")
    protected <T extends Scene> T tickUntil(Class<T> pSceneClass) {
        // A 60 s wall-clock limit. After it, the assert below fails with the expected scene's name
        // instead of the loop spinning forever.
        long end = System.currentTimeMillis() + 60000;
        while (!pSceneClass.isInstance(top()) && System.currentTimeMillis() < end) {
            mEngine.onUpdate(1 / 60f);
        }
        assertTrue("expected " + pSceneClass.getSimpleName() + " on top", pSceneClass.isInstance(top()));
        // The cast holds because isInstance was just asserted.
        return (T) top();
    }

    /** Starts the game scene as the tower panel does: the Vo_Player under "bundle_key". */
    protected GameScene startGame(String pLevel, boolean pBranch, Integer... pTowers) {
        tickUntil(MenuScene.class);
        Vo_Player player = new Vo_Player();
        player.setmIsBranch(pBranch);
        player.setLevelStr(pLevel);
        player.setSelectTowerTypes(new ArrayList<Integer>(Arrays.asList(pTowers)));
        SceneBundle bundle = new SceneBundle();
        bundle.putObjectExtra("bundle_key", player);
        SceneMgr.getInstance().startScene(top(), 0, LevelGameScene.class, 2, bundle);
        return tickUntil(GameScene.class);
    }

    /** Starts the game scene with the first-game guide done. */
    protected void start(String pLevel, boolean pBranch, Integer... pTowers) {
        // The guide is marked done before the scene is built, so no guide shade covers the game.
        DataUtil.setGuide(mActivity, true);
        mGame = startGame(pLevel, pBranch, pTowers);
    }

    /** The first monster in the fight. */
    protected Entity monster() {
        // Expects at least one monster to be in the fight already.
        return (Entity) mGame.getFightGroup().getMonsterMgr().getMonsters().get(0);
    }

    protected void tick(float pSeconds) {
        // Runs whole 1/60 s frames until at least pSeconds have passed. For example, 0.02 gives
        // two frames and 0.4 gives about 24.
        for (float t = 0; t < pSeconds; t += 1 / 60f) {
            mEngine.onUpdate(1 / 60f);
        }
        // Then runs what was posted to the main looper during those frames, such as toasts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void tap(float pX, float pY) {
        // A down and an up at one point make a tap. The short tick after it lets its effects show.
        mEngine.onTouchEvent(pX, pY, MotionEvent.ACTION_DOWN);
        mEngine.onTouchEvent(pX, pY, MotionEvent.ACTION_UP);
        tick(0.02f);
    }

    /** Taps the centre of the displayed entity with that texture region or animation. */
    protected void tap(String pResName) {
        Entity entity = find(top(), pResName);
        assertTrue(pResName + " is not on the screen", entity != null);
        // Scene coordinates plus half the size aim at the centre even for nested entities.
        tap(entity.getSceneX() + entity.getWidthHalf(), entity.getSceneY() + entity.getHeightHalf());
    }

    /** The first displayed entity, depth-first, with that texture region or animation name (or text). */
    protected static Entity find(IEntity pRoot, String pResName) {
        // A hidden entity hides its whole subtree, so none of it is searched.
        if (!pRoot.isVisible()) {
            return null;
        }
        // Text matches on its shown text, and every other entity on its resource name.
        if (pResName.equals(pRoot instanceof Text ? ((Text) pRoot).getText() : ((Entity) pRoot).getResName())) {
            return (Entity) pRoot;
        }
        if (pRoot instanceof EntityGroup) {
            EntityGroup group = (EntityGroup) pRoot;
            for (int i = 0; i < group.getChildCount(); i++) {
                Entity found = find(group.getChildren().get(i), pResName);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The digits shown under pRoot by the displayed numbers of that digit image, depth-first ("959" for 9:59). */
    protected static String shown(IEntity pRoot, String pDigits) {
        String text = "";
        // Groups join their children's digits in child order. A digit sprite adds its tile index,
        // which is the digit it shows.
        if (pRoot.isVisible() && pRoot instanceof EntityGroup) {
            for (IEntity child : ((EntityGroup) pRoot).getChildren()) {
                text += shown(child, pDigits);
            }
        } else if (pRoot.isVisible() && pDigits.equals(((Entity) pRoot).getResName())) {
            text += ((AnimatedSprite) pRoot).getCurrentTileIndex();
        }
        return text;
    }
}
