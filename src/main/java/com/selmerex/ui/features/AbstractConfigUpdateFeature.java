/*
 * Checks whether a newer version of a module has been published and, when the running version is
 * older, stores that config and broadcasts it. checkForUpdate reads the module's last check time
 * from preferences and stops if it is five seconds old or less. Otherwise it loads the config from
 * the repository on an io thread, records the check time, and compares versions. Only an outdated
 * result is saved to the updateConfig field and pushed into the subject that getLastConfigUpdate
 * reads. Both setters must be called before checkForUpdate, because the chain uses both
 * collaborators directly.
 */
package com.selmerex.ui.features;

import com.selmerex.internal.update.BaseSubscriber;
import com.selmerex.internal.update.PreferenceWrapper;
import com.selmerex.internal.update.dto.CurrentVersion;
import com.selmerex.internal.update.dto.UpdateConfig;
import com.selmerex.repository.entities.ApplicationConfigRepository;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public abstract class AbstractConfigUpdateFeature {

    private UpdateConfig updateConfig;
    private static final String LAST_TIME_CONFIG_CHECKED = "last_time_config_checked";
    /**
     * 5 * 1000 = 5000 ms: a check within five seconds of the last recorded one, or exactly five
     * seconds after it, is dropped.
     */
    private static final long MIN_TIME_BETWEEN_TWO_UPDATE_CHECKS = 5 * 1000;//in milliseconds
    /**
     * A BehaviorSubject keeps its latest value, so a subscriber that arrives after a check still
     * gets the most recent outdated config.
     */
    private BehaviorSubject<UpdateConfig> updateSubject = BehaviorSubject.create();

    private ApplicationConfigRepository applicationConfigRepository;
    private PreferenceWrapper preferenceWrapper;

    public void setApplicationConfigRepository(ApplicationConfigRepository applicationConfigRepository) {
        this.applicationConfigRepository = applicationConfigRepository;
    }

    public void setPreferenceWrapper(PreferenceWrapper preferenceWrapper) {
        this.preferenceWrapper = preferenceWrapper;
    }

    // Emits only the most recently published update config, then completes.
    public Observable<UpdateConfig> getLastConfigUpdate() {
        // If nothing has been pushed yet, the subscriber waits for the first push instead of
        // completing empty.
        return updateSubject
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public void checkForUpdate() {
        // getCurrentVersion runs on the calling thread, once per check; the same value is used
        // both for loading and for the outdated comparison.
        final CurrentVersion currentVersion = getCurrentVersion();

        // The argument of just is evaluated at once, so the time check runs on the calling thread
        // and not on io. A false result is filtered out and the chain completes without emitting.
        // The check time is stored before the outdated filter, so an up-to-date answer still
        // counts as a check.
        Observable.just(isLastTimeCheckedLongEnough(currentVersion))
                .filter(checked -> checked)
                .map((checked) -> currentVersion)
                .flatMap(current -> loadUpdateConfigForModule(current))
                .doOnNext(updateConfig -> persistTimeOfLastTimeConfigCheck(updateConfig))
                .filter(updateConfig -> isCurrentVersionOutDated(currentVersion, updateConfig))//Current version is outdated
                .doOnNext(this::setUpdateConfig)
                .doOnNext((updateConfig) -> updateSubject.onNext(updateConfig))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<UpdateConfig>());
    }

    /**
     * The key is the module name plus ":" plus the constant, matching the key read in
     * isLastTimeCheckedLongEnough.
     */
    private void persistTimeOfLastTimeConfigCheck(UpdateConfig updateConfig) {
        preferenceWrapper.putLong(updateConfig.getModule() + ":" + LAST_TIME_CONFIG_CHECKED, System.currentTimeMillis());
    }

    private boolean isLastTimeCheckedLongEnough(CurrentVersion current) {
        long currentTime = System.currentTimeMillis();
        long last = preferenceWrapper.getLong(current.getModule() + ":" + LAST_TIME_CONFIG_CHECKED);

        // -1 counts as never checked. Example: last = 1000 and now = 6000 gives 5000, which is not
        // above 5000, so the check is skipped; at 6001 it goes ahead.
        return last == -1 || (currentTime - last) > MIN_TIME_BETWEEN_TWO_UPDATE_CHECKS;
    }

    private Observable<UpdateConfig> loadUpdateConfigForModule(CurrentVersion current) {
        return Observable.create((Subscriber<? super UpdateConfig> subscriber) -> {
            // The repository call runs synchronously when the inner observable is subscribed,
            // which happens on the io scheduler.
            UpdateConfig updateConfig = applicationConfigRepository.getModuleUpdateConfig(current);
            subscriber.onNext(updateConfig);
            subscriber.onCompleted();
        });
    }

    private boolean isCurrentVersionOutDated(CurrentVersion current, UpdateConfig updateConfig) {
        // A part that is not a number throws NumberFormatException, which ends the stream with an
        // error.
        return compareVersions(current.getVersion(), updateConfig.getVersion()) < 0;
    }

    /**
     * Compares dotted versions part by part as numbers, a missing part counting as 0: "1.10" is
     * above "1.9", "5.0.3" above "5.0" and "5.0" equal to "5".
     */
    public static int compareVersions(String first, String second) {
        // split takes a regex, so the dot is escaped. An empty part, as in "1..2", reaches
        // parseInt and throws NumberFormatException.
        String[] firstParts = first.split("\\.");
        String[] secondParts = second.split("\\.");
        for (int i = 0; i < Math.max(firstParts.length, secondParts.length); i++) {
            // Example: "2.0.1" against "2.1": i = 0 compares 2 with 2, and i = 1 compares 0 with
            // 1, so -1 is returned before the third part is read.
            int difference = Integer.compare(i < firstParts.length ? Integer.parseInt(firstParts[i]) : 0,
                    i < secondParts.length ? Integer.parseInt(secondParts[i]) : 0);
            // The result is the sign given by Integer.compare, which is -1, 0 or 1.
            if (difference != 0) return difference;
        }
        return 0;
    }

    /**
     * Supplies the module and the running version that each check is keyed and compared on.
     */
    public abstract CurrentVersion getCurrentVersion();

    /**
     * Holds the last outdated config that checkForUpdate found; it is null until one is found.
     */
    public UpdateConfig getConfigUpdate() {
        return updateConfig;
    }

    public void setUpdateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
    }
}
