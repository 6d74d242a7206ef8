/*
 * Binds the dialog_upgrade layout: a ConstraintLayout root holding description and download
 * containers, a ProgressBar, and six text views for title, content, progress, confirm, cancel and
 * bottom. Both inflate overloads funnel into bind, which resolves all nine children by ID and
 * returns a binding only if every one exists. The clDescription and clDownload containers, as well
 * as the pbProgress and tvProgress pair, are reached directly through the fields.
 */
package com.dalrarix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogUpgradeBinding implements ViewBinding {
    public final ConstraintLayout clDescription;
    public final ConstraintLayout clDownload;
    public final ProgressBar pbProgress;
    /**
     * The view passed to bind and returned by getRoot; it is distinct from the clDescription and
     * clDownload children.
     */
    private final ConstraintLayout rootView;
    public final TextView tvBottom;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvContent;
    public final TextView tvProgress;
    public final TextView tvTitle;

    private DialogUpgradeBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ProgressBar progressBar, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = constraintLayout;
        this.clDescription = constraintLayout2;
        this.clDownload = constraintLayout3;
        this.pbProgress = progressBar;
        this.tvBottom = textView;
        this.tvCancel = textView2;
        this.tvConfirm = textView3;
        this.tvContent = textView4;
        this.tvProgress = textView5;
        this.tvTitle = textView6;
    }

    /**
     * Nine lookups run in the order cl_description, cl_download, pb_progress, tv_bottom,
     * tv_cancel, tv_confirm, tv_content, tv_progress, tv_title. i2 is overwritten before each one.
     * Whichever lookup returns null, the throw below reports exactly that ID, and none after it
     * are tried.
     */
    public static DialogUpgradeBinding bind(View view) {
        int i2 = ViewIds.cl_description;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
        if (constraintLayout != null) {
            i2 = ViewIds.cl_download;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i2);
            if (constraintLayout2 != null) {
                i2 = ViewIds.pb_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i2);
                if (progressBar != null) {
                    i2 = ViewIds.tv_bottom;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i2);
                    if (textView != null) {
                        i2 = ViewIds.tv_cancel;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i2);
                        if (textView2 != null) {
                            i2 = ViewIds.tv_confirm;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i2);
                            if (textView3 != null) {
                                i2 = ViewIds.tv_content;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i2);
                                if (textView4 != null) {
                                    i2 = ViewIds.tv_progress;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i2);
                                    if (textView5 != null) {
                                        i2 = ViewIds.tv_title;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i2);
                                        if (textView6 != null) {
                                            // Constructor arguments follow the lookup order, and
                                            // the root is cast to ConstraintLayout only now.
                                            return new DialogUpgradeBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, progressBar, textView, textView2, textView3, textView4, textView5, textView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with tv_progress absent, the first seven lookups succeed, the eighth returns
        // null, and the message names tv_progress rather than tv_title.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

    public static DialogUpgradeBinding inflate(LayoutInflater layoutInflater) {
        // No parent is passed, so nothing is attached and no parent is present to turn the root's
        // layout attributes into params.
        return inflate(layoutInflater, null, false);
    }

    public static DialogUpgradeBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(LayoutIds.dialog_upgrade, viewGroup, false);
        // Runs only when the flag is set; addView is called on the parent, so the parent must be
        // non-null.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // m6.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
