package com.selmerex.ui.adapters.items;

import com.selmerex.dto.Attachment;
import com.selmerex.dto.Category;
import com.selmerex.dto.NewsStory;

/**
 * Base of every news-screen row. The type picks the row's layout and bind branch in
 * NewsPreviewRecyclerViewAdapter. story and title may be null for rows that have none.
 */
public abstract class NewsItem implements SearchableItem {

    protected NewsStory story;
    protected String title;
    private final int type;

    public NewsItem(NewsStory story, String title, int type) {
        this.story = story;
        this.title = title;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public NewsStory getNewsStory() {
        return story;
    }

    public String getTitle() {
        return title;
    }

    public long getNewsId() {
        return story.getId();
    }

    /**
     * Builds a category from the story's primary category id and the name set on the story.
     */
    public Category getCategoryObj() {
        Category category = new Category();
        category.setCategoryId(story.getPrimary_category());
        category.setName(story.getCategoryName());
        return category;
    }

    /**
     * Builds the story image URL as EditorsPickAdapter does, with size such as "410x231".
     */
    protected String getImageUrl(String imagePrefix, String size) {
        if (story.getAttachments().isEmpty()) {
            return String.format("%s%s%s", imagePrefix, story.getDir(), story.getFilename());
        } else {
            Attachment attachment = story.getImageAttachment();
            String imageDate = attachment.getModified().getImageDate();
            return String.format("%s/%s/%s/%s/%s/%s/%s", imagePrefix, "upload", size, attachment.getModel(), attachment.getType(), imageDate, attachment.getFilename());
        }
    }

    /**
     * Matches the lowercased title, so rows without a title never match.
     */
    @Override
    public boolean contains(String query) {
        return title != null && title.toLowerCase().contains(query);
    }
}
