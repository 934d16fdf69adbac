/*
 * Wraps the blocking widget-offer lookup for one match in an Observable. The lookup runs on an io
 * thread and its single result is emitted on the main thread, as MatchDetailsItem's row binding
 * expects.
 */
package com.selmerex.ui.features;

import com.selmerex.dto.najava.NajavaMatch;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.repository.entities.WidgetsRepository;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the betting offer of a match embedded in a news story.
 */
public class OfferFeature {

    private final NewsRepository newsRepository;
    private final WidgetsRepository widgetsRepository;

    @Inject
    public OfferFeature(NewsRepository newsRepository, WidgetsRepository widgetsRepository) {
        this.newsRepository = newsRepository;
        this.widgetsRepository = widgetsRepository;
    }

    public Observable<NajavaMatch> getSingleMatch(long matchId) {
        return Observable.create((Observable.OnSubscribe<NajavaMatch>) subscriber -> {
            // Emits whatever the repository returns and then completes; every subscription repeats
            // the lookup.
            subscriber.onNext(widgetsRepository.getSingleMatchWidgetOffer(matchId));
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
