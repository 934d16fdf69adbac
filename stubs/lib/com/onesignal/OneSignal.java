// Stand-in for com.onesignal.OneSignal (3.x API), which no registry serves here: a push service; this one only keeps tags in memory.
package com.onesignal;

import android.content.Context;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Push-service entry point: a no-op init builder and an in-memory, thread-safe tag store.
 */
public final class OneSignal {

    private static final Map<String, String> tags = new LinkedHashMap<>();

    private OneSignal() {
    }

    public static Builder startInit(Context context) {
        return new Builder();
    }

    /** Answers at once with the kept tags, or with null when there are none. */
    public static void getTags(GetTagsHandler handler) {
        JSONObject result;
        synchronized (tags) {
            result = tags.isEmpty() ? null : new JSONObject(tags);
        }
        handler.tagsAvailable(result);
    }

    public static void sendTag(String key, String value) {
        synchronized (tags) {
            tags.put(key, value);
        }
    }

    public static void deleteTag(String key) {
        synchronized (tags) {
            tags.remove(key);
        }
    }

    public enum OSInFocusDisplayOption {
        Notification
    }

    public interface GetTagsHandler {
        void tagsAvailable(JSONObject tags);
    }

    public static final class Builder {

        private Builder() {
        }

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribe) {
            return this;
        }

        public void init() {
        }
    }
}
