/*
 * Turns a timestamp into a short relative label. Under an hour it gives a minute count from plural
 * resources, under a day an hour count, under two days the yesterday string, and beyond that a
 * dd.MMM HH:mm date in the app locale.
 */
package com.selmerex.dto.date;

import android.content.Context;
import android.content.res.Resources;

import com.selmerex.SelmeRexApplication;
import com.selmerex.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgo {

    private static final SimpleDateFormat format = new SimpleDateFormat("dd.MMM HH:mm", SelmeRexApplication.locale);

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time, Context context) {

        // Values below 10^12 are taken as seconds: 1,600,000,000 becomes 1,600,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = new Date().getTime();

        // Future or non-positive times return null, so callers must handle a null label.
        if (time > now || time <= 0) {
            return null;
        }

        final long diff = now - time;
        // Minute counts stay between 0 and 58. For example, a diff of 90 minutes fails this test
        // and reaches the hour branch: 5,400,000 / 3,600,000 = 1 hour.
        if (diff < 59 * MINUTE_MILLIS) {
            Resources resources = context.getResources();
            return resources.getQuantityString(R.plurals.minutes, (int) diff / MINUTE_MILLIS, (int) diff / MINUTE_MILLIS);
        } else if (diff < 24 * HOUR_MILLIS) {
            Resources resources = context.getResources();
            return resources.getQuantityString(R.plurals.hours, (int) diff / HOUR_MILLIS, (int) diff / HOUR_MILLIS);
        } else if (diff < 48 * HOUR_MILLIS) {
            return context.getString(R.string.yesterday);
        } else {
            return format.format(new Date(time));
        }
    }

}
