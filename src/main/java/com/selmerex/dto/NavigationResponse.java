package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of the /get-nav-mobile reply; the categories sit in order.navigation.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NavigationResponse {

    private Navigation order;

    public Navigation getOrder() {
        return order;
    }

    public void setOrder(Navigation order) {
        this.order = order;
    }
}
