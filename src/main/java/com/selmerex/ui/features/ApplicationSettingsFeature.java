/*
 * Loads the application settings once, in the constructor, from the repository. If the repository
 * returns null, it falls back to a settings object filled by reflection from BuildConfig constants
 * with the same names. The result is kept for the object's lifetime; getSettings returns it, and
 * the banner id is chosen from its market id.
 */
package com.selmerex.ui.features;

import android.util.Log;

import com.selmerex.BuildConfig;
import com.selmerex.internal.network.Dump;
import com.selmerex.internal.update.ApplicationSettings;
import com.selmerex.repository.entities.ApplicationConfigRepository;

import java.lang.reflect.Field;

import javax.inject.Inject;

import rx.Observable;

public class ApplicationSettingsFeature {

    private final ApplicationSettings applicationSettings;

    @Inject
    public ApplicationSettingsFeature(ApplicationConfigRepository repository) {
        // just evaluates the repository call immediately and toBlocking().first() returns
        // synchronously, so the read happens on whichever thread constructs this object.
        this.applicationSettings = Observable.just(repository.getApplicationSettings())
                .map(this::forNullValueProvideDefault)
                .toBlocking()
                .first();
    }


    public ApplicationSettings getSettings() {
        return this.applicationSettings;
    }

    /**
     * If reflection fails, the error is logged and settings stays null, so getSettings then
     * returns null.
     */
    private ApplicationSettings forNullValueProvideDefault(ApplicationSettings settings) throws RuntimeException {
        if (settings == null) {
            Throwable throwable = null;
            try {
                settings = createDefaultValues();
            }  catch (NoSuchFieldException e) {
                throwable = e;
                Dump.error(e);
            } catch (IllegalAccessException e) {
                throwable = e;
                Dump.error(e);
            } finally {
                if (throwable != null) {
                    Log.e("Dev", throwable.getMessage());
                }
            }

        }
        return settings;
    }


    // Copies BuildConfig values into the matching ApplicationSettings fields.
    private ApplicationSettings createDefaultValues() throws NoSuchFieldException, IllegalAccessException {
        ApplicationSettings settings = new ApplicationSettings();
        // getDeclaredFields returns every constant of BuildConfig. Each field that is not ignored
        // needs a field of the same name in ApplicationSettings; otherwise NoSuchFieldException
        // abandons the whole copy.
        Field[] fields = BuildConfig.class.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            if (isFieldIgnored(field)) continue;
            Field pojoField = settings.getClass().getDeclaredField(field.getName());
            pojoField.setAccessible(true);
            // The BuildConfig fields are read with a null target because they are static.
            // setAccessible lets private settings fields be written.
            pojoField.set(settings, field.get(null));
        }
        return settings;
    }

    /**
     * Returns true for these names, so they are skipped and ApplicationSettings does not need
     * matching fields for them.
     */
    private boolean isFieldIgnored(Field field) {
        String fieldName = field.getName();
        switch (fieldName) {
            case "DEBUG":
            case "APPLICATION_ID":
            case "BUILD_TYPE":
            case "FLAVOR":
            case "VERSION_CODE":
            case "VERSION_NAME":
            case "API_URL":
            case "WIDGETS_URL":
            case "AMAZON_URL":
            case "BET_WEBSITE_URL":
            case "IS_HERMES_ENABLED":
            case "IS_NEW_ARCHITECTURE_ENABLED":
                return true;
            default:
                return false;
        }
    }

    // Market 22 uses its own banner id.
    public String getRestNewsBannerId() {
        // Reads the market id from the settings loaded at construction.
        if (applicationSettings.getMarketId() != 22) {
            return "q6_hr7e_zMWaH0IkJZmYd0qwjCo7jJA9mpiWLmitw8r.Z7";
        }
        return "DEqgXLBLl89gXYwhHrYLH1TpXqBNG.uh.JjuZPELIgD.s7";
    }
}
