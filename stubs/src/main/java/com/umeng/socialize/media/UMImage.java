// Stand-in for UMeng share (com.umeng.umsdk:share-core): a share thumbnail from a drawable id or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public final Context context;
    public final Object source;

    public UMImage(Context context, int drawableRes) {
        this.context = context;
        this.source = drawableRes;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.context = context;
        this.source = bitmap;
    }
}
