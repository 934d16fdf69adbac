/*
 * Wraps the app's default SharedPreferences with typed getters and putters. Each write commits
 * synchronously and returns whether the commit succeeded. Objects are stored as strings, produced
 * and read back by an ObjectParser. Missing keys give fixed defaults: an empty string, -1 for int
 * and long, false for booleans and null for string sets.
 */
package com.selmerex.internal.update;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selmerex.internal.update.dto.ObjectParser;

import java.util.Set;

public class PreferenceWrapper {
    private static final String DEFAULT_STRING_VALUE = "";
    private static final long DEFAULT_LONG_VALUE = -1;
    private static final int DEFAULT_INT_VALUE = -1;
    /**
     * Created once and reused by most putters, so edits from different calls go through the same
     * Editor.
     */
    private final SharedPreferences.Editor editor;
    private final SharedPreferences sharedPreference;
    private final ObjectParser objectParser;

    public PreferenceWrapper(Context context, ObjectParser objectParser) {
        this.sharedPreference = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = this.sharedPreference.edit();
        this.objectParser = objectParser;
    }

    public String getString(String key) {
        return this.sharedPreference.getString(key, DEFAULT_STRING_VALUE);
    }

    public boolean putString(String key, String value) {
        return this.editor.putString(key, value).commit();
    }

    /**
     * Reads the stored string, or "" when absent, and hands it to the parser. What comes back for
     * a missing key is up to ObjectParser.
     */
    public <T> T getObject(String key, Class<T> type) {
        return objectParser.deserialize(getString(key), type);
    }

    public boolean putObject(String key, Object object) {
        return this.editor.putString(key, objectParser.serialize(object)).commit();
    }

    /**
     * Reads a value stored as a string, so it pairs with putString(key, "true"), not with putBool.
     * Only "true", in any letter case, gives true, and a missing key gives false.
     */
    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(this.sharedPreference.getString(key, DEFAULT_STRING_VALUE));
    }

    public void clearAll() {
        // Clears every key in the default preferences file, including keys written by other code,
        // not just keys written through this class.
        this.editor.clear().commit();
    }

    public boolean putInt(String key, int value) {
        return this.editor.putInt(key, value).commit();
    }

    public int getInt(String key) {
        return this.sharedPreference.getInt(key, DEFAULT_INT_VALUE);
    }

    public boolean putLong(String key, long longValue) {
        return this.editor.putLong(key, longValue).commit();
    }

    public long getLong(String key) {
        return this.sharedPreference.getLong(key, DEFAULT_LONG_VALUE);
    }

    public boolean putBool(String key, boolean boolVal) {
        return this.editor.putBoolean(key, boolVal).commit();
    }

    /**
     * Reads a real boolean stored by putBool, which is a different storage type from getBoolean.
     */
    public boolean getBool(String key) {
        return this.sharedPreference.getBoolean(key, false);
    }

    public boolean getBool(String key, boolean defaultValue) {
        return this.sharedPreference.getBoolean(key, defaultValue);
    }

    public boolean putStringSet(String key, Set<String> value) {
        // Unlike the other putters, this uses a fresh editor rather than the shared one.
        return sharedPreference.edit().putStringSet(key, value).commit();
    }

    public Set<String> getStringSet(String key) {
        // Gives null, not an empty set, when the key is absent.
        return sharedPreference.getStringSet(key, null);
    }

    public void clearValue(String key) {
        sharedPreference.edit().remove(key).commit();
    }
}
