/*
 * Declares fetching live matches and upcoming matches, neither taking arguments.
 */
package com.selmerex.repository.entities;

import com.selmerex.dto.live.LiveSportsWrapper;
import com.selmerex.dto.upcoming.UpcomingDays;

public interface MatchRepository {

    LiveSportsWrapper getLiveMatches();

    UpcomingDays getUpcomingMatches();

}
