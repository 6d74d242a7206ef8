// Stand-in for ARouter (com.alibaba:arouter-api): one navigation request, a path and the extras it carries.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    /** Opens the activity, or returns the fragment or provider, that the path names; null when no class has that route. */
    public Object navigation() {
        return ARouter.getInstance().navigation(null, this);
    }
}
