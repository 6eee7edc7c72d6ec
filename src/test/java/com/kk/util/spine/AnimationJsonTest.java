/*
 * Checks that AnimationJson, given a stream opener and a file name, groups the parsed entries by
 * jsonFile in order and copies their numeric fields.
 */
package com.kk.util.spine;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationJsonTest {

    /**
     * Builds one JSON entry with capacity 8, size 40x30 and offsets 1 and 2; only the skeleton
     * file and the name vary.
     */
    private static String entry(String pJson, String pName) {
        return "{\"jsonFile\":\"" + pJson + "\",\"name\":\"" + pName
                + "\",\"capacity\":8,\"width\":40,\"height\":30,\"offsetX\":1,\"offsetY\":2}";
    }

    @Test
    public void groupsEntriesBySkeletonFileInOrder() {
        String text = "[" + entry("a.json", "walk") + "," + entry("b.json", "idle") + ","
                + entry("a.json", "die") + "]";
        // The opener ignores the path and always returns the in-memory text.
        AnimationJson json = new AnimationJson(
                pPath -> new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), "x.anim");
        Map<String, List<AnimationData>> map = json.getAnimationMap();

        // Three entries over two files: a.json holds walk then die, and b.json holds idle.
        assertEquals(2, map.size());
        assertEquals("walk", map.get("a.json").get(0).getName());
        assertEquals("die", map.get("a.json").get(1).getName());
        assertEquals(40f, map.get("b.json").get(0).getWidth(), 0f);
        assertEquals(2f, map.get("b.json").get(0).getOffsetY(), 0f);
    }
}
