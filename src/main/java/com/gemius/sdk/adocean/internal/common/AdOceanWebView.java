/*
 * Configures a WebView to show AdOcean HTML ads that may use MRAID. init turns on JavaScript, sets
 * the SDK user agent, a transparent background and two clients. loadHtmlWithMraid passes markup
 * through inlineMraidJs and withZeroMargins before loading it. MraidWebViewClient answers requests
 * for mraid.js from MraidController's local copy and stores hit-domain URLs in the cookie config.
 * Once the user has touched the view, it sends navigation to an outside app. The flags touched,
 * cleared and sizeInitialized are set by the view's own callbacks and read elsewhere, so resize
 * reports, page-finished events and link opening depend on what happened before.
 */
package com.gemius.sdk.adocean.internal.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gemius.sdk.adocean.internal.mraid.MraidController;
import com.gemius.sdk.adocean.internal.mraid.MraidHost;
import com.gemius.sdk.internal.Dependencies;
import com.gemius.sdk.internal.communication.UserAgentBuilder;
import com.gemius.sdk.internal.communication.cookie.CookieHelper;
import com.gemius.sdk.internal.config.Config;
import com.gemius.sdk.internal.utils.DisplayUtils;
import com.gemius.sdk.internal.utils.SDKLog;
import com.gemius.sdk.internal.utils.Size;
import com.gemius.sdk.internal.utils.Utils;

import java.io.ByteArrayInputStream;
import java.net.URI;
import java.util.Map;
import java.util.regex.Pattern;

public class AdOceanWebView extends WebView {

    private static final String TAG = "AdWebView";

    public MraidHost.AdContainerSizeChangeListener sizeChangeListener;
    public OnPageFinishedListener pageFinishedListener;
    public OnWindowFocusChangedListener windowFocusListener;

    public AdOceanWebView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void loadData(String data, String mime, String encoding) {
        SDKLog.v(TAG, "Load data");
        super.loadData(data, mime, encoding);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        SDKLog.v(TAG, "Load data with base url " + baseUrl);
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        SDKLog.v(TAG, "Load " + url);
        super.loadUrl(url, additionalHttpHeaders);
    }

