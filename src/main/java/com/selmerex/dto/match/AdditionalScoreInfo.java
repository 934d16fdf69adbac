package com.selmerex.dto.match;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One element of a score breakdown. Nothing reads its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdditionalScoreInfo {
}
