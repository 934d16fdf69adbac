package com.selmerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.R;
import com.selmerex.Screens;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** Test helper for the article and comment screens: opens them, scrolls their lists, reads the stand-in's log. */
final class JobRows {

    private static final Path LOG = Paths.get("target/standin/requests.log");

    private JobRows() {
    }

    static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        settle(controller.get());
        return controller;
    }

    static void settle(Activity activity) {
        Screens.settle(activity.getWindow().getDecorView());
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.content);
    }

    /** Scrolls the list so row i is laid out, and returns its holder. */
    static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i);
    }

    /** The texts of every row, scrolling through the whole list. */
    static List<String> texts(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.addAll(Screens.texts(row(list, i).itemView));
        }
        return out;
    }

    /** The first row showing this text, or -1. */
    static int find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (Screens.texts(row(list, i).itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    static MenuItem menu(Activity activity, int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** What a pull on the list does: the gesture itself is the library's, so its listener is called. */
    static void pull(Activity activity) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.pull_to_refresh))).onRefresh();
        settle(activity);
    }

    static int logSize() throws Exception {
        return Files.exists(LOG) ? Files.readAllLines(LOG).size() : 0;
    }

    /** The requests the stand-in answered since the log had {@code from} lines ("METHOD host path status"). */
    static List<String> requestsSince(int from) throws Exception {
        List<String> out = new ArrayList<>();
        for (String line : Files.readAllLines(LOG).subList(from, logSize())) {
            out.add(line.substring(line.indexOf(' ') + 1));
        }
        return out;
    }

    /** Sets up data on the stand-in as another reader would (a POST to the news API). */
    static void post(String path, String json) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.sportnews.example/" + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("stand-in answered " + connection.getResponseCode());
        }
    }
}
