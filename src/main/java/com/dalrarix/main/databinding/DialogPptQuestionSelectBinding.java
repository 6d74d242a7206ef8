/*
 * Wraps a layout whose ConstraintLayout root holds a close image, a ProgressBar, five text views
 * and a WebView, and exposes them as final fields. inflate builds the view tree and calls bind.
 * bind fetches the eight children in the order the fields are declared and builds the binding only
 * when all are present. A missing child causes a NullPointerException with that child's resource
 * name, so a caller either gets a full set of non-null views or an exception.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Instances are created only through bind, so every public field is non-null as the annotations
 * state.
 */
public final class DialogPptQuestionSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final AppCompatTextView tvConfirm;

    @NonNull
    public final AppCompatTextView tvHint;

    @NonNull
    public final AppCompatTextView tvSelectAll;

    @NonNull
    public final AppCompatTextView tvSelectCount;

    @NonNull
    public final AppCompatTextView tvSelectTitle;

    @NonNull
    public final WebView wvContent;

    /**
     * Five AppCompatTextView parameters sit side by side, so this order must match the call in
     * bind exactly. The compiler cannot catch two of them being swapped.
     */
    private DialogPptQuestionSelectBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull ProgressBar pbLoading,
            @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvHint,
            @NonNull AppCompatTextView tvSelectAll, @NonNull AppCompatTextView tvSelectCount,
            @NonNull AppCompatTextView tvSelectTitle, @NonNull WebView wvContent) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.pbLoading = pbLoading;
        this.tvConfirm = tvConfirm;
        this.tvHint = tvHint;
        this.tvSelectAll = tvSelectAll;
        this.tvSelectCount = tvSelectCount;
        this.tvSelectTitle = tvSelectTitle;
        this.wvContent = wvContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attach. The returned root carries no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here. The optional addView below does that, which keeps a
        // single path through bind whether or not a parent is given.
        View root = inflater.inflate(LayoutIds.dialog_ppt_question_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPptQuestionSelectBinding bind(@NonNull View rootView) {
        int id;
        // The lookups below each reassign id before searching, so a failure is always reported
        // against the most recent lookup.
        missingId: {
            id = ViewIds.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The ProgressBar is fetched like the other children; the generic findChildViewById
            // infers the ProgressBar type from the assignment target.
            id = ViewIds.pb_loading;
            ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = ViewIds.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = ViewIds.tv_hint;
            AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = ViewIds.tv_select_all;
            AppCompatTextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = ViewIds.tv_select_count;
            AppCompatTextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCount == null) {
                break missingId;
            }

            id = ViewIds.tv_select_title;
            AppCompatTextView tvSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectTitle == null) {
                break missingId;
            }

            // The WebView is the last lookup, so it is checked only after all seven earlier
            // children were found.
            id = ViewIds.wv_content;
            WebView wvContent = ViewBindings.findChildViewById(rootView, id);
            if (wvContent == null) {
                break missingId;
            }

            // Reached only when all eight lookups returned non-null. The cast of rootView throws
            // ClassCastException if the layout's root is not a ConstraintLayout.
            return new DialogPptQuestionSelectBinding((ConstraintLayout) rootView, ivClose, pbLoading, tvConfirm,
                    tvHint, tvSelectAll, tvSelectCount, tvSelectTitle, wvContent);
        }
        // Example: with tv_hint absent, the break happens while id equals ViewIds.tv_hint, so the
        // message ends with tv_hint's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
