/*
 * Declares loading and saving the application state, plus recording an update as ignored and
 * checking a version string against that record.
 */
package com.selmerex.repository.entities;

import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.internal.update.dto.UpdateConfig;

public interface ApplicationStateRepository {
    ApplicationState getApplicationState();
    boolean saveApplicationState(ApplicationState applicationState);
    boolean ignoreThisUpdate(UpdateConfig updateConfig);
    boolean isUpdateIgnored(String updateVersion);
}
