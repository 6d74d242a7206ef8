/*
 * Wraps an inflated related-source layout in one object that holds typed references to its root
 * and eight named child views, so callers reach each view without repeated lookups. Both inflate
 * overloads inflate the layout resource and pass the result to bind. bind looks up each child by
 * id in a fixed order and builds the instance through the private constructor. bind is
 * all-or-nothing: the first id that yields no view stops the lookups, and its resource name is
 * reported in a NullPointerException. The cvSource field is not looked up; it is the root view
 * itself.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutRelatedSourceBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is the same object as cvSource, because bind passes the root view
     * for both arguments.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clSourceTitle;

    @NonNull
    public final LinearLayout cvSource;

    @NonNull
    public final ImageView ivSourceGo;

    @NonNull
    public final RecyclerView rvSource;

    @NonNull
    public final AppCompatTextView tvSource;

    @NonNull
    public final TextView tvSource2;

    @NonNull
    public final AppCompatTextView tvSourceExpand;

    @NonNull
    public final TextView tvSourceNum;

    @NonNull
    public final View vDivider;

    /**
     * Private so that instances come only from bind, which has already checked every looked-up
     * argument for null.
     */
    private LayoutRelatedSourceBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clSourceTitle, @NonNull LinearLayout cvSource,
            @NonNull ImageView ivSourceGo, @NonNull RecyclerView rvSource,
            @NonNull AppCompatTextView tvSource, @NonNull TextView tvSource2,
            @NonNull AppCompatTextView tvSourceExpand, @NonNull TextView tvSourceNum,
            @NonNull View vDivider) {
        this.rootView = rootView;
        this.clSourceTitle = clSourceTitle;
        this.cvSource = cvSource;
        this.ivSourceGo = ivSourceGo;
        this.rvSource = rvSource;
        this.tvSource = tvSource;
        this.tvSource2 = tvSource2;
        this.tvSourceExpand = tvSourceExpand;
        this.tvSourceNum = tvSourceNum;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add it to a view hierarchy.
     */
    @NonNull
    public static LayoutRelatedSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent needs a non-null parent, because parent.addView is called on
     * it directly.
     */
    @NonNull
    public static LayoutRelatedSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false lets the inflater build layout params for the
        // root from parent without adding it; the add happens below only when requested.
        View root = inflater.inflate(LayoutIds.layout_related_source, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRelatedSourceBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block holds the success path. Any break leaves id set to the lookup that
        // failed, and the code after the block turns that id into the error message. For example,
        // if tv_source is absent, the checks for cl_source_title and iv_source_go pass and the
        // thrown message names tv_source.
        missingId: {
            id = ViewIds.cl_source_title;
            ConstraintLayout clSourceTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clSourceTitle == null) {
                break missingId;
            }

            // Taken from the root rather than looked up, so the layout's root must be a
            // LinearLayout or this cast throws ClassCastException.
            LinearLayout cvSource = (LinearLayout) rootView;

            id = ViewIds.iv_source_go;
            ImageView ivSourceGo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSourceGo == null) {
                break missingId;
            }

            id = ViewIds.rv_source;
            RecyclerView rvSource = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvSource == null) {
                break missingId;
            }

            id = ViewIds.tv_source;
            AppCompatTextView tvSource = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSource == null) {
                break missingId;
            }

            id = ViewIds.tv_source2;
            TextView tvSource2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSource2 == null) {
                break missingId;
            }

            id = ViewIds.tv_source_expand;
            AppCompatTextView tvSourceExpand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSourceExpand == null) {
                break missingId;
            }

            id = ViewIds.tv_source_num;
            TextView tvSourceNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSourceNum == null) {
                break missingId;
            }

            id = ViewIds.v_divider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // Reached only when all seven lookups found a view.
            return new LayoutRelatedSourceBinding((LinearLayout) rootView, clSourceTitle, cvSource,
                    ivSourceGo, rvSource, tvSource, tvSource2, tvSourceExpand, tvSourceNum,
                    vDivider);
        }
        // The block label and this local are both named missingId; Java keeps labels and variables
        // in separate namespaces, so they do not clash.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
