/*
 * Asks the user for Android runtime permissions from code that holds only an Application, not an
 * Activity. askForPermissions creates a helper and stores it in a static INSTANCE, with the latest
 * helper replacing any earlier one. withCallback attaches a weakly held listener, and makeRequest
 * launches a transparent PermissionActivity in a new task. That activity requests the permissions
 * through INSTANCE. When the result arrives, the helper checks each permission again against the
 * current state, reports the granted and denied lists, and the activity finishes.
 */
package com.selmerex.internal.update;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuntimePermissionHelper {

    private final List<String> requestedPermissions;
    /**
     * Held weakly, so the caller must keep its own strong reference or results may never be
     * delivered.
     */
    private Reference<PermissionsCallback> callback;
    private Application application;
    private static RuntimePermissionHelper INSTANCE;

    private RuntimePermissionHelper(String... permissions) {
        this.requestedPermissions = Arrays.asList(permissions);
        // Only one pending request is kept. Starting a second request before the first returns
        // means the activity reports for the second one.
        INSTANCE = this;
    }

    public static RuntimePermissionHelper askForPermissions(String... permissions) {
        return new RuntimePermissionHelper(permissions);
    }

    public RuntimePermissionHelper withCallback(PermissionsCallback callback) {
        this.callback = new WeakReference<>(callback);
        return this;
    }

    /**
     * Must be called after withCallback. The stored application is what isGranted later checks
     * against, so checking before this call has no context.
     */
    public void makeRequest(Application application) {
        this.application = application;
        PermissionActivity.start(this.application);
    }

    private boolean isGranted(String permission) {
        // Below Android M, permissions are granted at install, so every one counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(this.application, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sorts by the current grant state rather than by the result arrays. For example, if CAMERA
     * and LOCATION were asked for and only CAMERA was allowed, the granted list is [CAMERA] and
     * the denied list is [LOCATION].
     */
    private void onRequestPermissionsResult() {
        ArrayList<String> grantedPermissions = new ArrayList<>();
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < this.requestedPermissions.size(); i++) {
            if (this.isGranted(this.requestedPermissions.get(i))) {
                grantedPermissions.add(this.requestedPermissions.get(i));
            } else {
                deniedPermissions.add(this.requestedPermissions.get(i));
            }
        }
        PermissionsCallback callback = this.callback != null ? this.callback.get() : null;
        if (callback != null) {
            // Both methods are called every time, even when one of the lists is empty.
            callback.permissionsGranted(grantedPermissions);
            callback.permissionsDenied(deniedPermissions);
        }
    }

    public interface PermissionsCallback {
        void permissionsGranted(ArrayList<String> granted);
        void permissionsDenied(ArrayList<String> denied);
    }

    public static final class PermissionActivity extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Makes the window ignore touches and watch for touches outside it, so the screen
            // behind stays usable while the system dialog is shown.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            super.onCreate(savedInstanceState);
            // Recreated after the process was killed, no request is held any more.
            if (INSTANCE == null) {
                finish();
                return;
            }
            String[] permissions = INSTANCE.requestedPermissions.toArray(new String[INSTANCE.requestedPermissions.size()]);
            // Request code 1 is not checked in the result handler.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // Assumes INSTANCE is still set. onCreate only checks for null before sending the
            // request, not when the result comes back.
            INSTANCE.onRequestPermissionsResult();
            finish();
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev) {
            // Any touch that reaches this activity closes it and is consumed. That ends the
            // request without calling the permissions callback.
            finish();
            return true;
        }

        public static void start(Context context) {
            Intent intent = new Intent(context, PermissionActivity.class);
            // Needed because the context passed in is an Application, not an Activity, so the
            // activity has to start in a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
