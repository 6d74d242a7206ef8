/*
 * Binds a layout whose root is itself the subtitle TextView, so no child lookup is needed. bind
 * checks for null, casts the root to TextView and stores that one view as both rootView and
 * tvSubtitle.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrarix.main.LayoutIds;

import java.util.Objects;

import androidx.viewbinding.ViewBinding;

public final class ItemFlowInfoSubtitleBinding implements ViewBinding {
    private final TextView rootView;
    public final TextView tvSubtitle;

    /**
     * Both parameters receive the same object from bind, so getRoot and tvSubtitle refer to one
     * view.
     */
    private ItemFlowInfoSubtitleBinding(TextView textView, TextView textView2) {
        this.rootView = textView;
        this.tvSubtitle = textView2;
    }

    public static ItemFlowInfoSubtitleBinding bind(View view) {
        // A null view fails here with the message "rootView"; a non-TextView fails at the cast
        // below with ClassCastException.
        Objects.requireNonNull(view, "rootView");
        TextView textView = (TextView) view;
        return new ItemFlowInfoSubtitleBinding(textView, textView);
    }

    public static ItemFlowInfoSubtitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public TextView getRoot() {
        return this.rootView;
    }

    /**
     * The view inflated here is the TextView itself, and it is added to viewGroup only when
     * attachToParent is true.
     */
    public static ItemFlowInfoSubtitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFlowInfoSubtitle, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
