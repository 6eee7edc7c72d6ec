/*
 * Robolectric tests that load the zhujiemian Spine folder from the test assets before each test.
 * They check lookup by key, region size, one-shot versus looping playback, and vertex-buffer
 * indexing in AnimatedSpineSpriteBatch. A listener records "end" and "completed" callbacks under a
 * name, so each test can check which ones fired.
 */
package com.kk.util.spine.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kk.opengl.texture.TextureManager;
import com.kk.opengl.vbo.VertexBufferObjectManager;
import com.kk.res.ResManager;
import com.kk.util.spine.AnimationState;
import com.kk.util.spine.Event;
import com.kk.util.spine.entity.sprite.batch.AnimatedSpineSpriteBatch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Spine folder loaded from the assets, and its animations played. */
@RunWith(RobolectricTestRunner.class)
public class AnimResTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<String> mCalls = new ArrayList<>();

    @Before
    public void load() {
        // The engine's resource manager must be initialised with a texture manager before AnimRes
        // can load textures.
        ResManager.getInstance().init(RuntimeEnvironment.getApplication(), new TextureManager());
        AnimRes.loadTexturesFromAssets("zhujiemian");
    }

    @Test
    public void loadsEveryAnimationOfTheFolderByKey() {
        // Two known keys resolve, and an unknown key in the same folder returns null.
        assertNotNull(AnimRes.getAnimatedData("zhujiemian_zhujiemian_zhujiemian"));
        assertNotNull(AnimRes.getAnimatedData("zhujiemian_anniu_anniu"));
        assertNull(AnimRes.getAnimatedData("zhujiemian_anniu_missing"));
        float[] size = AnimRes.getRegionSize("zhujiemian_anniu_anniu");
        // The region size is width then height: 200 by 90 for this key.
        assertEquals(200f, size[0], 0f);
        assertEquals(90f, size[1], 0f);
    }

    @Test
    public void aOneShotAnimationEndsOnceAndALoopGoesOn() {
        AnimatedSpineSpriteBatch once = new AnimatedSpineSpriteBatch(0, 0, "zhujiemian_anniu_anniu",
                new VertexBufferObjectManager());
        once.animate(false, null, listener("once"));
        // 120 steps of 1/60 s give two seconds, which the test expects to outlast the one-shot
        // animation.
        for (int i = 0; i < 120; i++) {
            once.onUpdate(1 / 60f);
        }
        assertFalse(once.isAnimationRunning());
        // End must fire exactly once for a non-looping run.
        assertEquals(1, mCalls.stream().filter("once end"::equals).count());

        AnimatedSpineSpriteBatch loop = new AnimatedSpineSpriteBatch(0, 0, "zhujiemian_anniu_anniu",
                new VertexBufferObjectManager());
        loop.animate(true, null, listener("loop"));
        for (int i = 0; i < 120; i++) {
            loop.onUpdate(1 / 60f);
        }
        // After the same two seconds the looped animation is still running, has reported completed
        // passes and has never ended.
        assertTrue(loop.isAnimationRunning());
        assertFalse(mCalls.contains("loop end"));
        assertTrue(mCalls.contains("loop completed"));
    }

    @Test
    public void setIndexMovesTheWritePositionByWholeTriangles() {
        AnimatedSpineSpriteBatch batch = new AnimatedSpineSpriteBatch(0, 0, "zhujiemian_anniu_anniu",
                new VertexBufferObjectManager());
        // Index 2 means two whole triangles are already written, so the next write starts after
        // them.
        batch.setIndex(2);
        // 2 triangles of 3 vertices of 5 floats
        assertEquals(30, batch.getVertexBufferObject().getBufferDataOffset());
    }

    /**
     * Only frameCompleted and end record anything, prefixed with pName, e.g. "loop completed".
     */
    private AnimationState.AnimationStateListener listener(String pName) {
        return new AnimationState.AnimationStateListener() {
            public void start(int pTrackIndex) {
            }

            public void frameStarted(int pTrackIndex, int pLoopCount) {
            }

            public void frameIndexChanged(int pTrackIndex, int pLoopCount, int pIndex) {
            }

            public void frameCompleted(int pTrackIndex, int pLoopCount) {
                mCalls.add(pName + " completed");
            }

            public void frameChanged(int pTrackIndex, int pLoopCount, float pCurrentTime) {
            }

            public void event(int pTrackIndex, Event pEvent) {
            }

            public void end(int pTrackIndex) {
                mCalls.add(pName + " end");
            }
        };
    }
}
