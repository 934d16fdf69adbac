package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Reply of /save-comment. Nothing reads its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddCommentResponse {
}
