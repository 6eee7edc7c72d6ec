/*
 * Runs DefenderActivity under Robolectric as an interactive session: main runs the play test
 * through JUnit, and play turns each line of standard input into touches, key presses, lifecycle
 * steps or a printout of the visible entity tree. Touches, Back and wait idle the main looper on
 * real time afterwards, so timed work posted by the game advances as wall-clock time passes. A
 * malformed line is reported and skipped; end of input or quit pauses, stops and destroys the
 * activity. mController and mEngine are set at the start of play and used by every helper.
 */
package com.talnovel.defender;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kk.engine.Engine;
import com.kk.entity.Entity;
import com.kk.entity.IEntity;
import com.kk.entity.group.EntityGroup;
import com.kk.entity.sprite.AnimatedSprite;
import com.kk.entity.sprite.ButtonSprite;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command: runs the game's activity and stands in for the device's screen and finger.
 * Reads one command a line from standard input: tap X Y, drag X1 Y1 X2 Y2, back, wait S, pause,
 * resume, screen, quit.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    /**
     * Prints each failure's stack trace to standard error, then exits with 0 only if the test
     * passed, so a caller can tell a failure from a normal quit.
     */
    public static void main(String[] pArgs) {
        Result result = JUnitCore.runClasses(Play.class);
        result.getFailures().forEach(pFailure -> System.err.println(pFailure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private ActivityController<DefenderActivity> mController;
    private Engine mEngine;

    @Test
    public void play() throws Exception {
        // Every media file reports 3600000 ms (one hour) of length and no preparation delay, so
        // music started by the game does not end during a session.
        ShadowMediaPlayer.setMediaInfoProvider(pSource -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // setup takes the activity through create, start and resume to a visible state before any
        // command is read.
        mController = Robolectric.buildActivity(DefenderActivity.class).setup();
        mEngine = mController.get().getEngine();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            // Splits on runs of whitespace; every word after the command must parse as a float, so
            // "tap 10 20" gives n = {10, 20}.
            String[] w = line.trim().split("\\s+");
            try {
                // A command with too few numbers, e.g. "tap 5", reads past the end of n and lands
                // in the catch below; a blank line gives w[0] = "" and reaches default.
                float[] n = new float[w.length - 1];
                for (int i = 1; i < w.length; i++) {
                    n[i - 1] = Float.parseFloat(w[i]);
                }
                switch (w[0]) {
                    case "tap":
                        touch(n[0], n[1], MotionEvent.ACTION_DOWN);
                        touch(n[0], n[1], MotionEvent.ACTION_UP);
                        break;
                    case "drag":
                        // Drag moves in ten equal steps after the down: from (0,0) to (100,50) it
                        // passes (10,5), (20,10) and so on up to (100,50), then the up lands on
                        // the end point.
                        float dx = n[2] - n[0], dy = n[3] - n[1];
                        touch(n[0], n[1], MotionEvent.ACTION_DOWN);
                        for (int i = 1; i <= 10; i++) {
                            touch(n[0] + dx * i / 10, n[1] + dy * i / 10, MotionEvent.ACTION_MOVE);
                        }
                        touch(n[2], n[3], MotionEvent.ACTION_UP);
                        break;
                    case "back":
                        // The key events are queued onto the engine's update thread so they run
                        // with the game update, not on this reading thread; the 0.1 s idle lets
                        // them run.
                        mEngine.runOnUpdateThread(() -> {
                            mController.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                            mController.get().onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                        });
                        idle(0.1f);
                        break;
                    case "wait":
                        idle(n[0]);
                        break;
                    case "pause":
                        // pause and resume only change the activity lifecycle; no time passes
                        // until a later command idles.
                        mController.pause();
                        break;
                    case "resume":
                        mController.resume();
                        break;
                    case "screen":
                        // The tree is printed while holding the engine's monitor, so code that
                        // also locks the engine cannot change it mid-print.
                        synchronized (mEngine) {
                            print(mEngine.getSceneGroup(), 0);
                        }
                        break;
                    case "quit":
                        // quit tears the activity down as end of input does and returns without
                        // reading further lines.
                        mController.pause().stop().destroy();
                        return;
                    default:
                        System.out.println("bad command: " + line);
                }
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                System.out.println("bad command: " + line);
            }
        }
        mController.pause().stop().destroy();
    }

    /**
     * Each touch event is followed by 50 ms of idling, so a tap's down and up are 50 ms apart and
     * a drag's 12 events take about 0.6 s.
     */
    private void touch(float pX, float pY, int pAction) {
        mEngine.onTouchEvent(pX, pY, pAction);
        idle(0.05f);
    }

    /** Lets the game run, idling the main looper on the real clock so posted work runs as on a device. */
    private void idle(float pSeconds) {
        // Advances the looper by the real time measured since the previous step, not a fixed 10
        // ms, so slow sleeps still keep the game clock with the wall clock; at least one step runs
        // even for a zero wait.
        long last = System.currentTimeMillis();
        long end = last + (long) (pSeconds * 1000);
        do {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early.
                return;
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        } while (last < end);
    }

    private static void print(IEntity pEntity, int pDepth) {
        // An invisible entity is skipped together with all its children.
        if (!pEntity.isVisible()) {
            return;
        }
        // Depth 0 is the scene group itself and is not printed; its children print at depth 1 with
        // no indent, each deeper level adding two spaces.
        if (pDepth > 0) {
            Entity e = (Entity) pEntity;
            // Entities without a resource name print as "-".
            String name = e.getResName() == null ? "-" : e.getResName();
            // a tiled sprite's tile: a digit of a number, a switch's on/off, a button's state
            if (e instanceof AnimatedSprite) {
                name += "#" + ((AnimatedSprite) e).getCurrentTileIndex();
            } else if (e instanceof ButtonSprite) {
                name += "#" + ((ButtonSprite) e).getCurrentTileIndex();
            }
            // Each line gives class name, name with tile, and scene position and size rounded to
            // whole pixels.
            System.out.println("  ".repeat(pDepth - 1) + e.getClass().getSimpleName() + " " + name
                    + " x=" + Math.round(e.getSceneX()) + " y=" + Math.round(e.getSceneY())
                    + " w=" + Math.round(e.getWidth()) + " h=" + Math.round(e.getHeight()));
        }
        if (pEntity instanceof EntityGroup) {
            EntityGroup group = (EntityGroup) pEntity;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildren().get(i), pDepth + 1);
            }
        }
    }
}
