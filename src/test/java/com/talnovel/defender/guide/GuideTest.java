package com.talnovel.defender.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kk.entity.Entity;
import com.kk.entity.group.EntityGroup;
import com.talnovel.defender.GameTestBase;
import com.talnovel.defender.level.scene.LevelScene;
import com.talnovel.defender.util.DataUtil;

import org.junit.Test;

/** The first game's guide: the shade shows one thing to tap a step, the tip says what it is. */
public class GuideTest extends GameTestBase {
    private GuideShade mShade;

    private void startGuide() {
        mGame = startGame("1", false, 1);
        // The shade is the parent of the entity named game_guide_yinying_all; the cast fails if
        // that parent is not a GuideShade.
        mShade = (GuideShade) find(mGame, "game_guide_yinying_all").getParent();
    }

    /** Taps the middle of what the shade shows. */
    private void tapGuide() {
        // Child 1 of the shade is a group whose first child is the area shown for the current
        // step.
        Entity region = (Entity) ((EntityGroup) mShade.getChildren().get(1)).getChildren().get(0);
        // Scene coordinates add up the parents' x and y, so a region at scene x 100 and 80 wide is
        // tapped at x 140.
        tap(region.getSceneX() + region.getWidthHalf(), region.getSceneY() + region.getHeightHalf());
    }

    @Test
    public void theGuideGoesStepByStepToTheGift() {
        startGuide();
        assertNotNull(find(mGame, "game_guide_steps_first"));
        // the fight waits for the guide
        tick(5);
        assertTrue(mGame.getFightGroup().getMonsterMgr().getMonsters().isEmpty());
        // other taps do nothing
        tap(600, 100);
        assertEquals(0, mShade.getmStep());
        // the spot opens the build buttons, the tower button builds
        tapGuide();
        assertNotNull(find(mGame, "game_bottom_item_qtp"));
        tapGuide();
        assertEquals(1, mGame.getFightGroup().getTowers().size());
        // Indexed by step. From step 3 on, two steps share each title, so steps 3 and 4 both show
        // third.
        String[] titles = {"first", "second", "second", "third", "third", "fourth", "fourth", "fifth", "fifth"};
        for (int step = 2; step <= 8; step++) {
            assertEquals(step, mShade.getmStep());
            assertNotNull(find(mGame, "game_guide_steps_" + titles[step]));
            // Step 8 is ended by the start button, not by a tap on the shade.
            if (step < 8) {
                tapGuide();
            }
        }
        // the skills were shown, not used
        assertEquals(2, mGame.getSkillGroup().getmCurrentFireBallNum());
        tap("game_guide_start");
        assertNull(mShade.getParent());
        assertTrue(DataUtil.getGuide(mActivity));
        assertNotNull(find(mGame, "gift_xslb_bg"));
        // closing the gift starts the fight
        tap("comm_redbutton_shut");
        tick(3);
        assertFalse(mGame.getFightGroup().getMonsterMgr().getMonsters().isEmpty());
    }

    @Test
    public void passSkipsToTheLevelMap() {
        startGuide();
        tap("game_guide_next");
        tickUntil(LevelScene.class);
        assertTrue(DataUtil.getGuide(mActivity));
    }
}
