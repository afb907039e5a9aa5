package com.sp999.textme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * The texture view the edit layouts hold. Nothing draws into it.
 */
public class AutoFitTextureView extends TextureView {

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
