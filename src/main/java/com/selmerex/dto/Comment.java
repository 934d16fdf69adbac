/*
 * Jackson bean for one reader comment and, through children, its whole reply thread; the list
 * nests Comment objects to whatever depth the JSON holds. Like and dislike counts are plain ints,
 * and created is parsed into MozzartDateObject.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.date.MozzartDateObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A reader comment; replies come nested in children.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment {

    private long id;
    /**
     * Primitive long, so when parent_id is absent, or null under Jackson's default settings, it
     * reads as 0.
     */
    private long parent_id;
    private long news_id;
    private String username;
    private String content;
    /**
     * Both counts default to 0 when missing from the reply.
     */
    private int likes;
    private int dislikes;
    private MozzartDateObject created;
    /**
     * Initialized empty, so a comment without replies has a list of size 0; Jackson fills it from
     * the nested children array.
     */
    private List<Comment> children = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParent_id() {
        return parent_id;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    public long getNews_id() {
        return news_id;
    }

    public void setNews_id(long news_id) {
        this.news_id = news_id;
    }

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

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getDislikes() {
        return dislikes;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public MozzartDateObject getCreated() {
        return created;
    }

    public void setCreated(MozzartDateObject created) {
        this.created = created;
    }

    public List<Comment> getChildren() {
        return children;
    }

    public void setChildren(List<Comment> children) {
        this.children = children;
    }
}
