/*
 * Wraps blocking CommentsRepository calls in RxJava Observables that make the repository call on
 * the io scheduler and deliver the result on the Android main thread. Nothing runs until an
 * Observable is subscribed, and each new subscription repeats the repository call. The three load
 * methods differ only in which repository query they use. Each returned Comment is wrapped in a
 * CommentItem whose listener is this object, so like and dislike actions on a list item come back
 * through likeComment and dislikeComment.
 */
package com.selmerex.ui.features;

import com.selmerex.dto.AddCommentResponse;
import com.selmerex.dto.Comment;
import com.selmerex.dto.LikeDislikeResponse;
import com.selmerex.dto.User;
import com.selmerex.repository.entities.CommentsRepository;
import com.selmerex.repository.entities.NewsRepository;
import com.selmerex.ui.adapters.items.CommentItem;
import com.selmerex.ui.adapters.items.NewsItem;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommentsFeature implements CommentItem.CommentListener {

    private CommentsRepository repository;
    private NewsRepository newsRepository;

    @Inject
    public CommentsFeature(CommentsRepository repository, NewsRepository newsRepository) {
        this.repository = repository;
        this.newsRepository = newsRepository;
    }

    /**
     * The author name and id come from registeredUser when it is non-null: its display name and
     * its id converted to Long. Otherwise fullUserName is sent with a null user id. replyToId is
     * passed through unchanged.
     */
    public Observable<AddCommentResponse> saveComment(long newsId, String comment, String fullUserName, User registeredUser, Long replyToId) {
        return Observable.create((Observable.OnSubscribe<AddCommentResponse>) subscriber -> subscriber.onNext(repository.saveComment(registeredUser != null ? registeredUser.getDisplay_name() : fullUserName, comment, newsId, replyToId, registeredUser != null ? Long.valueOf(registeredUser.getId()) : null)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> likeComment(long commentID, int position) {
        // An exception from the repository is routed to onError instead of being thrown out of the
        // subscribe call. A successful response is reduced to its message string by the map below.
        return Observable.create((Observable.OnSubscribe<LikeDislikeResponse>) subscriber -> {
            try {
                subscriber.onNext(repository.likeComment(commentID, position));
            } catch (Exception e) {
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        })
                .map(LikeDislikeResponse::getMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> dislikeComment(long commentID, int position) {
        // Follows the same pattern as likeComment, but calls repository.dislikeComment.
        return Observable.create((Observable.OnSubscribe<LikeDislikeResponse>) subscriber -> {
            try {
                subscriber.onNext(repository.dislikeComment(commentID, position));
            } catch (Exception e) {
                subscriber.onError(e);
            }
            subscriber.onCompleted();
        })
                .map(LikeDislikeResponse::getMessage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * flatMap splits the repository list into single comments, and toList gathers the wrapped
     * items back into one list. An empty repository list therefore still emits one empty list.
     */
    public Observable<List<NewsItem>> loadComments(long newsId) {
        return Observable.create((Observable.OnSubscribe<List<Comment>>) subscriber -> {
            subscriber.onNext(repository.getComments(newsId));
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .<NewsItem>map(comment -> new CommentItem(null, null, comment, this))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as loadComments, but with repository.getCommentsByLikes as the source.
     */
    public Observable<List<NewsItem>> loadCommentsByLikes(long newsId) {
        return Observable.create((Observable.OnSubscribe<List<Comment>>) subscriber -> {
            subscriber.onNext(repository.getCommentsByLikes(newsId));
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .<NewsItem>map(comment -> new CommentItem(null, null, comment, this))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same pipeline as loadComments, but with repository.getCommentsByDislikes as the source.
     */
    public Observable<List<NewsItem>> loadCommentsByDislikes(long newsId) {
        return Observable.create((Observable.OnSubscribe<List<Comment>>) subscriber -> {
            subscriber.onNext(repository.getCommentsByDislikes(newsId));
            subscriber.onCompleted();
        })
                .flatMap(Observable::from)
                .<NewsItem>map(comment -> new CommentItem(null, null, comment, this))
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
