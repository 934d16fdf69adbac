package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.live.LiveOdd;
import com.selmerex.dto.upcoming.UpcomingOddValue;

/**
 * One odd value with its sub-game. Live and upcoming odds are converted to this type for display.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Odd {

    /**
     * Never null, so a blank Odd used as padding still prints an empty name.
     */
    private SubGame subGame = new SubGame();
    private String value;
    private String specialOddValue;

    public Odd() {
    }

    public Odd(LiveOdd liveOdd) {
        subGame.setSubGameName(liveOdd.getSubgameName());
        value = liveOdd.getValue();
    }

    public Odd(UpcomingOddValue oddValue) {
        subGame.setSubGameName(oddValue.getSubgameName());
        value = oddValue.getValue();
    }

    public SubGame getSubGame() {
        return subGame;
    }

    public void setSubGame(SubGame subGame) {
        this.subGame = subGame;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSpecialOddValue() {
        return specialOddValue;
    }

    public void setSpecialOddValue(String specialOddValue) {
        this.specialOddValue = specialOddValue;
    }
}
