/*
 * Binds the close image and four text views of the layout LayoutIds.dialog_pdf_reader_trans_mode,
 * with the ConstraintLayout root behind getRoot. Both inflate methods inflate that layout and pass
 * its root to bind. bind looks up iv_close, tv_cn, tv_cn_en, tv_en_cn and tv_title in that order
 * and returns a new binding only if all five exist. Otherwise it throws NullPointerException with
 * the resource name of the first missing one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfReaderTransModeBinding implements ViewBinding {
    /**
     * Typed AppCompatImageView, so the view under iv_close must be that class or a subclass.
     */
    public final AppCompatImageView ivClose;
    private final ConstraintLayout rootView;
    /**
     * All four text fields are typed AppCompatTextView, and bind casts each found view to that
     * type.
     */
    public final AppCompatTextView tvCn;
    public final AppCompatTextView tvCnEn;
    public final AppCompatTextView tvEnCn;
    public final AppCompatTextView tvTitle;

    /**
     * tvCn, tvCnEn, tvEnCn and tvTitle share a type, so the positional order here must match the
     * call in bind or the fields would hold the wrong views.
     */
    private DialogPdfReaderTransModeBinding(ConstraintLayout rootView, AppCompatImageView ivClose, AppCompatTextView tvCn,
                                            AppCompatTextView tvCnEn, AppCompatTextView tvEnCn, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCn = tvCn;
        this.tvCnEn = tvCnEn;
        this.tvEnCn = tvEnCn;
        this.tvTitle = tvTitle;
    }

    /**
     * The nested checks stop at the first id not found, and id is left holding it for the throw.
     * For example, a missing tv_en_cn lets the first three lookups succeed and skips tv_title.
     */
    public static DialogPdfReaderTransModeBinding bind(View rootView) {
        int id = ViewIds.iv_close;
        AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = ViewIds.tv_cn;
            AppCompatTextView tvCn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCn != null) {
                id = ViewIds.tv_cn_en;
                AppCompatTextView tvCnEn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCnEn != null) {
                    id = ViewIds.tv_en_cn;
                    AppCompatTextView tvEnCn = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvEnCn != null) {
                        id = ViewIds.tv_title;
                        AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // The root is cast to ConstraintLayout only after all five children
                            // were found.
                            return new DialogPdfReaderTransModeBinding((ConstraintLayout) rootView, ivClose, tvCn, tvCnEn,
                                    tvEnCn, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only on a null lookup; the message names that lookup's id through
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DialogPdfReaderTransModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching and then calls addView, so bind gets the inflated root rather
     * than the parent. parent must be non-null when attachToParent is true.
     */
    public static DialogPdfReaderTransModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.dialog_pdf_reader_trans_mode, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the ConstraintLayout that bind received, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
