/* Replacement for the LikeButton library, which is not served here: a heart that toggles on tap
   and tells its listener, unless it is disabled. */
package com.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Tapping flips between two stock star icons and calls the listener; unlike the library, there is
 * no animation and no XML attributes are read.
 */
public class LikeButton extends ImageView {
    private OnLikeListener listener;
    private boolean liked;
    private boolean enabled = true;
    private int likeDrawableRes;
    private int unlikeDrawableRes;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        likeDrawableRes = android.R.drawable.star_big_on;
        unlikeDrawableRes = android.R.drawable.star_big_off;
        setImageResource(unlikeDrawableRes);
        setOnClickListener(v -> {
            if (!enabled) {
                return;
            }
            setLiked(!liked);
            if (listener != null) {
                if (liked) {
                    listener.liked(this);
                } else {
                    listener.unLiked(this);
                }
            }
        });
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.listener = listener;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        setImageResource(liked ? likeDrawableRes : unlikeDrawableRes);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public void setUnlikeDrawableRes(int resId) {
        unlikeDrawableRes = resId;
        setImageResource(liked ? likeDrawableRes : unlikeDrawableRes);
    }
}
