package com.selmerex.repository.entities;

import com.selmerex.dto.najava.NajavaMatch;

public interface WidgetsRepository {
    /**
     * Looks up a single match offer by its betting code.
     */
    NajavaMatch getSingleMatchWidgetOffer(long bettingCode);
}
