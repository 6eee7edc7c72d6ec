/*
 * Robolectric test of GameActivity's scene stack. StackActivity starts with a Below scene, and the
 * tests push an Above scene and finish scenes. They drive the engine by hand with the update
 * thread switched off. The static sCalls list records pause, resume, key and result callbacks in
 * order, so the tests can assert on that order.
 */
package com.kk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.kk.content.SceneBundle;
import com.kk.engine.Engine;
import com.kk.engine.options.PixelPerfectEngineOptions;
import com.kk.entity.scene.MatchScene;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scene stack that GameActivity keeps. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    /**
     * Static, so the scene classes the activity creates from their Class can record into it; each
     * test clears it first.
     */
    static final List<String> sCalls = new ArrayList<>();

    public static class StackActivity extends GameActivity {
        @Override
        protected PixelPerfectEngineOptions onCreatePixelPerfectEngineOptions() {
            return new PixelPerfectEngineOptions(800, 480);
        }

        @Override
        protected void onLoadResources() {
        }

        @Override
        protected void onLoadComplete() {
            // Below becomes the first scene, the bottom of the stack.
            startScene(Below.class);
        }
    }

    public static class Below extends MatchScene {
        @Override
        public void onScenePause() {
            super.onScenePause();
            sCalls.add("below pause");
        }

        @Override
        public void onSceneResume() {
            super.onSceneResume();
            sCalls.add("below resume");
        }

        @Override
        public void onSceneResult(int pRequestCode, int pResultCode, SceneBundle pResultBundle) {
            // Records the request code, result code and the bundle's "k" value, e.g. "result 7 3
            // v" for Above's result.
            sCalls.add("result " + pRequestCode + " " + pResultCode + " " + pResultBundle.getObjectExtra("k"));
        }
    }

    public static class Above extends MatchScene {
        final SceneBundle mResult = new SceneBundle();

        @Override
        public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
            sCalls.add("above key " + pKeyCode);
            return true;
        }

        @Override
        public int getResultCode() {
            return 3;
        }

        @Override
        public SceneBundle getResultBundle() {
            // Puts "k" into the same bundle on each call.
            mResult.putObjectExtra("k", "v");
            return mResult;
        }
    }

    @Test
    public void scenesStackPauseResumeAndHandBackResults() {
        // With the update thread off, the scene changes below only take effect on the explicit
        // onUpdate calls.
        Engine.setUpdateThreadEnabled(false);
        sCalls.clear();
        StackActivity activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        Below below = (Below) activity.getSceneGroup().getLastScene();

        // Request code 7 is the value Below's onSceneResult must later report.
        Above above = (Above) activity.startSceneForResult(Above.class, 7);
        assertTrue(below.isScenePause());
        assertSame(above, activity.getSceneGroup().getLastScene());

        // Both the menu key and the back key, sent to the activity, must reach the top scene's
        // onKeyDown.
        for (int key : new int[] {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_BACK}) {
            activity.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            assertTrue(sCalls.contains("above key " + key));
        }

        above.finish();
        // One engine step applies the finish: Above is removed, and Below gets result 7/3/v and
        // then resumes.
        activity.getEngine().onUpdate(0.1f);
        assertFalse(below.isScenePause());
        assertEquals(1, activity.getSceneGroup().getSceneCount());
        assertTrue(sCalls.indexOf("result 7 3 v") >= 0);
        // The result must be recorded before Below's last resume.
        assertTrue(sCalls.indexOf("result 7 3 v") < sCalls.lastIndexOf("below resume"));

        assertFalse(activity.isFinishing());
        // Finishing the only remaining scene finishes the activity.
        below.finish();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSceneFinishedUnderANewTopStaysFinished() {
        Engine.setUpdateThreadEnabled(false);
        sCalls.clear();
        StackActivity activity = Robolectric.buildActivity(StackActivity.class).setup().get();
        Below below = (Below) activity.getSceneGroup().getLastScene();

        Above above = (Above) activity.startScene(Above.class);
        below.finish();
        activity.getEngine().onUpdate(0.1f);

        // Only Above is left, and it stays on top.
        assertEquals(1, activity.getSceneGroup().getSceneCount());
        assertSame(above, activity.getSceneGroup().getLastScene());
        // The only "below resume" is the first recorded call, from when Below started; finishing
        // Below beneath Above adds none.
        assertEquals("below resume", sCalls.get(0));
        assertEquals(1, java.util.Collections.frequency(sCalls, "below resume"));
    }
}
