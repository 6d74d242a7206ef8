/*
 * Binds a ConstraintLayout-rooted subscription item with a create-topic container, a RecyclerView
 * of documents and two text views. inflate makes the view from LayoutIds.layout_subscription_item,
 * optionally attaches it, and passes it to bind. bind looks up the four children by id and returns
 * a binding only when all of them exist.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutSubscriptionItemBinding implements ViewBinding {
    public final ConstraintLayout clCreateTopic;
    private final ConstraintLayout rootView;
    /**
     * Only the RecyclerView reference is stored; this class sets no adapter or layout manager on
     * it.
     */
    public final RecyclerView rvDocument;
    public final AppCompatTextView tvSubAll;
    public final AppCompatTextView tvSubTitle;

    private LayoutSubscriptionItemBinding(ConstraintLayout rootView, ConstraintLayout clCreateTopic, RecyclerView rvDocument, AppCompatTextView tvSubAll, AppCompatTextView tvSubTitle) {
        this.rootView = rootView;
        this.clCreateTopic = clCreateTopic;
        this.rvDocument = rvDocument;
        this.tvSubAll = tvSubAll;
        this.tvSubTitle = tvSubTitle;
    }

    /**
     * Checks cl_create_topic, rv_document, tv_sub_all and tv_sub_title in order. The first null
     * result ends the chain, and i still holds that id for the exception message.
     */
    public static LayoutSubscriptionItemBinding bind(View view) {
        int i = ViewIds.cl_create_topic;
        ConstraintLayout clCreateTopic = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (clCreateTopic != null) {
            i = ViewIds.rv_document;
            RecyclerView rvDocument = (RecyclerView) ViewBindings.findChildViewById(view, i);
            if (rvDocument != null) {
                i = ViewIds.tv_sub_all;
                AppCompatTextView tvSubAll = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (tvSubAll != null) {
                    i = ViewIds.tv_sub_title;
                    AppCompatTextView tvSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (tvSubTitle != null) {
                        // The root cast happens last, so a root that is not a ConstraintLayout
                        // surfaces as ClassCastException only once every child is found.
                        return new LayoutSubscriptionItemBinding((ConstraintLayout) view, clCreateTopic, rvDocument, tvSubAll, tvSubTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates without a parent, so root layout parameters from XML are not applied until the view
     * is added somewhere.
     */
    public static LayoutSubscriptionItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * When attachToParent is true, viewGroup must be non-null. The view is added before bind runs.
     */
    public static LayoutSubscriptionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_subscription_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
