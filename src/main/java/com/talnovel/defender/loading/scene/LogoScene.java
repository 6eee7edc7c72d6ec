/*
 * Shows a loading screen with a progress bar while a background thread loads fonts, audio and game
 * resources in three stages, then opens the menu scene. The loader thread sets one volatile flag
 * as each stage completes. An update handler advances a counter by one per frame and holds it at
 * each stage's cap until that stage's flag is set. It clips the animated bar to the counter's
 * share of the full width, and reaching the final cap starts MenuScene and finishes this scene.
 */
package com.talnovel.defender.loading.scene;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.handler.IUpdateHandler;
import com.kk.entity.IEntity;
import com.kk.entity.modifier.IEntityModifier;
import com.kk.entity.scene.MatchScene;
import com.kk.util.modifier.IModifier;
import com.talnovel.defender.basic.CutGroupReferenceSelf;
import com.talnovel.defender.basic.PackerAnimatedSprite;
import com.talnovel.defender.basic.PackerSprite;
import com.talnovel.defender.menu.scene.MenuScene;
import com.talnovel.defender.res.AudRes;
import com.talnovel.defender.res.Fnt;
import com.talnovel.defender.res.ResManager;
import com.talnovel.defender.util.LogKlw;

public class LogoScene extends MatchScene implements IEntityModifier.IEntityModifierListener, Runnable {

    private final byte step = 1;
    /**
     * Advanced by one per update call, so the bar moves at frame rate and needs at least 23000
     * updates to fill.
     */
    private int currProgress;
    // progress caps for each loading stage; the last one is the full bar
    private final int[] totalSteps = { 5000, 17000, 23000 };

    private CutGroupReferenceSelf innerGroup;
    /**
     * Captured once before any clipping and used as the bar's 100% width.
     */
    private float innerWidth;

    /**
     * Written by the loader thread and read by the update handler; volatile makes each write
     * visible across the two threads.
     */
    private volatile boolean isLoadOver1, isLoadOver2, isLoadOver3;

    public LogoScene () {
    }

    @Override
    public void onSceneCreate (SceneBundle bundle) {
        super.onSceneCreate(bundle);
        PackerSprite loadBg = new PackerSprite("loading_bg", getVertexBufferObjectManager());
        loadBg.setCentrePosition(getWidthHalf(), getHeightHalf());
        attachChild(loadBg);
        PackerSprite loadWord = new PackerSprite("loading_word", getVertexBufferObjectManager());
        loadWord.setCentrePosition(loadBg.getWidthHalf(), loadBg.getHeightHalf() + 100);
        attachChild(loadWord);
        // 进度条
        PackerSprite progressDown = new PackerSprite("common_ui_jindut_d", getVertexBufferObjectManager());
        progressDown.setCentrePosition(getCentreX(), loadWord.getBottomY() + 13);
        // Cycles frames every 150 ms inside the clipping group, which is placed at the bar
        // background's position.
        PackerAnimatedSprite progressInner = new PackerAnimatedSprite(0, 0, "common_ui_jindut_g",
                getVertexBufferObjectManager());
        progressInner.animate(150L);

        innerGroup = new CutGroupReferenceSelf(progressDown.getX(), progressDown.getY(), progressInner.getWidth(),
                progressInner.getHeight(), this);
        innerGroup.attachChild(progressInner);
        innerWidth = innerGroup.getWidth();
        innerGroup.setCutPostion(0, 0);
        attachChild(progressDown);
        attachChild(innerGroup);
        // Registered before the loader thread starts, so the bar moves while loading runs.
        initEvent();
        Thread thread = new Thread(this);
        thread.setName("logo");
        thread.start();
        LogKlw.i("LogoScene ---->onSceneCreate");
    }

    @Override
    public void onSceneResume () {
        super.onSceneResume();
        LogKlw.i("LogoScene ---->onSceneResume");
    }

    @Override
    public void onScenePause () {
        super.onScenePause();
        LogKlw.i("LogoScene ---->onScenePause");
    }

    @Override
    public void onSceneDestroy () {
        super.onSceneDestroy();
        LogKlw.i("LogoScene ---->onSceneDestroy");
    }

    @Override
    public void run () {
        // Stages run strictly in order. If any call throws, the catch ends the run, later flags
        // stay false, and the bar stops at the cap of the first unfinished stage; if stage 2
        // fails, it stops at 17000.
        try {
            Fnt.loadFonts();
            AudRes.loadAudios(getActivity());
            ResManager.getInstance().loadResources(2);
            isLoadOver1 = true;
            ResManager.getInstance().loadMonsterAnimRes();
            isLoadOver2 = true;
            ResManager.getInstance().loadGameAnimRes_1();
            isLoadOver3 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initEvent () {
        registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset () {
            }

            @Override
            public void onUpdate (float pSecondsElapsed) {
                // Nested branches pick the current ceiling: 5000 until stage 1 is done, then 17000
                // until stage 2 is done, then 23000. While a stage is pending, the counter climbs
                // to its cap and waits there.
                if (isLoadOver1 && currProgress >= totalSteps[0]) {
                    if (isLoadOver2 && currProgress >= totalSteps[1]) {
                        // The last stretch to 23000 is allowed once stage 3 is loaded.
                        if (isLoadOver3) {
                            currProgress++;
                            if (currProgress >= totalSteps[2]) {
                                currProgress = totalSteps[2];
                            }
                            float _innerPx = innerWidth * currProgress / totalSteps[2];
                            innerGroup.setCutPostion(0, _innerPx);
                        }
                    } else {
                        currProgress++;
                        if (currProgress >= totalSteps[1]) {
                            currProgress = totalSteps[1];
                        }
                        float _innerPx = innerWidth * currProgress / totalSteps[2];
                        innerGroup.setCutPostion(0, _innerPx);
                    }
                } else {
                    currProgress++;
                    if (currProgress >= totalSteps[0]) {
                        currProgress = totalSteps[0];
                    }
                    // Width is scaled against the final cap, not the stage cap; with a 230-pixel
                    // bar, 5000 gives 230 * 5000 / 23000 = 50 pixels.
                    float _innerPx = innerWidth * currProgress / totalSteps[2];
                    innerGroup.setCutPostion(0, _innerPx);
                }
                // Only the stage-3 branch can clamp the counter to this value.
                if (currProgress == totalSteps[2]) {
                    startMenuScene();
                }
            }

        });
    }

    private void startMenuScene () {
        startScene(MenuScene.class);
        finish();
    }

    @Override
    public void onModifierStarted (IModifier<IEntity> pModifier, IEntity pItem) {
    }

    @Override
    public void onModifierFinished (IModifier<IEntity> pModifier, IEntity pItem) {
        // Ends the scene with null transitions when a modifier reporting to this listener
        // completes.
        overridePendingTransition(null, null);
        finish();
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back is consumed so loading cannot be left, and onKeyUp consumes every key release.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp (int keyCode, KeyEvent event) {
        return true;
    }

}
