/*
 * Jackson bean for a news article, shared by the list and detail replies. Fields the server leaves
 * out stay null or 0, or stay an empty list. Attachments, favorites and tags arrive as nested
 * lists. getImageAttachment derives the header image from the attachments and is kept out of JSON
 * by @JsonIgnore. categoryName is filled in only after parsing.
 */
package com.selmerex.dto;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.selmerex.dto.date.MozzartDateObject;
import com.selmerex.dto.favorites.Favorite;

import java.util.ArrayList;
import java.util.List;

/**
 * A news article as returned by the list routes and /single-article/{id}.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsStory {

    private long id;
    private String title;
    private String intro;
    /**
     * Article body as HTML.
     */
    private String content;
    private String url;
    private int primary_category;
    private int category_id;
    /**
     * 13 marks a live-post article and 15 a suggestions article.
     */
    private int news_type_id;
    private long writer_id;
    /**
     * Count as the server sends it; it is not recomputed from any comment list here.
     */
    private int comments_count;
    private String dir;
    private String filename;
    private MozzartDateObject publish_date;
    /**
     * Starts empty, so a reply without attachments gives a list of size 0, and getImageAttachment
     * then returns null.
     */
    private List<Attachment> attachments = new ArrayList<>();
    /**
     * Holds Favorite objects, which are equal by id, so these can be matched with contains against
     * the stored user's favorites.
     */
    private List<Favorite> favorites = new ArrayList<>();
    private List<Tag> tags = new ArrayList<>();
    /**
     * Set by the app from the category tree, not sent by the server.
     */
    private String categoryName;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getPrimary_category() {
        return primary_category;
    }

    public void setPrimary_category(int primary_category) {
        this.primary_category = primary_category;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getNews_type_id() {
        return news_type_id;
    }

    public void setNews_type_id(int news_type_id) {
        this.news_type_id = news_type_id;
    }

    public long getWriter_id() {
        return writer_id;
    }

    public void setWriter_id(long writer_id) {
        this.writer_id = writer_id;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public MozzartDateObject getPublish_date() {
        return publish_date;
    }

    public void setPublish_date(MozzartDateObject publish_date) {
        this.publish_date = publish_date;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public List<Favorite> getFavorites() {
        return favorites;
    }

    public void setFavorites(List<Favorite> favorites) {
        this.favorites = favorites;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * The header image: the first attachment that is not a gallery image, else the first one,
     * or null when there are none.
     */
    @JsonIgnore
    public Attachment getImageAttachment() {
        // Walks in list order, so the first non-gallery entry wins even when gallery images come
        // before it. For types [NewsGalleries, Image, NewsGalleries] this returns the second
        // entry. For [NewsGalleries, NewsGalleries] the loop finds nothing and the first entry is
        // returned below.
        for (Attachment a : attachments) {
            // The constant comes first in equals, so an attachment with a null type counts as
            // non-gallery instead of throwing.
            if (!"NewsGalleries".equals(a.getType())) {
                return a;
            }
        }
        // Reached only when the list is empty or every attachment is a gallery image.
        return attachments.isEmpty() ? null : attachments.get(0);
    }
}
