/*
 * Starts the video list screen from a given Context; the class adds nothing else to RootActivity.
 */
package com.selmerex.ui.activities;

import android.content.Context;
import android.content.Intent;

public class VideosListActivity extends RootActivity {

    public static void openActivity(Context context) {
        final Intent intent = new Intent(context, VideosListActivity.class);
        context.startActivity(intent);
    }

}
