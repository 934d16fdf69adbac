/*
 * Finds the launcher activity declared in the manifest and starts it with Robolectric on a screen
 * of the configured size. It then prints the Application class, the activity class and each text
 * Screens.texts finds in the settled view tree. Launch runs it as the body of its start command,
 * so the only failure it reports on its own is a manifest without a launcher activity.
 */
package com.selmerex.launch;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selmerex.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Starts the app as a phone's launcher would: the Application from the manifest, then its MAIN/LAUNCHER activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the query to this app's own activities.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        assertFalse("no launcher activity in the manifest", found.isEmpty());
        // If several activities match, the first one is started.
        String name = found.get(0).activityInfo.name;
        intent.setClassName(app, name);
        // setup() takes the activity through creation to a resumed, visible state. asSubclass
        // fails if the manifest names a class that isn't an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // Pending work is settled first so the printed texts reflect the laid-out screen.
        Screens.settle(activity.getWindow().getDecorView());
        System.out.println("application: " + app.getClass().getName());
        System.out.println("activity:    " + activity.getClass().getName());
        for (String text : Screens.texts(activity.getWindow().getDecorView())) System.out.println("screen: " + text);
    }
}
