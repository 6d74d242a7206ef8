package com.lib.picture_editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in (the picture-editor library's own classes are not in the tree): the editor's canvas shows the picture and
 * hands it back as it stands; the library's doodle, mosaic, text and clip tools are not part of this stand-in.
 */
public class IMGView extends ImageView {

    public IMGView(Context context) {
        this(context, null);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public Bitmap saveBitmap() {
        return getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) getDrawable()).getBitmap() : null;
    }
}
