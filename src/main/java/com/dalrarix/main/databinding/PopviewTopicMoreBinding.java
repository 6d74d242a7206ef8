/*
 * Binds the popview_topic_more layout: a CardView root with text views under tv_delete, tv_move
 * and tv_view. bind resolves them in that order and stops at the first absent one, throwing a
 * NullPointerException that carries its resource name. A returned binding therefore always has all
 * three fields set. The inflate overloads inflate the layout detached, optionally attach it to
 * parent, then call bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class PopviewTopicMoreBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvMove;

    @NonNull
    public final TextView tvView;

    private PopviewTopicMoreBinding(
            @NonNull CardView rootView, @NonNull TextView tvDelete, @NonNull TextView tvMove,
            @NonNull TextView tvView) {
        this.rootView = rootView;
        this.tvDelete = tvDelete;
        this.tvMove = tvMove;
        this.tvView = tvView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopviewTopicMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The order matters for the error: if tv_delete is absent, the message names it even
            // when the other two are missing too.
            id = ViewIds.tv_delete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete != null) {
                id = ViewIds.tv_move;
                TextView tvMove = ViewBindings.findChildViewById(rootView, id);
                if (tvMove != null) {
                    id = ViewIds.tv_view;
                    TextView tvView = ViewBindings.findChildViewById(rootView, id);
                    if (tvView != null) {
                        return new PopviewTopicMoreBinding((CardView) rootView, tvDelete, tvMove,
                                tvView);
                    }
                }
            }
            // Only reached after a null lookup; a chain that succeeds has already returned.
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopviewTopicMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopviewTopicMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.popview_topic_more, parent, false);
        if (attachToParent) {
            // Adding the view after inflation, rather than inflating it attached, keeps the
            // returned view as the layout root that bind needs.
            parent.addView(root);
        }
        return bind(root);
    }

}
