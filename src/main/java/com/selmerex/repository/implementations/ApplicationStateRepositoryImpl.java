/*
 * Keeps the application state and one ignored update version in preferences under two fixed keys,
 * passing through the boolean results the preference wrapper returns for writes.
 */
package com.selmerex.repository.implementations;

import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.entities.ApplicationStateRepository;

public class ApplicationStateRepositoryImpl implements ApplicationStateRepository {

    private static final String APPLICATION_STATE = "application:state";
    private static final String IGNORE_UPDATE_KEY = "ignore:update";

    private final PreferenceWrapper preferenceWrapper;

    public ApplicationStateRepositoryImpl(PreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
    }

    @Override
    public ApplicationState getApplicationState() {
        // Reads the object stored under the state key, mapped back to ApplicationState.
        return preferenceWrapper.getObject(APPLICATION_STATE, ApplicationState.class);
    }

    @Override
    public boolean saveApplicationState(ApplicationState applicationState) {
        return preferenceWrapper.putObject(APPLICATION_STATE, applicationState);
    }

    @Override
    public boolean ignoreThisUpdate(UpdateConfig updateConfig){
        // Only one ignored version is kept: ignoring a new update overwrites the previously stored
        // version.
        return preferenceWrapper.putString(IGNORE_UPDATE_KEY, updateConfig.getVersion());
    }

    @Override
    public boolean isUpdateIgnored(String updateVersion){
        String ignoredVersion = preferenceWrapper.getString(IGNORE_UPDATE_KEY);
        // Exact string match: with "2.1" stored, "2.1" counts as ignored while "2.1.0" does not.
        if(!ignoredVersion.equals(updateVersion)){
            return false;
        }
        return true;
    }

}
