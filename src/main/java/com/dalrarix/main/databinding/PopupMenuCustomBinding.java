/*
 * Binds the popup_menu_custom layout: a CardView root holding three text views under the IDs
 * btn_copy, btn_delete and btn_edit. bind resolves them in that order and returns a binding only
 * when all three exist. Otherwise it throws a NullPointerException carrying the resource name of
 * the first one missing. The inflate overloads inflate the layout without attaching it, add the
 * root to parent on request, and delegate to bind.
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

public final class PopupMenuCustomBinding implements ViewBinding {

    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnCopy;

    @NonNull
    public final TextView btnDelete;

    @NonNull
    public final TextView btnEdit;

    private PopupMenuCustomBinding(
            @NonNull CardView rootView, @NonNull TextView btnCopy, @NonNull TextView btnDelete,
            @NonNull TextView btnEdit) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.btnEdit = btnEdit;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMenuCustomBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the failure path can name it. For example, a
        // missing btn_delete stops the chain with id set to btn_delete, and btn_edit is never
        // looked up.
        int id;
        missingId:
        {
            id = ViewIds.btn_copy;
            TextView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy != null) {
                id = ViewIds.btn_delete;
                TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
                if (btnDelete != null) {
                    id = ViewIds.btn_edit;
                    TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
                    if (btnEdit != null) {
                        // Casting to CardView throws ClassCastException when the layout root has
                        // another type.
                        return new PopupMenuCustomBinding((CardView) rootView, btnCopy, btnDelete,
                                btnEdit);
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PopupMenuCustomBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater supplies no parent layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMenuCustomBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.popup_menu_custom, parent, false);
        // parent must be non-null here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
