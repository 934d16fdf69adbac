/*
 * A news-list entry of type 8 for one comment, reading its fields from the wrapped Comment. The
 * listener's like and dislike calls return RxJava Observables. setUpCount and setDownCount write
 * new counts into the Comment and mark this item, so alreadyLikedOrDisliked then reports a vote.
 * Those marks live only in this object.
 */
package com.selmerex.ui.adapters.items;

import android.content.Context;

import com.selmerex.dto.Comment;
import com.selmerex.dto.NewsStory;

import rx.Observable;

public class CommentItem extends NewsItem {

    private boolean liked = false;
    private boolean disliked = false;

    public interface CommentListener {
        Observable<String> likeComment(long id, int value);
        Observable<String> dislikeComment(long id, int value);
    }

    private final Comment comment;

    private CommentListener listener;

    public CommentItem(NewsStory story, String title, Comment comment, CommentListener listener) {
        super(story, title, 8);
        this.comment = comment;
        this.listener = listener;
    }

    public CommentListener getListener() {
        return listener;
    }

    public long getCommentId() {
        return comment.getId();
    }

    /**
     * A parent id above 0 marks a reply; replyAvailable holds only for a parent id of exactly 0,
     * so a negative id gives neither.
     */
    public boolean isCommentReply() {
        return comment.getParent_id() > 0;
    }

    public int getUpCount() {
        return comment.getLikes();
    }

    public int getDownCount() {
        return comment.getDislikes();
    }

    public boolean replyAvailable() {
        return comment.getParent_id() == 0;
    }

    public String getContent() {
        return comment.getContent();
    }

    public String getUsername() {
        return comment.getUsername();
    }

    @Override
    public long getNewsId() {
        // Taken from the comment rather than from the story given to the constructor.
        return comment.getNews_id();
    }

    /**
     * Writes into the wrapped Comment, so any other holder of it sees the new count too.
     */
    public void setDownCount(int dislikes) {
        comment.setDislikes(dislikes);
        disliked = true;
    }

    public void setUpCount(int likes) {
        comment.setLikes(likes);
        liked = true;
    }

    public boolean alreadyLikedOrDisliked() {
        return liked || disliked;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isDisLiked() {
        return disliked;
    }

    public String getTime(Context context) {
        return comment.getCreated().getAgoTime(context);
    }

    @Override
    public boolean contains(String query) {
        return false;
    }
}
