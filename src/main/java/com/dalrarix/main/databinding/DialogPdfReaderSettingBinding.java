/*
 * Exposes the views of the layout LayoutIds.dialog_pdf_reader_setting as fields: two
 * RecyclerViews, three AppCompatTextViews and a divider View. Both inflate methods inflate that
 * layout and pass its root to bind. bind finds each id beneath the ConstraintLayout root in a
 * fixed order and builds the object only when all six are present. A missing id ends the search
 * with a NullPointerException that names it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPdfReaderSettingBinding implements ViewBinding {
    /**
     * Both RecyclerViews are only found here; this class sets no adapter on either.
     */
    public final RecyclerView rvColor;
    public final RecyclerView rvSize;
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvCancel;
    public final AppCompatTextView tvColor;
    public final AppCompatTextView tvSize;
    /**
     * A plain View, so the v_divider lookup involves no cast.
     */
    public final View vDivider;

    /**
     * Called only from bind once all six lookups have returned views. rvColor and rvSize share a
     * type, so swapping them in the call would compile but misassign them.
     */
    private DialogPdfReaderSettingBinding(ConstraintLayout rootView, RecyclerView rvColor, RecyclerView rvSize,
                                          AppCompatTextView tvCancel, AppCompatTextView tvColor, AppCompatTextView tvSize,
                                          View vDivider) {
        this.rootView = rootView;
        this.rvColor = rvColor;
        this.rvSize = rvSize;
        this.tvCancel = tvCancel;
        this.tvColor = tvColor;
        this.tvSize = tvSize;
        this.vDivider = vDivider;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and id tracks the current lookup for
     * the message in the throw. Example: if tv_color is missing, rv_color, rv_size and tv_cancel
     * are found, the fourth lookup returns null, and tv_size and v_divider are never searched.
     */
    public static DialogPdfReaderSettingBinding bind(View rootView) {
        int id = ViewIds.rv_color;
        RecyclerView rvColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rvColor != null) {
            id = ViewIds.rv_size;
            RecyclerView rvSize = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSize != null) {
                id = ViewIds.tv_cancel;
                AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvCancel != null) {
                    id = ViewIds.tv_color;
                    AppCompatTextView tvColor = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvColor != null) {
                        id = ViewIds.tv_size;
                        AppCompatTextView tvSize = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvSize != null) {
                            id = ViewIds.v_divider;
                            View vDivider = ViewBindings.findChildViewById(rootView, id);
                            if (vDivider != null) {
                                // rootView becomes a ConstraintLayout only at this point; another
                                // top-level class throws ClassCastException after every child was
                                // found.
                                return new DialogPdfReaderSettingBinding((ConstraintLayout) rootView, rvColor, rvSize,
                                        tvCancel, tvColor, tvSize, vDivider);
                            }
                        }
                    }
                }
            }
        }
        // NullPointerException is used for a missing view, so callers must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DialogPdfReaderSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater's attach flag is always false, and addView attaches the root afterwards so that
     * bind receives the root itself. parent must be non-null when attachToParent is true.
     */
    public static DialogPdfReaderSettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.dialog_pdf_reader_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the object bind received, typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
