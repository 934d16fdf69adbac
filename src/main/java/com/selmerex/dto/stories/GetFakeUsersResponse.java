/*
 * Response body that pairs a list of FakeUser entries with a message string. Jackson fills it and
 * ignores unknown fields.
 */
package com.selmerex.dto.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetFakeUsersResponse {

    /**
     * Has no default, unlike the other lists here, so it is null when the JSON lacks the array.
     */
    private ArrayList<FakeUser> fakeUsers;
    private String message;

    public ArrayList<FakeUser> getFakeUsers() {
        return fakeUsers;
    }

    public void setFakeUsers(ArrayList<FakeUser> fakeUsers) {
        this.fakeUsers = fakeUsers;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
