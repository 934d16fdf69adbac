/*
 * Fetches update configuration from a module update provider, stores the settings that arrive with
 * it, and reads those settings back from a local settings provider. getModuleUpdateConfig is the
 * only method here that saves settings, so getApplicationSettings returns what the latest fetch
 * stored, or whatever the store held before.
 */
package com.selmerex.repository.implementations;

import com.selmerex.internal.update.ApplicationConfigResponse;
import com.selmerex.internal.update.ApplicationSettings;
import com.selmerex.internal.update.ModuleUpdateProvider;
import com.selmerex.internal.update.dto.CurrentVersion;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.entities.ApplicationConfigRepository;

public class ApplicationConfigRepositoryImpl implements ApplicationConfigRepository {

    private final ModuleUpdateProvider moduleUpdateProvider;

    private final ApplicationSettingsProvider applicationSettingsProvider;

    public ApplicationConfigRepositoryImpl(ModuleUpdateProvider moduleUpdateProvider,
                                           ApplicationSettingsProvider applicationSettingsProvider) {
        this.moduleUpdateProvider = moduleUpdateProvider;
        this.applicationSettingsProvider = applicationSettingsProvider;
    }


    @Override public UpdateConfig getModuleUpdateConfig(CurrentVersion currentVersion) {
        ApplicationConfigResponse moduleConfigResponse = moduleUpdateProvider.getApplicationConfigs(currentVersion, 23);
        // Settings are saved before a config is picked, so they are stored even when the response
        // holds no update configs.
        applicationSettingsProvider.saveSettings(moduleConfigResponse.getApplicationSettings());
        // Only the first update config is returned; any further ones in the response are dropped,
        // and the list must hold at least one.
        return moduleConfigResponse.getUpdateConfigs().get(0);
    }

    @Override public ApplicationSettings getApplicationSettings() {
        return applicationSettingsProvider.getSettings();
    }

    @Override public UpdateConfig[] oldUpdateConfigEndpoint(String currentVersionJson) {
        return moduleUpdateProvider.oldUpdateConfigEndpoint(currentVersionJson);
    }
}
