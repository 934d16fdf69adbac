/*
 * Fetches comments from the external API, flattens each result into a list kept for lookup by id,
 * and builds like, dislike and save requests that carry the device's first non-loopback IPv4
 * address. The three fetch calls share one list and return it directly, so a later fetch clears
 * and refills the list a caller got earlier; getCommentById sees only the latest fetch.
 */
package com.selmerex.repository.implementations;

import com.selmerex.dto.AddCommentResponse;
import com.selmerex.dto.ApproveDisapproveRequest;
import com.selmerex.dto.Comment;
import com.selmerex.dto.CommentSaveRequest;
import com.selmerex.dto.LikeDislikeResponse;
import com.selmerex.internal.network.ExternalApiWrapper;
import com.selmerex.repository.entities.CommentsRepository;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class CommentsRepositoryImpl implements CommentsRepository {

    private final ExternalApiWrapper externalApiWrapper;

    /**
     * Flattened result of the most recent fetch, reused across calls rather than replaced.
     */
    private List<Comment> cachedComments = new ArrayList<>();

    public CommentsRepositoryImpl(ExternalApiWrapper externalApiWrapper) {
        this.externalApiWrapper = externalApiWrapper;
    }

    @Override
    public List<Comment> getComments(long newsId) {
        List<Comment> comments = externalApiWrapper.getComments(newsId);
        cachedComments.clear();
        // Each top-level comment is followed by its direct children, and their own children are
        // not added: parents A (children A1, A2) and B give A, A1, A2, B.
        for(Comment comment: comments){
            cachedComments.add(comment);
            if(!comment.getChildren().isEmpty())
                cachedComments.addAll(comment.getChildren());
        }

        return cachedComments;
    }

    @Override
    public List<Comment> getCommentsByLikes(long newsId) {
        // Same flattening as getComments; only the API call differs.
        List<Comment> comments = externalApiWrapper.getCommentsByLikes(newsId);
        cachedComments.clear();
        for(Comment comment: comments){
            cachedComments.add(comment);
            if(!comment.getChildren().isEmpty())
                cachedComments.addAll(comment.getChildren());
        }

        return cachedComments;
    }

    @Override
    public List<Comment> getCommentsByDislikes(long newsId) {
        // Same flattening as getComments; only the API call differs.
        List<Comment> comments = externalApiWrapper.getCommentsByDislikes(newsId);
        cachedComments.clear();
        for(Comment comment: comments){
            cachedComments.add(comment);
            if(!comment.getChildren().isEmpty())
                cachedComments.addAll(comment.getChildren());
        }

        return cachedComments;
    }

    @Override
    public Comment getCommentById(long commentId) {
        // Linear search over the last flattened fetch; returns null before any fetch, or when the
        // id is absent, including ids of grandchildren.
        for(Comment comment: cachedComments){
            if(comment.getId() == commentId)
                return comment;
        }
        return null;
    }

    @Override
    public AddCommentResponse saveComment(String username, String content, long newsId, Long parentId,Long memberId) {
        CommentSaveRequest commentSaveRequest = new CommentSaveRequest();
        commentSaveRequest.setUsername(username);
        commentSaveRequest.setContent(content);
        commentSaveRequest.setNews_id(newsId);
        commentSaveRequest.setParent_id(parentId);
        commentSaveRequest.setMember_id(memberId);

        try {
            // If the address lookup throws, the request goes out with no IP set rather than
            // failing.
            commentSaveRequest.setIp(getIpv4HostAddress());
        } catch (Exception e){
            e.printStackTrace();
        }

        return externalApiWrapper.saveComment(commentSaveRequest);
    }

    @Override
    public LikeDislikeResponse likeComment(long id, int number) {
        ApproveDisapproveRequest request = new ApproveDisapproveRequest();
        // The value string selects likes; dislikeComment sends "dislikes" to the same endpoint.
        request.setValue("likes");
        request.setId(id);
        request.setNumber(number);

        try {
            request.setIp(getIpv4HostAddress());
        } catch (Exception e){
            e.printStackTrace();
        }

        return externalApiWrapper.approveDisapproveComments(request);
    }

    @Override
    public LikeDislikeResponse dislikeComment(long id, int number) {
        ApproveDisapproveRequest request = new ApproveDisapproveRequest();
        request.setValue("dislikes");
        request.setId(id);
        request.setNumber(number);

        try {
            request.setIp(getIpv4HostAddress());
        } catch (Exception e){
            e.printStackTrace();
        }

        return externalApiWrapper.approveDisapproveComments(request);
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first IPv4 address
     * that is not loopback, skipping loopback and IPv6 addresses; returns an empty string when
     * none is found.
     */
    public String getIpv4HostAddress() throws Exception {
        Enumeration<NetworkInterface> networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces();

        while(networkInterfaceEnumeration.hasMoreElements()) {
            NetworkInterface networkInterface = networkInterfaceEnumeration.nextElement();
            Enumeration<InetAddress> inetAddressEnumeration = networkInterface.getInetAddresses();

            while(inetAddressEnumeration.hasMoreElements()){
                InetAddress inetAddress = inetAddressEnumeration.nextElement();

                if(!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                    return inetAddress.getHostAddress();
                }
            }
        }

        return "";
    }

}
