/*
 * Keeps one shared Jackson ObjectMapper that ignores unknown keys, so stored JSON carrying extra
 * properties still reads into the target class. Neither method throws: both log the failure
 * through Dump and return null.
 */
package com.selmerex.internal.update.dto;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.selmerex.internal.network.Dump;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Turns stored preference strings into objects and back. Empty or unreadable JSON gives null.
 */
public class ObjectParser {

    private final ObjectMapper mapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    @Inject
    public ObjectParser() {
    }

    public <T> T deserialize(String json, Class<T> type) {
        // TextUtils.isEmpty is true for both null and "", so a preference that was never stored
        // returns null without reaching Jackson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return mapper.readValue(json, type);
        } catch (IOException e) {
            Dump.error(e);
            return null;
        }
    }

    public String serialize(Object object) {
        try {
            // A null result means writing failed, so a caller that stores it must expect null.
            return mapper.writeValueAsString(object);
        } catch (IOException e) {
            Dump.error(e);
            return null;
        }
    }
}
