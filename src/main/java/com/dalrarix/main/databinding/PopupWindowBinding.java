/*
 * Binds the popup_window layout: a LinearLayout root with two Buttons found under the IDs btnCopy
 * and btnShare. bind looks up btnCopy and then btnShare, and throws a NullPointerException with
 * the resource name of the first one missing. Both inflate overloads end in bind with the inflated
 * root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class PopupWindowBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCopy;

    @NonNull
    public final Button btnShare;

    private PopupWindowBinding(
            @NonNull LinearLayout rootView, @NonNull Button btnCopy, @NonNull Button btnShare) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnShare = btnShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupWindowBinding bind(@NonNull View rootView) {
        // After a failed lookup this still holds that ID, which the message below turns into a
        // name.
        int id;
        missingId:
        {
            id = ViewIds.btnCopy;
            Button btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy != null) {
                id = ViewIds.btnShare;
                Button btnShare = ViewBindings.findChildViewById(rootView, id);
                if (btnShare != null) {
                    // Both Buttons were found. The root must be a LinearLayout for this cast to
                    // succeed.
                    return new PopupWindowBinding((LinearLayout) rootView, btnCopy, btnShare);
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupWindowBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so the returned view is the layout root whatever the
        // value of attachToParent.
        View root = inflater.inflate(LayoutIds.popup_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
