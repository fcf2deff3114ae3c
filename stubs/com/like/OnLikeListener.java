/*
 * Stand-in for LikeButton's listener (com.like.OnLikeListener): the button was liked or unliked.
 */
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
