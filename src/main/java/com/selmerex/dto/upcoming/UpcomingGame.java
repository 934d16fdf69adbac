package com.selmerex.dto.upcoming;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * One game of an upcoming match with its odd values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpcomingGame {

    private List<UpcomingOddValue> oddValues = new ArrayList<>();

    public List<UpcomingOddValue> getOddValues() {
        return oddValues;
    }

    public void setOddValues(List<UpcomingOddValue> oddValues) {
        this.oddValues = oddValues;
    }
}
