package com.selmerex.repository.entities;

import com.selmerex.dto.najava.NajavaMatch;

public interface WidgetsRepository {
    /**
     * Looks up a single match offer by its match id.
     */
    NajavaMatch getSingleMatchWidgetOffer(long matchId);
}
