package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of the match-offer route. Nothing reads its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Match {
}
