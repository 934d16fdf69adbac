package com.selmerex.repository.implementations;

import com.selmerex.dto.najava.NajavaMatch;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.WidgetsRepository;

public class WidgetsRepositoryImpl implements WidgetsRepository {

    public static final String WIDGETS_API_BASE_URL = "https://widgets.sportnews.example/";
    public static final String SINGLE_NAJAVA = "single-najava/";
    private ExternalApiWrapper wrapper;

    public WidgetsRepositoryImpl(ExternalApiWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public NajavaMatch getSingleMatchWidgetOffer(long matchId) {
        // Plain concatenation, so match id 42 gives the base URL followed by "single-najava/42".
        // The base must therefore end with a slash.
        return wrapper.getSingleMatchWidgetOffer(WIDGETS_API_BASE_URL + SINGLE_NAJAVA + matchId);
    }
}
