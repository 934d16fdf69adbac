/*
 * Jackson bean for one story exactly as the server sends it. The snake_case accessors make Jackson
 * match the keys fake_user and action_url without annotations. fake_user is a numeric id for a
 * FakeUser, and modified stays unparsed text here. StoryModel later combines these values with the
 * FakeUser for display.
 */
package com.selmerex.dto.stories;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One active story; modified is the raw "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" text.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Story {

    /**
     * A plain long, so a reply without this key leaves it at 0 rather than null.
     */
    private long fake_user;
    private String background;
    private String text;
    private String action_url;
    private String modified;

    public long getFake_user() {
        return fake_user;
    }

    public void setFake_user(long fake_user) {
        this.fake_user = fake_user;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAction_url() {
        return action_url;
    }

    public void setAction_url(String action_url) {
        this.action_url = action_url;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
