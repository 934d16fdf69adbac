package com.selmerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selmerex.ui.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app starts as a launcher starts it (Application, DI graph, HomeActivity with its lists) while every server is down. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsAndShowsItsNoNetworkStateWithoutAServer() {
        System.setProperty("standin.offline", "1");
        try {
            SelmeRexApplication app = (SelmeRexApplication) RuntimeEnvironment.getApplication();
            assertNotNull(app.getApplicationComponent());
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
            assertEquals(HomeActivity.class.getName(), found.get(0).activityInfo.name);

            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher.setClass(app, HomeActivity.class)).setup().get();
            View root = home.getWindow().getDecorView();
            Screens.settle(root);
            assertTrue(Screens.texts(root).containsAll(List.of("All news", "Home", "Newest", "Most read", "Check your internet connection.")));
            assertNull(((RecyclerView) home.findViewById(R.id.categories)).getAdapter());
            assertNull(((RecyclerView) home.findViewById(R.id.content)).getAdapter());
            assertEquals(View.VISIBLE, home.findViewById(R.id.empty_view).getVisibility());
        } finally {
            System.clearProperty("standin.offline");
        }
    }
}
