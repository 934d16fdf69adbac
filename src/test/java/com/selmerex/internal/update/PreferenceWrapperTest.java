package com.selmerex.internal.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.selmerex.internal.update.dto.ObjectParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored objects (ObjectParser through this wrapper) are covered by com.selmerex.dto.DataRulesTest. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceWrapperTest {

    private final PreferenceWrapper preferences =
            new PreferenceWrapper(RuntimeEnvironment.getApplication(), new ObjectParser());

    @Test
    public void numbersAndFlagsUseTheirOwnDefaults() {
        assertEquals(-1, preferences.getInt("global:theme"));
        preferences.putInt("global:theme", 1);
        assertEquals(1, preferences.getInt("global:theme"));
        assertFalse(preferences.getBool("ONESIGNAL_NOTIFICATIONS", false));
        preferences.putBool("ONESIGNAL_NOTIFICATIONS", true);
        assertTrue(preferences.getBool("ONESIGNAL_NOTIFICATIONS", false));
    }
}
