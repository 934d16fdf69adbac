/*
 * Fetches a module configuration response from ExternalApiWrapper and narrows it to the one entry
 * whose module equals the caller's current module. The result pairs that entry with the response's
 * application settings. When there is no match, it throws instead of returning an empty result. A
 * second method forwards straight to the wrapper's version-check call.
 */
package com.selmerex.internal.update;

import com.selmerex.exception.APIException;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.internal.update.dto.CurrentVersion;
import com.selmerex.internal.update.dto.UpdateConfig;

import java.util.Collections;

import javax.inject.Inject;

public class ModuleUpdateProvider {

    private final ExternalApiWrapper externalApiWrapper;

    @Inject
    public ModuleUpdateProvider(ExternalApiWrapper externalApiWrapper) {
        this.externalApiWrapper = externalApiWrapper;
    }

    /**
     * Only the module of currentVersion is used. For example, with configs for modules A and B and
     * a current module of B, the result holds just B's config plus the settings.
     */
    public ApplicationConfigResponse getApplicationConfigs(CurrentVersion currentVersion, int marketId) {
        ApplicationConfigResponse apiResponse = externalApiWrapper.getModuleUpdateConfig(marketId);
        ApplicationConfigResponse result = new ApplicationConfigResponse();

        // A null config list is treated like a list with no match, so it also ends in the
        // exception below.
        if (apiResponse.getUpdateConfigs() != null) {
            for (int i = 0; i < apiResponse.getUpdateConfigs().size(); i++){
                // The first matching entry wins, and any later duplicates for the same module are
                // ignored.
                if (apiResponse.getUpdateConfigs().get(i).getModule().equals(currentVersion.getModule())) {
                    result.setUpdateConfigs(Collections.singletonList(apiResponse.getUpdateConfigs().get(i)));
                    result.setApplicationSettings(apiResponse.getApplicationSettings());
                    return result;
                }
            }
        }

        // Reached when the list is null, empty or has no entry for the module. Callers must be
        // ready for an APIException, not a null.
        throw new APIException("Nema configa za module: " + currentVersion.getModule());
    }

    /**
     * Returns the wrapper's array as is, with no filtering by module.
     */
    public UpdateConfig[] oldUpdateConfigEndpoint(String module) {
        return externalApiWrapper.versionCheck(module);
    }
}
