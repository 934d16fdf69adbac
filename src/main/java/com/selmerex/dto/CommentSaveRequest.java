/*
 * Jackson bean for posting a comment. news_id is a primitive long, while parent_id and member_id
 * are boxed Long, so only those two can be sent as null. ip carries the poster's address as a
 * string.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Body of a new comment. parent_id and member_id are null for a top-level or anonymous comment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentSaveRequest {

    private String username;
    private String content;
    /**
     * Primitive, so an unset story id is 0 rather than null.
     */
    private long news_id;
    private Long parent_id;
    /**
     * Boxed for the same reason as parent_id.
     */
    private Long member_id;
    private String ip;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

    public Long getParent_id() {
        return parent_id;
    }

    public void setParent_id(Long parent_id) {
        this.parent_id = parent_id;
    }

    public Long getMember_id() {
        return member_id;
    }

    public void setMember_id(Long member_id) {
        this.member_id = member_id;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
