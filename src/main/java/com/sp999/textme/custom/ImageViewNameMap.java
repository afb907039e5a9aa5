package com.sp999.textme.custom;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView that keeps the name of the picture it shows.
 */
public class ImageViewNameMap extends ImageView {

    private String mName;

    public ImageViewNameMap(Context context) {
        super(context);
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
