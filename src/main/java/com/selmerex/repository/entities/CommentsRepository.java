/*
 * Declares three calls that fetch comments for a news id, a lookup by comment id, saving a comment
 * that may carry a parent id and a member id, and liking or disliking a comment with a count.
 */
package com.selmerex.repository.entities;

import com.selmerex.dto.AddCommentResponse;
import com.selmerex.dto.Comment;
import com.selmerex.dto.LikeDislikeResponse;

import java.util.List;

public interface CommentsRepository {

    List<Comment> getComments(long newsId);
    List<Comment> getCommentsByLikes(long newsId);
    List<Comment> getCommentsByDislikes(long newsId);
    Comment getCommentById(long commentId);
    AddCommentResponse saveComment(String username, String content, long newsId, Long parentId,Long memberId);
    LikeDislikeResponse likeComment(long id, int number);
    LikeDislikeResponse dislikeComment(long id, int number);

}
