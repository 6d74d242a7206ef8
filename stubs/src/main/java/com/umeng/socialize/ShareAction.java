// Stand-in for UMeng share (com.umeng.umsdk:share-core): hands the page on to the target app through an Android
// share intent, or reports an error when that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares only plain text: the thumbnail is ignored, onCancel never fires and both targets get
 * identical intents, unlike UMeng, which sends thumbnails and reports cancels.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        Intent intent = new Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .setPackage(platform.getPackageName())
                .putExtra(Intent.EXTRA_SUBJECT, web.getTitle())
                .putExtra(Intent.EXTRA_TEXT, web.getTitle() + "\n" + web.getDescription() + "\n" + web.getUrl());
        try {
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                throw new ActivityNotFoundException(platform + " is not installed");
            }
            activity.startActivity(intent);
            if (listener != null) listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}
