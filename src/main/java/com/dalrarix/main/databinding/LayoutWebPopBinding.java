/*
 * Holds typed references to the three text views of the layout_web_pop layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and bind can also be called on a view tree
 * that was built elsewhere. bind looks up each child by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a binding exists only when all three
 * fields were found.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutWebPopBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCopy;

    @NonNull
    public final TextView tvOpen;

    @NonNull
    public final TextView tvShare;

    private LayoutWebPopBinding(
            @NonNull LinearLayout rootView, @NonNull TextView tvCopy, @NonNull TextView tvOpen,
            @NonNull TextView tvShare) {
        this.rootView = rootView;
        this.tvCopy = tvCopy;
        this.tvOpen = tvOpen;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWebPopBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when the chain stops it holds the first ID that was not
        // found; e.g. if tv_copy and tv_open resolve but tv_share does not, id is tv_share.
        int id;
        missingId:
        {
            id = ViewIds.tv_copy;
            TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvCopy != null) {
                id = ViewIds.tv_open;
                TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
                if (tvOpen != null) {
                    id = ViewIds.tv_share;
                    TextView tvShare = ViewBindings.findChildViewById(rootView, id);
                    if (tvShare != null) {
                        // This cast throws ClassCastException if the layout root is not a
                        // LinearLayout.
                        return new LayoutWebPopBinding((LinearLayout) rootView, tvCopy, tvOpen,
                                tvShare);
                    }
                }
            }
            // Reached only after a lookup returned null; it jumps past the block to the code that
            // builds the error message from id.
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutWebPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWebPopBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // without adding the view, and it returns the layout root, which is the view bind needs.
        View root = inflater.inflate(LayoutIds.layout_web_pop, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
