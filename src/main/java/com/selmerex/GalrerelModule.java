/*
 * Exposes screen and page tracking to React Native JavaScript under the name GalrerelModule,
 * forwarding each call to the CompassTracking singleton. JavaScript calls initialize with an
 * account id, which sets up the tracker with the context kept by the constructor. The tracking
 * methods then fetch the tracker instance on the main thread and report a screen name or a page
 * URL. If no instance is found, the call only logs an error and reports nothing.
 */
package com.selmerex;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.galrerel.compass.tracker.CompassTracking;

public class GalrerelModule extends ReactContextBaseJavaModule {

    /**
     * Static, so it holds the context of the most recently built module, and initialize uses it
     * instead of anything passed from JavaScript.
     */
    private static ReactApplicationContext reactContext;
    private static final String TAG = "GalrerelModule";

    GalrerelModule(ReactApplicationContext context) {
        super(context);
        reactContext = context;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this exact string, so changing it breaks the lookup on
        // that side.
        return "GalrerelModule";
    }

    @ReactMethod
    public void initialize(String accountId) {
        Log.d(TAG, "Initializing with accountId: " + accountId);

        // Unlike the tracking methods, this is not posted to the main thread and has no try/catch
        // around it.
        CompassTracking.Companion.initialize(reactContext, accountId, 4);
    }

    @ReactMethod
    public void trackScreen(final String screenName) {
        // Run the tracking call on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "Tracking screen: " + screenName);

                    // Fetched on every call, so a tracker set up by a later initialize is picked
                    // up.
                    CompassTracking tracker = CompassTracking.Companion.getInstance();
                    if (tracker != null) {
                        tracker.trackScreen(screenName);
                        Log.d(TAG, "Screen tracked successfully: " + screenName);
                    } else {
                        Log.e(TAG, "Tracker instance is null");
                    }
                } catch (Exception e) {
                    // Catching here keeps a failing tracker from throwing on the main thread,
                    // where an uncaught exception would end the app.
                    Log.e(TAG, "Error tracking screen: " + screenName, e);
                }
            }
        });
    }

    @ReactMethod
    public void trackNewPage(final String url) {
        // Run the tracking call on the main thread
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "Tracking new page: " + url);

                    // Same pattern as trackScreen: fetched per call, and a null instance is only
                    // logged.
                    CompassTracking tracker = CompassTracking.Companion.getInstance();
                    if (tracker != null) {
                        tracker.trackNewPage(url);
                        Log.d(TAG, "New page tracked successfully: " + url);
                    } else {
                        Log.e(TAG, "Tracker instance is null");
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error tracking new page: " + url, e);
                }
            }
        });
    }

}
