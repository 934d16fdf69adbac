/*
 * Carries application-wide settings read from JSON with Jackson: a market id, a flag for falling
 * back to a web page for updates, an image prefix and a set of URL strings. Unknown keys are
 * ignored. Null strings are left out when the object is serialized, so a round trip keeps only the
 * values that were present.
 */
package com.selmerex.internal.update;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonSerialize(include= JsonSerialize.Inclusion.NON_NULL)
public class ApplicationSettings {

    /**
     * Starts at 23 and keeps that value when nothing overwrites it. There is no setter, so code
     * can read this value but not change it.
     */
    private int marketId = 23;
    /**
     * Defaults to false when the JSON omits it, because it is a primitive.
     */
    private boolean fallbackForUpdateViaWebPage;
    /**
     * This and each URL field below stays null when its key is absent. Readers must handle null.
     */
    private String imagePrefix;
    private String urlAboutUs;
    private String urlTerms;
    private String urlFBWeb;
    private String urlTwitterWeb;
    private String urlYTWeb;
    private String urlPrivacy;
    private String urlRSS;
    private String urlInsta;
    private String prognozzerUrl;

    public int getMarketId() {
        return marketId;
    }

    public boolean isFallbackForUpdateViaWebPage() {
        return fallbackForUpdateViaWebPage;
    }

    public void setFallbackForUpdateViaWebPage(boolean fallbackForUpdateViaWebPage) {
        this.fallbackForUpdateViaWebPage = fallbackForUpdateViaWebPage;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public void setImagePrefix(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }

    public String getUrlAboutUs() {
        return urlAboutUs;
    }

    public void setUrlAboutUs(String urlAboutUs) {
        this.urlAboutUs = urlAboutUs;
    }

    public String getUrlTerms() {
        return urlTerms;
    }

    public void setUrlTerms(String urlTerms) {
        this.urlTerms = urlTerms;
    }

    public String getUrlFBWeb() {
        return urlFBWeb;
    }

    public void setUrlFBWeb(String urlFBWeb) {
        this.urlFBWeb = urlFBWeb;
    }

    public String getUrlTwitterWeb() {
        return urlTwitterWeb;
    }

    public void setUrlTwitterWeb(String urlTwitterWeb) {
        this.urlTwitterWeb = urlTwitterWeb;
    }

    public String getUrlYTWeb() {
        return urlYTWeb;
    }

    public void setUrlYTWeb(String urlYTWeb) {
        this.urlYTWeb = urlYTWeb;
    }

    public String getUrlPrivacy() {
        return urlPrivacy;
    }

    public void setUrlPrivacy(String urlPrivacy) {
        this.urlPrivacy = urlPrivacy;
    }

    public String getUrlRSS() {
        return urlRSS;
    }

    public void setUrlRSS(String urlRSS) {
        this.urlRSS = urlRSS;
    }

    public String getUrlInsta() {
        return urlInsta;
    }

    public void setUrlInsta(String urlInsta) {
        this.urlInsta = urlInsta;
    }

    public String getPrognozzerUrl() {
        return prognozzerUrl;
    }

    public void setPrognozzerUrl(String prognozzerUrl) {
        this.prognozzerUrl = prognozzerUrl;
    }
}
