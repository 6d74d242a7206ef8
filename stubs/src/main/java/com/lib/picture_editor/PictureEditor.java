package com.lib.picture_editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in (the picture-editor library's own classes are not in the tree): opens PictureEditActivity on a picture;
 * its result carries the edited picture's Uri as the "output" extra.
 */
public class PictureEditor {
    private final Uri source;
    private final Uri output;

    private PictureEditor(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static PictureEditor of(Uri source, Uri output) {
        return new PictureEditor(source, output);
    }

    public void start(Context context, Activity activity, int requestCode) {
        Intent intent = new Intent(context, PictureEditActivity.class)
                .putExtra("source", source)
                .putExtra("output", output);
        activity.startActivityForResult(intent, requestCode);
    }
}
