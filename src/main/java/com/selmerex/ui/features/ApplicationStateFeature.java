/*
 * Wraps ApplicationStateRepository with Rx for reading, saving and clearing the last application
 * state, and for recording or querying ignored updates. Reads and the ignore action return
 * observables tied to io threads. Saving is fire-and-forget on io, while clearing and
 * isUpdateIgnored call the repository directly on the caller's thread.
 */
package com.selmerex.ui.features;

import com.selmerex.internal.update.BaseSubscriber;
import com.selmerex.internal.update.dto.ApplicationState;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.entities.ApplicationStateRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ApplicationStateFeature {

    private final ApplicationStateRepository applicationStateRepository;

    @Inject
    public ApplicationStateFeature(ApplicationStateRepository applicationStateRepository) {
        this.applicationStateRepository = applicationStateRepository;
    }

    public Observable<ApplicationState> getLastApplicationState() {
        // The repository is read at once, while this method runs on the caller's thread;
        // subscribeOn only moves delivery of the already-read value.
        return
                Observable.just(applicationStateRepository.getApplicationState())
                        .subscribeOn(Schedulers.io());
    }

    public void saveLastApplicationState(ApplicationState applicationState) {
        // The write runs in doOnNext on an io thread, and nothing is returned for the caller to
        // wait on.
        Observable.just(applicationState)
                .doOnNext(applicationStateRepository::saveApplicationState)
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<>());
    }

    public void clearApplicationState() {
        // Unlike saveLastApplicationState, this writes null synchronously on the calling thread.
        applicationStateRepository.saveApplicationState(null);
    }

    public Observable ignoreThisUpdate(UpdateConfig config) {
        // ignoreThisUpdate runs when this method is called, before any subscription, and it runs
        // even if the result is never subscribed.
        return Observable.just(applicationStateRepository.ignoreThisUpdate(config))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Boolean isUpdateIgnored(String updateKey) {
        return applicationStateRepository.isUpdateIgnored(updateKey);
    }
}
