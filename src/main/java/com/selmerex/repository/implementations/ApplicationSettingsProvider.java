package com.selmerex.repository.implementations;

import com.selmerex.internal.update.ApplicationSettings;
import com.selmerex.internal.update.PreferenceWrapper;

import javax.inject.Inject;

/**
 * Provider that will provide us with locally saved ApplicationSettings
 */
public class ApplicationSettingsProvider {

    /**
     * The same key is used for saving and reading the settings.
     */
    private static final String APPLICATION_SETTINS = "application_settings";
    private final PreferenceWrapper preferenceWrapper;

    @Inject
    public ApplicationSettingsProvider(PreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
    }

    /**
     * Saves application settings instance to preferences
     * @param applicationSettings application settings instance
     */
    public void saveSettings(ApplicationSettings applicationSettings) {
        // Replaces any settings already stored under this key.
        preferenceWrapper.putObject(APPLICATION_SETTINS, applicationSettings);
    }

    /**
     * Returns settings  from preference manager
     * @return application settings if exists, else null
     */
    public ApplicationSettings getSettings(){
        ApplicationSettings applicationSettings = preferenceWrapper.getObject(APPLICATION_SETTINS, ApplicationSettings.class);
        // If no settings come back, the key is also cleared, and the caller still receives null.
        if(applicationSettings == null){
            preferenceWrapper.clearValue(APPLICATION_SETTINS);
        }
        return applicationSettings;
    }
}
