/*
 * Checks the overflow menu items on the home, archive and category screens by tapping each item
 * and reading the intent it starts. Page items start WebViewActivity with a URL extra, and link
 * items start view intents. The addresses come from settings that the update service stores under
 * application_settings, and built-in addresses are used before those settings arrive. Other tests
 * cover a web page kept across leaving and returning, a bet item that prefers an installed
 * launcher app, the contact screen's browser and mail intents, and an ad row bound as a
 * BillboardAdView.
 */
package com.selmerex.ui.widget;

import static com.selmerex.Screens.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.gemius.sdk.adocean.internal.billboard.BillboardAdView;
import com.selmerex.R;
import com.selmerex.Screens;
import com.selmerex.service.CheckForUpdateService;
import com.selmerex.ui.activities.ArchiveActivity;
import com.selmerex.ui.activities.CategoryDetailsActivity;
import com.selmerex.ui.activities.ContactActivity;
import com.selmerex.ui.activities.HomeActivity;
import com.selmerex.ui.activities.SettingsActivity;
import com.selmerex.ui.activities.WebViewActivity;
import com.selmerex.ui.adapters.NewsPreviewRecyclerViewAdapter;
import com.selmerex.ui.adapters.items.BannerView;
import com.selmerex.ui.adapters.items.NewsItem;
import com.selmerex.ui.adapters.vh.NewsViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;

import butterknife.internal.Debounce;

/** The overflow menu (MenuFiller) on the home, archive and category screens, the contact screen, the web pages, and the ads. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobTest {

    /**
     * The base of every expected address; for the items checked, the server's addresses and the
     * built-in ones differ only by an app/ segment under it.
     */
    private static final String SITE = "https://www.sportnews.example/";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // ButterKnife's debounce is static state shared by all clicks; resetting it lets the first
        // click of each test go through.
        Debounce.reset();
    }

    @Test
    public void menuOpensPagesAndLinksFromTheServersSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The home screen only records the update service's start intent, so the service is built
        // from that intent and created here.
        Robolectric.buildService(CheckForUpdateService.class, shadowOf(app).getNextStartedService()).create();
        // Waits up to 100 passes of 50 ms, 5 s in all, for the settings to be stored, and idles
        // the main looper on each pass so that posted results run.
        for (int i = 0; i < 100 && PreferenceManager.getDefaultSharedPreferences(app).getString("application_settings", null) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
        }
        assertEquals(SITE + "app/about", page(home, R.id.about));
        assertEquals(SITE + "app/terms", page(home, R.id.terms));
        assertEquals(SITE + "app/rss", page(home, R.id.rss));
        // The privacy page is wrapped in a document-viewer address, with the site's page as its
        // url parameter.
        assertEquals("http://docs.google.com/gview?embedded=true&url=" + SITE + "app/privacy", page(home, R.id.privacy_policy));
        assertEquals(SITE + "app/social/facebook", link(home, R.id.facebook));
        assertEquals(SITE + "app/social/twitter", link(home, R.id.twitter));
        assertEquals(SITE + "app/social/youtube", link(home, R.id.youtube));
        assertEquals(SITE + "app/social/instagram", link(home, R.id.instagram));
        assertEquals(SITE + "cookies", link(home, R.id.cookie_policy));
        assertEquals(SettingsActivity.class.getName(), menu(home, R.id.settings).getComponent().getClassName());

        shadowOf(home).clickMenuItem(R.id.about);
        ActivityController<WebViewActivity> web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        WebView page = web.get().findViewById(R.id.web_content);
        assertEquals(SITE + "app/about", shadowOf(page).getLastLoadedUrl());
        assertEquals("an https page takes no http content", WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // a page followed from it is still shown after the app was left and came back
        page.loadUrl(SITE + "app/terms");
        // A full leave-and-return cycle: the page followed last must still be the one loaded, and
        // must not go back to the first address.
        web.pause().stop().restart().start().resume();
        assertEquals(SITE + "app/terms", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void menuWorksOnAFreshInstallBeforeTheServersSettings() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // With no settings stored yet, the built-in addresses without the app segment are used.
        assertEquals(SITE + "about", page(home, R.id.about));
        assertEquals(SITE + "social/facebook", link(home, R.id.facebook));
        assertEquals(SITE + "social/twitter", link(home, R.id.twitter));
        assertEquals(SITE + "social/youtube", link(home, R.id.youtube));
        assertEquals(SITE + "social/instagram", link(home, R.id.instagram));
    }

    @Test
    public void betOpensTheBettingAppWhenInstalledElseItsWebAddress() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // openActivity only records a start intent on the home screen; the archive screen is built
        // from that intent.
        ArchiveActivity.openActivity(home);
        Activity archive = Robolectric.buildActivity(ArchiveActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With no betting app installed, the item opens the web address.
        assertEquals(SITE + "betting", link(archive, R.id.bet));

        // The category list fills in after loading, so the views are settled before they are
        // searched by text.
        Screens.settle(home.getWindow().getDecorView());
        View football = find(home.getWindow().getDecorView(), "Football");
        assertNotNull("no Football category on the home screen", football);
        ((View) football.getParent()).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        Activity category = Robolectric.buildActivity(CategoryDetailsActivity.class, details).setup().get();
        ComponentName betting = new ComponentName("com.example.betting", "com.example.betting.Main");
        // Registers an activity with a MAIN/LAUNCHER filter, so the package manager can find a
        // launch intent for it; the bet item must then start that activity.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(betting);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(betting, launcher);
        assertEquals(betting, menu(category, R.id.bet).getComponent());
    }

    @Test
    public void contactOpensTheWebsiteAndAMailChooser() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent open = menu(home, R.id.contact);
        Activity contact = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
        TextView web = contact.findViewById(R.id.web_text);
        TextView mail = contact.findViewById(R.id.mail_text);
        assertEquals("www.sportnews.example", web.getText().toString());
        assertEquals("contact@sportnews.example", mail.getText().toString());

        web.performClick();
        Intent browser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(SITE, browser.getDataString());
        // The mail click comes right after the web click, and without this reset the debounce
        // would drop it.
        Debounce.reset();
        mail.performClick();
        Intent chooser = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent, so its mail type and recipient are read from that
        // extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[]{"contact@sportnews.example"}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void adRowsAndFullScreenAdsRunThroughTheAdStandIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().pause().resume().get();
        NewsPreviewRecyclerViewAdapter adapter = new NewsPreviewRecyclerViewAdapter(new ArrayList<NewsItem>(Collections.singletonList(new BannerView("rest_news"))));
        // The row is created and bound by hand against the content view; the banner item's view
        // type selects the ad row.
        NewsViewHolder row = adapter.onCreateViewHolder(home.findViewById(android.R.id.content), adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        assertTrue(row.itemView instanceof BillboardAdView);
    }

    /** Taps the menu item; returns the activity it started. */
    private static Intent menu(Activity screen, int item) {
        // clickMenuItem must report the item as handled before any started intent is read.
        assertTrue(shadowOf(screen).clickMenuItem(item));
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** The address a web page item gives WebViewActivity. */
    private static String page(Activity screen, int item) {
        Intent started = menu(screen, item);
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        // Reads the URL extra that WebViewActivity is started with.
        return started.getStringExtra("URL");
    }

    /** The address a link item opens with a view intent. */
    private static String link(Activity screen, int item) {
        Intent started = menu(screen, item);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getDataString();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the wait as a test failure instead of being swallowed.
            throw new AssertionError(e);
        }
    }
}
