/*
 * Sets up process-wide state when the app starts: it picks a default Locale from string resources,
 * turns on Gemius SDK logging and vector resources, installs a default font through ViewPump and
 * Calligraphy, and starts OneSignal push. Only then does it build the Dagger component that other
 * code reads through getApplicationComponent. The locale is set first because the static date
 * formatters in MozzartDateObject and TimeAgo read the static locale field when their classes
 * load.
 */
package com.selmerex;

import android.app.Application;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.gemius.sdk.Config;
import com.selmerex.internal.component.DaggerSelmeRexComponent;
import com.selmerex.internal.component.SelmeRexComponent;
import com.selmerex.internal.module.HttpClientModule;
import com.selmerex.internal.module.RepositoriesModule;
import com.selmerex.internal.module.UIPresentersModule;
import com.selmerex.ui.features.SportUpdateConfigFeature;
import com.onesignal.OneSignal;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import java.util.Locale;

public class SelmeRexApplication extends Application {

    protected SelmeRexComponent applicationComponent;
    /**
     * Null until setUpLocale runs in onCreate; MozzartDateObject and TimeAgo copy it into their
     * static formatters, so a later change does not reach them.
     */
    public static Locale locale;

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before anything else so that both the locale field and Locale.getDefault are set
        // before any other code can read them.
        setUpLocale();

        Config.setLoggingEnabled(true);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/ProximaNova-Regular_WS.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()))
                .build());


        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Built last, so getApplicationComponent returns null if it is called before onCreate
        // reaches this line.
        buildApplicationComponent();

    }

    private void buildApplicationComponent() {
        applicationComponent = DaggerSelmeRexComponent
                .builder()
                .httpClientModule(new HttpClientModule())
                .repositoriesModule(new RepositoriesModule())
                .uIPresentersModule(new UIPresentersModule(this,
                        new SportUpdateConfigFeature()))
                .build();
    }

    public SelmeRexComponent getApplicationComponent() {
        return applicationComponent;
    }

    private void setUpLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, Locale.Builder joins the language, region and script resources;
            // it throws IllformedLocaleException if any of them is not well-formed.
            locale = new Locale.Builder().setLanguage(getString(R.string.language)).setRegion(getString(R.string.region)).setScript(getString(R.string.script)).build();
        } else {
            // Locale.Builder is absent below API 21, so this scans the available locales for a
            // matching ISO3 language and region with an empty variant; the loop does not break, so
            // the last match wins.
            for (Locale localeEl : Locale.getAvailableLocales()) {
                if (localeEl.getISO3Language().equals(getString(R.string.iso3_language)) && localeEl.getCountry().equals(getString(R.string.region)) && localeEl.getVariant().equals(""))
                    locale = localeEl;
            }
        }
        // Falls back to a single-tag locale when the scan found no match.
        if (locale == null) {
            locale = new Locale(getString(R.string.locale));
        }
        // Sets the process default, which MozzartDateDeserializer captures when it is constructed.
        Locale.setDefault(locale);
    }

}
