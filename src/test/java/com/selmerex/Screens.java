package com.selmerex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selmerex.ui.activities.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import rx.plugins.RxJavaHooks;

/**
 * Test helper: opens screens, lets the app's background work land on the main thread, reads what a
 * screen and its lists show, and reads the stand-in's request log.
 */
public final class Screens {

    private Screens() {
    }

    /** Rx actions scheduled on background threads (the app's network calls) that have not finished yet. */
    private static final AtomicInteger running = new AtomicInteger();

    static {
        RxJavaHooks.setOnScheduleAction(action -> {
            running.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    running.decrementAndGet();
                }
            };
        });
    }

    /**
     * Idles the main looper until no background work is running and the shown texts have stopped
     * changing for a moment (network answers arrive on io threads, then on the main looper).
     */
    public static void settle(View root) {
        String last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = texts(root).toString();
            if (!now.equals(last) || running.get() > 0) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 300) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** The texts of the visible views, in tree order, the toolbar's title included. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof Toolbar && ((Toolbar) view).getTitle() != null) {
            out.add(((Toolbar) view).getTitle().toString());
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) out.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static String shown(Activity a) {
        return texts(root(a)).toString();
    }

    /** The first visible TextView showing exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest ancestor that listens for clicks (a list row). */
    public static void tap(View v) {
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void touch(View v, int action, float x) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle(root(c.get()));
        return c;
    }

    public static ActivityController<HomeActivity> launch() {
        return open(HomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    public static RecyclerView list(Activity a) {
        return a.findViewById(R.id.content);
    }

    /** Scrolls the list so row i is laid out, and returns its holder. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(i);
    }

    /** Each row's texts, joined by " | ", scrolling the list through all of its rows. */
    public static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.add(String.join(" | ", texts(row(list, i).itemView)));
        }
        return out;
    }

    /** The first row showing exactly this text, or -1. */
    public static int findRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i).itemView).contains(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Scrolls the list to the first row showing this text and taps that row. */
    public static void tapRow(RecyclerView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                tap(row(list, i).itemView);
                return;
            }
        }
        throw new AssertionError(text + " not in " + rows);
    }

    public static MenuItem menu(Activity a, int id) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    /** Taps the toolbar's search, which opens its field. */
    public static void openSearch(Activity a) {
        menu(a, R.id.search).expandActionView();
        settle(root(a));
    }

    /** Opens the toolbar's search and types the query. */
    public static void search(Activity a, String query) {
        openSearch(a);
        ((SearchView) menu(a, R.id.search).getActionView()).setQuery(query, false);
        settle(root(a));
    }

    /**
     * Pulls the list down. The gesture starts the spinner; the spinner's end, which would call the
     * screen's refresh listener, needs a drawn frame that Robolectric does not make, so the
     * listener the screen set is called here.
     */
    public static void pull(Activity a) throws Exception {
        SwipeRefreshLayout srl = a.findViewById(R.id.pull_to_refresh);
        long t = SystemClock.uptimeMillis();
        int x = srl.getWidth() / 2;
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            srl.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        assertTrue("the pull shows the spinner", srl.isRefreshing());
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        settle(root(a));
    }

    /** Where the stand-in's request log ends now. */
    public static long mark() {
        return log().length;
    }

    /** The requests that reached the stand-in since mark, one "time METHOD host path status" a line. */
    public static String requests(long mark) {
        byte[] b = log();
        return new String(b, (int) mark, b.length - (int) mark, StandardCharsets.UTF_8);
    }

    private static byte[] log() {
        Path log = Paths.get(System.getProperty("standin.log"));
        try {
            return Files.exists(log) ? Files.readAllBytes(log) : new byte[0];
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }

    /** Sets up data on the stand-in as another reader would (a POST to the news API). */
    public static void post(String path, String json) throws Exception {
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