    @Override
    public void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);

        // The first call only marks the size as initialized, so the listener never hears the
        // starting size. Only later resizes reach it, converted from pixels to dp.
        if (sizeInitialized) {
            if (sizeChangeListener != null) {
                sizeChangeListener.onSizeChanged(DisplayUtils.pxToDp(getContext(), new Size(w, h)));
            }
        } else {
            sizeInitialized = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded before the WebView handles the event. shouldOverrideUrlLoading only sends URLs
        // to an outside app once this is true, and nothing in this class sets it back to false.
        touched = true;

        return super.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if(windowFocusListener != null) {
            windowFocusListener.onWindowFocusChanged(hasWindowFocus);
        }
    }

    public void clear() {
        // Set before loading the blank page so MraidWebViewClient.onPageFinished skips the
        // listener for about:blank. Nothing here resets it, so later page loads are not reported
        // either.
        cleared = true;
        loadUrl("about:blank");
    }

    public void callJavascript(final String script) {
        SDKLog.d("[JS call] " + script);
        // evaluateJavascript exists from KitKat on and returns the script's result, which is only
        // logged. Older versions run the script as a javascript: URL and get no result back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    SDKLog.d("[JS result] " + script + " -> "+value);
                }
            });
        } else {
            loadUrl("javascript:"+script);
        }
    }

    /**
     * Appends a script after the whole document, so margins and padding are zeroed only when the
     * parser reaches the end of the markup.
     */
    public final String withZeroMargins(String fullHtml) {
        String result = fullHtml;

        // zero margins and paddings
        result += "<script>document.body.style.margin='0';document.body.style.padding='0';</script>";

        return result;
    }

    @Override
    public void loadUrl(String url) {
        SDKLog.v(TAG, "Load " + url);
        super.loadUrl(url);
    }

    public void setPageFinishedListener(OnPageFinishedListener listener) {
        pageFinishedListener = listener;
    }

    public void setSizeChangeListener(MraidHost.AdContainerSizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }


    public void loadHtmlWithMraid(String baseUrl, String fullHtml) {
        String OUTPUT_ENCODING = "UTF-8";
        // mraid.js is inlined first and the margin script is appended after it. The HTML is then
        // loaded as UTF-8 under baseUrl so relative references resolve against it; no history URL
        // is given.
        loadDataWithBaseURL(baseUrl,
            withZeroMargins(inlineMraidJs(fullHtml)),
            "text/html", OUTPUT_ENCODING, null);
    }

    public final String inlineMraidJs(String originalHtml) {
        final int ANDROID_WEBKIT_VERSION_HONEYCOMB = Build.VERSION_CODES.HONEYCOMB;
        // Matches an opening tag such as <script src="mraid.js"> with any spacing between its
        // parts, but only when the value is in double quotes.
        final Pattern PATTERN_MRAID_JS = Pattern.compile("<\\s*script\\s+src\\s*=\\s*\"\\s*mraid.js\\s*\"\\s*>");

        String result = originalHtml;
        // Below Honeycomb the first matching tag becomes <script> followed by the script source,
        // so the page's own closing tag ends the inlined code. On newer versions the tag is left
        // alone and the file request is answered by MraidWebViewClient.shouldInterceptRequest.
        if (Build.VERSION.SDK_INT < ANDROID_WEBKIT_VERSION_HONEYCOMB) {
            Log.v(TAG, "Inlining mraid.js script");
            result = PATTERN_MRAID_JS.matcher(originalHtml).replaceFirst("<script>" + MraidController.getMraidJs(getContext()));
        }
        return result;
    }

    public void setWindowFocusListener(OnWindowFocusChangedListener windowFocusListener) {
        this.windowFocusListener = windowFocusListener;
    }

    public final void init(Context context) {
        // Runs before the rest of the setup and is given the application context rather than the
        // view's context.
        Dependencies.init(context.getApplicationContext());

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUserAgentString(UserAgentBuilder.getUserAgentMainThread(getContext()));
        // Offscreen pre-raster, available from Android M, lets the WebView draw its content while
        // it is not yet on screen.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            settings.setOffscreenPreRaster(true);
        }

        setWebChromeClient(new ConsoleWebChromeClient());

        setWebViewClient(new MraidWebViewClient());

        // A fully transparent background, so the host layout shows through around the ad.
        setBackgroundColor(Color.TRANSPARENT);

        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);


        // setAcceptThirdPartyCookies exists from Lollipop on; it lets this view store cookies set
        // by domains other than the page's own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // allow third party cookies
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
    }

    // internal vars

    public boolean touched = false;
    /**
     * True after clear(); it stops the page-finished listener from being called.
     */
    public boolean cleared;

    /**
     * Stays false until the first onSizeChanged call, which only sets it.
     */
    public boolean sizeInitialized = false;

    // listeners

    public interface OnPageFinishedListener {
        void onPageFinished();
    }

    public interface OnWindowFocusChangedListener {
        void onWindowFocusChanged(boolean hasFocus);
    }

    // web views

    public class MraidWebViewClient extends WebViewClient {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // return mraid.js to webview
            if (url.endsWith("mraid.js")) {
                SDKLog.v(TAG, "Returning local mraid.js for " + url);

                return createMraidJsResponse();
            }

            // look for hit domain cookies
            try {
                final URI uri = URI.create(url);
                if (CookieHelper.isHitDomainUri(uri)) {
                    Config.get().getCookieHelperConfig().setHitDomain(uri, false);
                }
            } catch (Exception ignore) {
            }

            return super.shouldInterceptRequest(view, url);
        }

        /**
         * Same handling as the String overload; newer WebViews call this form and older ones the
         * String form.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            final Uri url = request.getUrl();

            final String urlString = url.toString();
            // return mraid.js to webview
            if (urlString.endsWith("mraid.js")) {
                SDKLog.v(TAG, "Returning local mraid.js for " + url);

                return createMraidJsResponse();
            }

            // look for hit domain cookies
            try {
                final URI uri = URI.create(urlString);
                if (CookieHelper.isHitDomainUri(uri)) {
                    Config.get().getCookieHelperConfig().setHitDomain(uri, false);
                }
            } catch (Exception ignore) {
            }

            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            SDKLog.v(TAG, "Load resource " + url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            SDKLog.v(TAG, "Page finished: " + url);
            // Skipped after clear(), so loading about:blank is not reported as the ad page
            // finishing.
            if (!cleared && pageFinishedListener != null) {
                pageFinishedListener.onPageFinished();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            SDKLog.v(TAG, "Page started: " + url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            SDKLog.v(TAG, "Should override");

            // Before any touch, returning false lets the WebView load the URL in place. After a
            // touch, the URL is opened by an outside app and the WebView stays on the ad.
            if (touched) {
                Utils.sendOpenUrlIntent(view.getContext(), url);
                return true;
            }

            return false;
        }

        public final WebResourceResponse createMraidJsResponse() {
            final String MRAID_JS_CONTENT_TYPE = "text/javascript";
            final String MRAID_JS_OUTPUT_ENCODING = "UTF-8";

            // With no script available the stream stays null, so the response has no body; the log
            // calls this a 404.
            ByteArrayInputStream mraidJs = null;
            String content = MraidController.getMraidJs(getContext());
            if (content != null) {
                mraidJs = new ByteArrayInputStream(content.getBytes());
            } else {
                SDKLog.d(TAG, "createMraidJsResponse()    returning a 404");
            }
            return new WebResourceResponse(MRAID_JS_CONTENT_TYPE,
                    MRAID_JS_OUTPUT_ENCODING, mraidJs);
        }
    }

    public class ConsoleWebChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            // Each console level is logged through SDKLog at a matching priority. Returning false
            // marks the message as not handled, so the WebView may still apply its default
            // handling.
            final String formattedMessage = formatMessage(consoleMessage);
            switch (consoleMessage.messageLevel()) {
                case TIP:
                    SDKLog.i(formattedMessage);
                    break;
                case LOG:
                case DEBUG:
                    SDKLog.d(formattedMessage);
                    break;
                case WARNING:
                    SDKLog.w(formattedMessage);
                    break;
                case ERROR:
                    SDKLog.e(formattedMessage);
                    break;
            }

            return false;
        }

        public final String formatMessage(ConsoleMessage consoleMessage) {
            // Produces "[JS] source:line - message", or just "[JS] message" when the console gives
            // no source id.
            String msg = "[JS] ";

            // source file info
            final String fileName = consoleMessage.sourceId();
            if (fileName != null && !fileName.isEmpty()) {
                msg += consoleMessage.sourceId() + ":" + consoleMessage.lineNumber() + " - ";
            }
            msg += consoleMessage.message();

            return msg;
        }
    }
}
