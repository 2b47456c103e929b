/*
 * Checks the two asset readers against assets/config.json and a missing file.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolUtilsTest {
    /**
     * The asset's exact text, including its one inner newline.
     */
    private static final String CONFIG = "{\"name\": \"game\",\n \"version\": 1}";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loadJSONFromAssetGivesTheTextOrNull() {
        // The whole text comes back unchanged; a missing asset gives null.
        assertEquals(CONFIG, ToolUtils.loadJSONFromAsset(context, "config.json"));
        assertNull(ToolUtils.loadJSONFromAsset(context, "missing.json"));
    }

    @Test
    public void readFromAssetsGivesTheLinesOrNothing() {
        // Each line gets a trailing "\n", so the two lines give CONFIG plus one newline; a missing
        // asset gives an empty string instead of null.
        assertEquals(CONFIG + "\n", ToolUtils.readFromAssets(context, "config.json"));
        assertEquals("", ToolUtils.readFromAssets(context, "missing.json"));
    }
}
