/*
 * Follows the app from its logo scene to the main menu. The test checks that the loading bar
 * widens as game time passes and that the menu ends up as the only scene. It also checks that each
 * of the menu's main entities lies inside an 800 by 480 screen.
 */
package com.talnovel.defender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.kk.entity.Entity;
import com.talnovel.defender.loading.scene.LogoScene;
import com.talnovel.defender.menu.scene.MenuScene;


import org.junit.Test;

public class StartTest extends GameTestBase {

    @Test
    public void loadingOpensTheMenuWithItsEntities() {
        assertTrue(top() instanceof LogoScene);
        assertNotNull(find(top(), "loading_bg"));
        // the loading bar fills: its clipping group's cut widens as the ticks go by
        Entity bar = (Entity) find(top(), "common_ui_jindut_g").getParent();
        tick(0.1f);
        float before = bar.getWidth();
        tick(0.5f);
        // The width after 0.1 s must already be positive and must grow over the next 0.5 s.
        assertTrue(before > 0 && bar.getWidth() > before);

        MenuScene menu = tickUntil(MenuScene.class);
        tick(0.1f);
        // The logo scene is gone once the menu shows.
        assertEquals(1, mEngine.getSceneGroup().getSceneCount());
        for (String name : new String[] {"zhujiemian_zhujiemian_zhujiemian", "zhujiemian_anniu_anniu",
                "menu_logo", "preview_button_setting", "preview_button_help"}) {
            Entity entity = find(menu, name);
            assertNotNull(name, entity);
            // Each entity's box, from scene position plus size, must fit within 0 to 800 across
            // and 0 to 480 down.
            assertTrue(name, entity.getSceneX() >= 0 && entity.getSceneY() >= 0
                    && entity.getSceneX() + entity.getWidth() <= 800
                    && entity.getSceneY() + entity.getHeight() <= 480);
        }
    }
}
