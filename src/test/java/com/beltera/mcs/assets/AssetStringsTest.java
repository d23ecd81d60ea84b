/*
 * Checks AssetStrings.getJoinedText. The test installs a groups map by hand under the default
 * group, joins two keys given as one space-separated string, and compares the result with the line
 * breaks removed. setGroups(null) in the finally block resets the shared singleton, so other tests
 * do not see these strings.
 */
package com.beltera.mcs.assets;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AssetStringsTest {

    @Test
    public void joinedTextKeepsTheTextOfEveryWord() {
        HashMap<String, Object> strings = new HashMap<>();
        strings.put("CARD_LOCKED", "Card locked.");
        strings.put("CALL_US", "Call us.");
        HashMap<String, Object> group = new HashMap<>();
        group.put("", strings); // the strings' key is a hidden string
        HashMap<String, HashMap<String, Object>> groups = new HashMap<>();
        groups.put("default", group);
        // The groups are set on the singleton, so any later read in the same process sees them
        // until the finally block clears them.
        AssetStrings.getInstance().setGroups(groups);
        try {
            String text = AssetStrings.getInstance().getJoinedText(RuntimeEnvironment.getApplication(), "CARD_LOCKED CALL_US", null);
            // the line-break fix-up's pattern is a hidden string too: it puts a break between characters
            assertEquals("Card locked.Call us.", text.replace("\n", ""));
        } finally {
            AssetStrings.getInstance().setGroups(null);
        }
    }
}
