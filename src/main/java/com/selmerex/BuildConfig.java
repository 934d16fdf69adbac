package com.selmerex;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.mozzartsportke";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "ke";
    public static final boolean IS_HERMES_ENABLED = true;
    public static final boolean IS_NEW_ARCHITECTURE_ENABLED = false;
    public static final int VERSION_CODE = 5003;
    public static final String VERSION_NAME = "5.0.3";
    // Fields from default config: the image host and the menu links until the server's settings arrive.
    public static final String imagePrefix = "https://cdn.sportnews.example";
    public static final String urlAboutUs = "https://www.sportnews.example/about";
    public static final String urlFBWeb = "https://www.sportnews.example/social/facebook";
    public static final String urlInsta = "https://www.sportnews.example/social/instagram";
    public static final String urlPrivacy = "https://www.sportnews.example/privacy";
    public static final String urlRSS = "https://www.sportnews.example/rss";
    public static final String urlTerms = "https://www.sportnews.example/terms";
    public static final String urlTwitterWeb = "https://www.sportnews.example/social/twitter";
    public static final String urlYTWeb = "https://www.sportnews.example/social/youtube";
}
