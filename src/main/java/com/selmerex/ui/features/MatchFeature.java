/*
 * Flattens the repository's live and upcoming match trees into one list of LiveMatchItem rows. The
 * list is built on an io thread when subscribed and delivered once on the main thread. Live rows
 * take their league label from the sport name, upcoming rows from the competition name.
 * HomePresenter appends these rows after the news and turns a failure into no match rows.
 */
package com.selmerex.ui.features;

import com.selmerex.dto.live.LiveMatch;
import com.selmerex.dto.live.LiveSport;
import com.selmerex.dto.upcoming.UpcomingCompetition;
import com.selmerex.dto.upcoming.UpcomingMatch;
import com.selmerex.dto.upcoming.UpcomingSport;
import com.selmerex.dto.upcoming.UpcomingSportsWrapper;
import com.selmerex.repository.entities.MatchRepository;
import com.selmerex.ui.adapters.items.LiveMatchItem;
import com.selmerex.ui.adapters.items.NewsItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the live and upcoming match rows of the home feed.
 */
public class MatchFeature {

    private final MatchRepository matchRepository;
    private final ApplicationSettingsFeature settingsFeature;

    @Inject
    public MatchFeature(MatchRepository matchRepository, ApplicationSettingsFeature settingsFeature) {
        this.matchRepository = matchRepository;
        this.settingsFeature = settingsFeature;
    }

    /**
     * Live matches first, then upcoming ones. An upcoming match needs a start time, two participants
     * and an odds game, because LiveMatchItem reads them without checks.
     */
    public Observable<List<NewsItem>> getMatches() {
        // Nothing runs until subscription, each subscription reads the repository again, and all
        // rows go out as one list, so nothing is shown until both repository calls finish.
        return Observable.create((Observable.OnSubscribe<List<NewsItem>>) subscriber -> {
            List<NewsItem> items = new ArrayList<>();
            // Live rows are added first, so they precede every upcoming row.
            for (LiveSport sport : matchRepository.getLiveMatches().getSports()) {
                for (LiveMatch match : sport.getMatches()) {
                    LiveMatchItem item = new LiveMatchItem(match);
                    item.setSportId(sport.getSportId());
                    item.setLeague(sport.getSportName());
                    items.add(item);
                }
            }
            for (UpcomingSportsWrapper day : matchRepository.getUpcomingMatches().getDays()) {
                // Only a missing sports list per day is tolerated; the sport, competition and
                // match lists inside it are iterated without null checks.
                if (day.getSports() == null) {
                    continue;
                }
                for (UpcomingSport sport : day.getSports()) {
                    for (UpcomingCompetition competition : sport.getCompetitions()) {
                        for (UpcomingMatch match : competition.getMatches()) {
                            // For example, a match with one participant or an empty odds list is
                            // dropped, while the rest of its competition still loads.
                            if (match.getStartTime() == null || match.getParticipants().size() < 2
                                    || match.getOddsGames().isEmpty()) {
                                continue;
                            }
                            LiveMatchItem item = new LiveMatchItem(match);
                            item.setSportId(sport.getSportId());
                            item.setLeague(competition.getCompetitionName());
                            items.add(item);
                        }
                    }
                }
            }
            subscriber.onNext(items);
            subscriber.onCompleted();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
