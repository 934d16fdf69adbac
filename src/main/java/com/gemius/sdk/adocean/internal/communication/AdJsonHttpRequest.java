/*
 * Builds the ad request URL and turns the ad server's JSON reply into an AdResponse. getUrl
 * prefers a preview URI over the one from the wrapped AdRequest, and both are built from the same
 * millisecond timestamp. parseResponse reads the stream as text and feeds every entry of the "ads"
 * array through parseAd and its helpers into one AdResponse.Builder. It then takes a hit domain
 * from the built response's hit URLs and stores it in the cookie config. Most single fields are
 * optional and are skipped quietly when missing or unparsable. A missing "ads" array, or an
 * unreadable format on an ad with content, fails the request.
 */
package com.gemius.sdk.adocean.internal.communication;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.gemius.sdk.adocean.internal.common.AdType;
import com.gemius.sdk.adocean.internal.communication.AdResponse.Builder;
import com.gemius.sdk.adocean.internal.preview.PreviewSettings;
import com.gemius.sdk.internal.communication.HTTPClient;
import com.gemius.sdk.internal.communication.HttpRequest;
import com.gemius.sdk.internal.communication.RequestException;
import com.gemius.sdk.internal.config.Config;
import com.gemius.sdk.internal.utils.SDKLog;
import com.gemius.sdk.internal.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdJsonHttpRequest extends HttpRequest<AdResponse> {
    public final AdRequest request;

    public AdJsonHttpRequest(HTTPClient httpClient, AdRequest request) {
        super(httpClient);
        this.request = request;
    }

    @Override
    public URL getUrl(Context context) throws RequestException, MalformedURLException {
        final long timestamp = System.currentTimeMillis();
        Uri url = PreviewSettings.getPreviewRequestUri(timestamp);
        // PreviewSettings is asked first, and only when it has no URI is the normal emitter URI
        // built from the AdRequest. If both are null, the request fails before anything is sent.
        if (url == null) {
            url = request.getUri(timestamp);
        }
        if (url == null) {
            throw new RequestException("Error in HTTP request: Emitter URL null.");
        }
        return new URL(url.toString());
    }

    @Override
    public AdResponse parseResponse(InputStream stream) throws RequestException {
        String jsonStr;
        try {
            jsonStr = Utils.convertStreamToString(stream);
            // try parse the string to get JSON
            if (jsonStr != null && !TextUtils.isEmpty(jsonStr)) {
                try {
                    Builder adResponseBuilder = new Builder();

                    JSONObject json = new JSONObject(jsonStr);

                    parseAds(adResponseBuilder ,json);
                    final AdResponse adResponse = adResponseBuilder.build();
                    // Runs on the built response, so the hit domain comes from the final hit URLs
                    // after all ads are parsed.
                    setHitDomainFromUrls(adResponse);
                    return adResponse;
                } catch (JSONException e) {
                    SDKLog.w("Invalid ad json:\n" + jsonStr);
                    throw new RequestException("Error while parsing ad definition", e);
                }
            } else {
                SDKLog.e("RequestJsonAd", " ServiceHandler : Couldn't get any data: " + jsonStr);
                return null;
            }
        } catch (IOException e) {
            throw new RequestException("Could not get content", e);
        } finally {
            Utils.closeQuietly(stream);
        }
    }

    /**
     * Uses the first hit URL that parses, trying onLoaded, then onVisible, then onClose. Only
     * scheme and host are kept, joined with "://", so port, path and query are dropped. If none
     * parses, the config is left unchanged.
     */
    public final void setHitDomainFromUrls(AdResponse response) {
        // prefer load hit, then visible, then close

        URI u = toUri(response.getHitUrlOnLoaded());
        if (u == null) u = toUri(response.getHitUrlOnVisible());
        if (u == null) u = toUri(response.getHitUrlOnClose());
        // if one of them is there
        if (u != null) {
            // plug in hit domain
            String hitDomain = u.getScheme() + "://" + u.getHost();
            Config.get().getCookieHelperConfig().setHitDomain(hitDomain, false);
        }
    }

    /**
     * Any parse failure returns null, so setHitDomainFromUrls just moves on to the next URL. The
     * placeholder is set to 0 because only scheme and host are read afterwards.
     */
    public final URI parseUri(String string) {
        try {
            // fill in '[TIMESTAMP]'
            return URI.create(string.replace("[TIMESTAMP]", "0"));
        } catch (Exception e) {
            return null;
        }
    }

    public final URI toUri(Uri uri) {
        if (uri == null) return null;
        else return parseUri(uri.toString());
    }

    // --- response parsing ---

    public final void parseAds(Builder responseBuilder, JSONObject responseJson) throws RequestException, JSONException {
        // A missing "ads" array throws JSONException, which parseResponse turns into a
        // RequestException. Every entry is written into the same builder.
        JSONArray ads = responseJson.getJSONArray("ads");
        for (int i=0; i<ads.length(); i++) {
            parseAd(responseBuilder, ads.getJSONObject(i));
        }
    }

    /**
     * Reads code and ad unit first, then url and baseUrl, because the format step only throws when
     * code or url was found and needs them already set. Blank url and baseUrl strings are turned
     * into null before Uri.parse, and any failure in those steps is ignored.
     */
    public static void parseAd(Builder responseBuilder, JSONObject jsonResponse) throws RequestException, JSONException {
        // parse the code fields
        parseCode(responseBuilder, jsonResponse);

        // parse url field
        try {
            String url = jsonResponse.getString("url");
            if (TextUtils.isEmpty(url.trim())) {
                url = null;
            }
            responseBuilder.setDataUrl(Uri.parse(url));
        } catch (Exception ignored) {
        }
        // parse baseUrl
        try {
            String baseUrl = jsonResponse.getString("baseUrl");
            if (TextUtils.isEmpty(baseUrl.trim())) {
                baseUrl = null;
            }
            responseBuilder.setBaseUrl(Uri.parse(baseUrl));
        } catch (Exception ignored) {
        }
        // parse format: type, width, height
        try {
            parseFormat(responseBuilder, jsonResponse.getJSONObject("format"));
        } catch (Exception e) {
            // An ad with neither code nor url may lack a readable format without failing the
            // request.
            if (responseBuilder.getData() != null || responseBuilder.getDataUrl() != null) {
                throw new RequestException("Response error: cannot read format->type JSON field", e);
            }
        }
        // parse hitUrls (onClose, onOpen, onLoaded, onVisible)
        if (jsonResponse.has("hitUrls")) {
            parseHitUrls(responseBuilder, jsonResponse.getJSONObject("hitUrls"));
        }
    }

    public static void parseCode(Builder responseBuilder, JSONObject responseJson) {
        // parse code
        try {
            // The code field as text; a blank value is stored as null.
            String data = responseJson.getString("code");
            if (TextUtils.isEmpty(data.trim())) {
                data = null;
            }
            responseBuilder.setData(data);
        } catch (Exception ignored) {
        }

        // parse ad unit (hint for AdMob id)
        try {
            // When code is an object holding adUnit, that value becomes the AdMob ad unit id, with
            // a blank value stored as null. When code is plain text, this lookup throws and the
            // exception is ignored.
            JSONObject codeJson = responseJson.getJSONObject("code");
            String adMobAdUnitId = codeJson.getString("adUnit"); // can exists {code:{adUnit:..}}
            if (TextUtils.isEmpty(adMobAdUnitId.trim())) {
                adMobAdUnitId = null;
            }
            responseBuilder.setAdMobAdUnitId(adMobAdUnitId);
        } catch (Exception ignore) {
        }
    }


    public static void parseFormat(Builder responseBuilder, JSONObject jsonResponseFormat) throws JSONException {
        final String type = jsonResponseFormat.getString("type");
        // An unknown type string sets no type. Width and height are read separately, and each is
        // skipped when missing or not a number.
        switch (type) {
            case "empty":
                responseBuilder.setType(AdType.EMPTY);
                break;
            case "billboard":
                responseBuilder.setType(AdType.BILLBOARD);
                break;
            case "interstitial":
                responseBuilder.setType(AdType.INTERSTITIAL);
                break;
            case "googleAdMob":
                responseBuilder.setType(AdType.GOOGLE_ADMOB);
                break;
        }

        try { responseBuilder.setWidth(jsonResponseFormat.getInt("width")); } catch (Exception ignored) {}
        try { responseBuilder.setHeight(jsonResponseFormat.getInt("height")); } catch (Exception ignored) {}
    }

    /**
     * Each hit URL key is optional. A present onOpen that is not an object throws JSONException,
     * which fails the whole parse.
     */
    public static void parseHitUrls(Builder responseBuilder, JSONObject jsonHitUrls) throws JSONException {
        // onVisible
        if (jsonHitUrls.has("onVisible")) {
            String url = jsonHitUrls.getString("onVisible");
            try {
                responseBuilder.setHitUrlOnVisible(Uri.parse(url));
            } catch (Exception ignore) {
            }
        }
        // onLoaded
        if (jsonHitUrls.has("onLoaded")) {
            String url = jsonHitUrls.getString("onLoaded");
            try {
                responseBuilder.setHitUrlOnLoaded(Uri.parse(url));
            } catch (Exception ignore) {
            }
        }
        // onOpen
        if (jsonHitUrls.has("onOpen")) {
            parseOnOpenUrls(responseBuilder, jsonHitUrls.getJSONObject("onOpen"));
        }
        // onClose
        if (jsonHitUrls.has("onClose")) {
            String url = jsonHitUrls.getString("onClose");
            try {
                responseBuilder.setHitUrlOnClose(Uri.parse(url));
            } catch (Exception ignore) {
            }
        }
    }

    public static void parseOnOpenUrls(Builder responseBuilder, JSONObject jsonOnOpenUrls) throws JSONException {
        // The key "default" sets the default open hit URL, and every other key is passed on as a
        // scheme name with its URL. For example, {"default": d, "tel": t} sets d as the default
        // and t for scheme tel.
        Iterator<String> iter = jsonOnOpenUrls.keys();
        while (iter.hasNext()) {
            final String key = iter.next();
            final String url = jsonOnOpenUrls.getString(key);
            try {
                final Uri uri = Uri.parse(url);

                if (key.equals("default")) {
                    responseBuilder.setDefaultOnOpenHitUrl(uri);
                } else {
                    responseBuilder.setOnOpenHitUrlForScheme(key, uri);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
