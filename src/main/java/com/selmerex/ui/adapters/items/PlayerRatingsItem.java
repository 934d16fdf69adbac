/*
 * Wraps a story and its player ratings as a news row with a null title, so the base contains check
 * never matches it in a search.
 */
package com.selmerex.ui.adapters.items;

import com.selmerex.dto.NewsStory;
import com.selmerex.dto.marks.PlayerRatingsDTO;

/**
 * Type 28 row listing player ratings.
 */
public class PlayerRatingsItem extends NewsItem {

    private final PlayerRatingsDTO playerRatingsDTO;

    public PlayerRatingsItem(NewsStory story, PlayerRatingsDTO playerRatingsDTO) {
        super(story, null, 28);
        this.playerRatingsDTO = playerRatingsDTO;
    }

    public PlayerRatingsDTO getPlayerRatingsDTO() {
        return playerRatingsDTO;
    }
}
