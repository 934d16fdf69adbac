package com.selmerex.internal.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.internal.update.dto.ObjectParser;
import com.selmerex.internal.update.dto.UpdateConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferenceWrapperTest {

    private final PreferenceWrapper preferences =
            new PreferenceWrapper(RuntimeEnvironment.getApplication(), new ObjectParser());

    @Test
    public void storedObjectComesBackWithItsNestedConfig() {
        UpdateConfig config = new UpdateConfig();
        config.setModule("sport");
        config.setVersion("5.1");
        config.setCheckSum("abc");
        config.setFileSize(1234L);
        ApplicationState state = new ApplicationState();
        state.setUpdateConfig(config);
        state.setFilePath("/files/AppUpdateNew.apk");

        assertTrue(preferences.putObject("application:state", state));
        ApplicationState read = preferences.getObject("application:state", ApplicationState.class);

        assertEquals("/files/AppUpdateNew.apk", read.getFilePath());
        assertEquals("5.1", read.getUpdateConfig().getVersion());
        assertEquals(1234L, read.getUpdateConfig().getFileSize());
    }

    @Test
    public void missingCorruptAndClearedObjectsReadAsNull() {
        assertNull(preferences.getObject("current:user", ApplicationState.class));
        preferences.putString("current:user", "{not json");
        assertNull(preferences.getObject("current:user", ApplicationState.class));
        preferences.putObject("current:user", null);
        assertNull(preferences.getObject("current:user", ApplicationState.class));
    }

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
