/*
 * Passes live and upcoming match requests straight to the external API wrapper, with no caching or
 * transformation.
 */
package com.selmerex.repository.implementations;

import com.selmerex.dto.live.LiveSportsWrapper;
import com.selmerex.dto.upcoming.UpcomingDays;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.MatchRepository;

public class MatchRepositoryImpl implements MatchRepository {

    private ExternalApiWrapper wrapper;

    public MatchRepositoryImpl(ExternalApiWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public LiveSportsWrapper getLiveMatches() {
        // Whatever the wrapper returns or throws reaches the caller unchanged.
        return wrapper.getLiveMatches();
    }

    @Override
    public UpcomingDays getUpcomingMatches() {
        return wrapper.getUpcomingMatches();
    }

}
