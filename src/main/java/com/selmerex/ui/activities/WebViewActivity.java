/*
 * Shows one web page, passed by launch as an Intent extra, in a WebView with JavaScript, DOM
 * storage and pinch zoom without on-screen controls. The page is loaded from onResume only while
 * the WebView has no URL yet. After every page finishes, two scripts remove the first element with
 * class header-navigation and the first element with class footer.
 */
package com.selmerex.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.selmerex.R;

public class WebViewActivity extends RootActivity {
    private static final String URL = "URL";
    private WebView content;

    public static void launch(Activity context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // setSupportActionBar has just run, so the action bar is present and can show the up
        // arrow.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        content = findViewById(R.id.web_content);
        content.setPadding(0, 0, 0, 0);
        content.setWebChromeClient(new WebChromeClient());
        content.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Strip the site's own header and footer from the loaded page
                content.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByClassName('header-navigation')[0];" +
                        "head.parentNode.removeChild(head);})()");

                content.loadUrl("javascript:(function() { " +
                        "var head = document.getElementsByClassName('footer')[0];" +
                        "head.parentNode.removeChild(head);})()");
            }
        });
        content.getSettings().setLoadWithOverviewMode(true);
        content.getSettings().setPluginState(WebSettings.PluginState.ON);
        content.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        content.getSettings().setJavaScriptEnabled(true);
        content.getSettings().setAllowFileAccess(true);
        content.getSettings().setDomStorageEnabled(true);
        content.getSettings().setBuiltInZoomControls(true);
        content.getSettings().setDisplayZoomControls(false);

        // These setters exist only from the API levels checked, so older devices keep their
        // defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            content.getSettings().setMediaPlaybackRequiresUserGesture(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, http resources on an https page are blocked.
            content.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The given page loads once; coming back keeps the page the user went on to.
        if (content.getUrl() == null) {
            content.loadUrl(getIntent().getStringExtra(WebViewActivity.URL));
        }
    }
}
