/*
 * Binds a layout whose root is itself the title TextView. bind checks the view for null, casts it
 * to TextView and passes it as both rootView and tvTitle, so the binding holds one view under two
 * names.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.main.LayoutIds;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ItemFlowInfoTitleBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvTitle;

    private ItemFlowInfoTitleBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.tvTitle = textView2;
    }

    /**
     * No child is searched for, so this method never throws the missing-view exception. A null
     * view fails with the message "rootView", and a view that is not a TextView fails the cast.
     */
    public static ItemFlowInfoTitleBinding bind(View view) {
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new ItemFlowInfoTitleBinding(textView, textView);
    }

    public static ItemFlowInfoTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the single TextView and adds it to viewGroup only when attachToParent is true
     * before binding it.
     */
    public static ItemFlowInfoTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFlowInfoTitle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
