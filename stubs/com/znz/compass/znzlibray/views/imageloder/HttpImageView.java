// Stands in for the maker's library (znzlibray): an ImageView that loads a URL through Glide.
package com.znz.compass.znzlibray.views.imageloder;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class HttpImageView extends ImageView {
    public HttpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadSquareImage(String url) {
        Glide.with(getContext())
                .load(url)
                .placeholder(new ColorDrawable(0xFFEEEEEE))
                .error(new ColorDrawable(0xFFEEEEEE))
                .dontAnimate()
                .centerCrop()
                .into(this);
    }
}
