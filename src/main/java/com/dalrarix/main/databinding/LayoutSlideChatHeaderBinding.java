/*
 * Binds a LinearLayout-rooted header holding four FrameLayout slots and a history TextView, and
 * exposes them as final fields. inflate creates the view from LayoutIds.layout_slide_chat_header,
 * optionally adds it to a parent and hands it to bind. bind resolves each child by id and throws
 * if any is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutSlideChatHeaderBinding implements ViewBinding {
    public final FrameLayout flBook;
    public final FrameLayout flHome;
    public final FrameLayout flSetting;
    public final FrameLayout flTopic;
    /**
     * llTab is the root view itself, the same instance that getRoot returns.
     */
    public final LinearLayout llTab;
    private final LinearLayout rootView;
    public final TextView tvHistory;

    private LayoutSlideChatHeaderBinding(LinearLayout rootView, FrameLayout flBook, FrameLayout flHome, FrameLayout flSetting, FrameLayout flTopic, LinearLayout llTab, TextView tvHistory) {
        this.rootView = rootView;
        this.flBook = flBook;
        this.flHome = flHome;
        this.flSetting = flSetting;
        this.flTopic = flTopic;
        this.llTab = llTab;
        this.tvHistory = tvHistory;
    }

    /**
     * Children are checked in the order fl_book, fl_home, fl_setting, fl_topic, tv_history. i
     * always holds the id of the latest lookup, so the exception names the first one that came
     * back null.
     */
    public static LayoutSlideChatHeaderBinding bind(View view) {
        int i = ViewIds.fl_book;
        FrameLayout flBook = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (flBook != null) {
            i = ViewIds.fl_home;
            FrameLayout flHome = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (flHome != null) {
                i = ViewIds.fl_setting;
                FrameLayout flSetting = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (flSetting != null) {
                    i = ViewIds.fl_topic;
                    FrameLayout flTopic = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (flTopic != null) {
                        // The root is cast rather than searched for, and it must be a LinearLayout
                        // or a ClassCastException is thrown.
                        LinearLayout llTab = (LinearLayout) view;
                        i = ViewIds.tv_history;
                        TextView tvHistory = (TextView) ViewBindings.findChildViewById(view, i);
                        if (tvHistory != null) {
                            // llTab is passed twice because it fills both the private root and the
                            // public llTab field.
                            return new LayoutSlideChatHeaderBinding(llTab, flBook, flHome, flSetting, flTopic, llTab, tvHistory);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static LayoutSlideChatHeaderBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching, then adds the view itself when attachToParent is true; in that
     * case viewGroup must not be null.
     */
    public static LayoutSlideChatHeaderBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.layout_slide_chat_header, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
