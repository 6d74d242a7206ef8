/*
 * Inflates the layout_learn_search_result layout and binds one ImageView and three TextViews under
 * a ConstraintLayout root to public final fields. Both inflate overloads create the tree and hand
 * it to bind. A missing child stops construction with an exception naming its ID, and a root of
 * any other type fails at the cast.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class LayoutLearnSearchResultBinding implements ViewBinding {
    public final ImageView ivType;
    private final ConstraintLayout rootView;
    public final TextView tvInfo;
    public final TextView tvTime;
    public final TextView tvTitle;

    /**
     * The three TextView parameters share a type. Reordering them here or in bind would compile
     * silently and wire tvInfo, tvTime and tvTitle to the wrong views.
     */
    private  LayoutLearnSearchResultBinding(ConstraintLayout constraintLayout, ImageView ivType, TextView tvInfo, TextView tvTime, TextView tvTitle) {
        rootView = constraintLayout;
        this.ivType = ivType;
        this.tvInfo = tvInfo;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    public static LayoutLearnSearchResultBinding bind(View view) {
        // Lookups run in the order iv_type, tv_info, tv_time, tv_title. If tv_time is the first
        // one absent, i still holds ViewIds.tv_time when control reaches the throw.
        int i = ViewIds.iv_type;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = ViewIds.tv_info;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = ViewIds.tv_time;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = ViewIds.tv_title;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        return new LayoutLearnSearchResultBinding((ConstraintLayout) view, imageView, textView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutLearnSearchResultBinding inflate(LayoutInflater layoutInflater) {
        // For a view that will be placed somewhere later: no parent is used, so nothing is
        // attached here.
        return inflate(layoutInflater,  null,  false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutLearnSearchResultBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_learn_search_result, viewGroup,  false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
