/*
 * Reads one typed value from a JSONObject and returns null instead of throwing when the key is
 * missing or the value can't be read as that type. Each getter wraps the org.json call in a Kotlin
 * Result, catching any Throwable, then turns a failure into null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONObject;

public abstract class JsonOptionalGetters {
    /**
     * getBoolean also accepts the strings true or false in any case, so a value of TRUE gives
     * true, while the number 1 gives null.
     */
    public static final Boolean getBooleanOrNull(String key, JSONObject json) {
        Object result;
        try {
            result = Result.constructor_impl(Boolean.valueOf(json.getBoolean(key)));
        } catch (Throwable throwable) {
            result = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        if (Result.isFailure_impl(result)) {
            result = null;
        }
        return (Boolean) result;
    }

    public static final Integer getIntOrNull(String key, JSONObject json) {
        Object result;
        try {
            // getInt coerces numbers and numeric strings, so 2.9 gives 2 and the string 7 gives 7,
            // while a non-numeric string gives null.
            result = Result.constructor_impl(Integer.valueOf(json.getInt(key)));
        } catch (Throwable throwable) {
            result = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        if (Result.isFailure_impl(result)) {
            result = null;
        }
        return (Integer) result;
    }

    public static final Long getLongOrNull(String key, JSONObject json) {
        Object result;
        try {
            result = Result.constructor_impl(Long.valueOf(json.getLong(key)));
        } catch (Throwable throwable) {
            result = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        if (Result.isFailure_impl(result)) {
            result = null;
        }
        return (Long) result;
    }

    public static final String getStringOrNull(String key, JSONObject json) {
        Object result;
        try {
            // No coercion here: a number such as 5 gives null rather than a string,
            // JSONObject.NULL gives null, and a missing key throws and also ends as null.
            Object value = json.get(key);
            if (!(value instanceof String)) {
                value = null;
            }
            result = Result.constructor_impl((String) value);
        } catch (Throwable throwable) {
            result = Result.constructor_impl(ResultKt.createFailure(throwable));
        }
        if (Result.isFailure_impl(result)) {
            result = null;
        }
        return (String) result;
    }
}
