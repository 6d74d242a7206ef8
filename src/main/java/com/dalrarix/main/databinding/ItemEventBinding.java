/*
 * Binds an event row whose root is a LinearLayout and exposes four text views: eventInfo,
 * eventName, eventTag and tvTag. The inflate overloads inflate LayoutIds.itemEvent and hand the
 * result to bind. bind finds every child by id before building the binding and throws if any child
 * is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEventBinding implements ViewBinding {
    public final TextView eventInfo;
    public final TextView eventName;
    /**
     * Declared as the AppCompat text view subclass, so bind casts this child to AppCompatTextView
     * and not to TextView.
     */
    public final AppCompatTextView eventTag;
    private final LinearLayout rootView;
    public final TextView tvTag;

    private ItemEventBinding(LinearLayout linearLayout, TextView textView, TextView textView2, AppCompatTextView appCompatTextView, TextView textView3) {
        this.rootView = linearLayout;
        this.eventInfo = textView;
        this.eventName = textView2;
        this.eventTag = appCompatTextView;
        this.tvTag = textView3;
    }

    /**
     * Checks eventInfo, eventName, eventTag and tvTag in that order. id is reassigned before each
     * lookup so that a failure reports the first child that was not found.
     */
    public static ItemEventBinding bind(View view) {
        int id = ViewIds.eventInfo;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.eventName;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = ViewIds.eventTag;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    id = ViewIds.tvTag;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root cast throws ClassCastException when the view passed in is not a
                        // LinearLayout.
                        return new ItemEventBinding((LinearLayout) view, textView, textView2, appCompatTextView, textView3);
                    }
                }
            }
        }
        // Reached when any of the four lookups returned null; the resource name of the id last
        // tried goes into the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemEventBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating into viewGroup with attachToRoot false gives the row the parent's layout params;
     * the row is added to viewGroup only when attachToParent is true.
     */
    public static ItemEventBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemEvent, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
