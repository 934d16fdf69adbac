/*
 * Carries a match score as received: a time string plus two lists of AdditionalScoreInfo, one per
 * period and one for extra details. Unknown JSON fields are ignored.
 */
package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Score {
    /**
     * Kept as the raw string from the JSON and never parsed here.
     */
    private String time;
    /**
     * Both lists share one element type and start empty, so missing arrays in the JSON leave them
     * empty rather than null.
     */
    private List<AdditionalScoreInfo> periodScores = new ArrayList<AdditionalScoreInfo>();
    private List<AdditionalScoreInfo> additionalScoreInfo = new ArrayList<AdditionalScoreInfo>();

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<AdditionalScoreInfo> getPeriodScores() {
        return periodScores;
    }

    public void setPeriodScores(List<AdditionalScoreInfo> periodScores) {
        this.periodScores = periodScores;
    }

    public List<AdditionalScoreInfo> getAdditionalScoreInfo() {
        return additionalScoreInfo;
    }

    public void setAdditionalScoreInfo(List<AdditionalScoreInfo> additionalScoreInfo) {
        this.additionalScoreInfo = additionalScoreInfo;
    }
}
