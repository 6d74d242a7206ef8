/*
 * Binds the edit-text-pro layout, whose views are inflated straight into a parent the caller
 * supplies, and exposes the clear and eye buttons, the divider and the EditText. inflate adds the
 * views to parent and then binds parent itself, so getRoot returns the container that was passed
 * in rather than a separate layout root. bind throws, naming the first of its four ids that it
 * cannot find.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class EditTextProBinding implements ViewBinding {
    /**
     * Points at whatever view was passed to bind, which after inflate is the container that
     * received the children.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageButton btnClear;

    @NonNull
    public final ImageButton btnEye;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText et;

    private EditTextProBinding(@NonNull View rootView, @NonNull ImageButton btnClear,
                               @NonNull ImageButton btnEye, @NonNull View divider, @NonNull EditText et) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnEye = btnEye;
        this.divider = divider;
        this.et = et;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent and no attach flag, so these views can only exist
     * inside a container. A null parent is rejected at once with a NullPointerException named
     * "parent".
     */
    @NonNull
    public static EditTextProBinding inflate(@NonNull LayoutInflater inflater,
                                             @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent, which is why bind(parent) can
        // find them as its descendants.
        inflater.inflate(LayoutIds.edit_text_pro, parent);
        return bind(parent);
    }

    @NonNull
    public static EditTextProBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = LoginIdRes.btn_clear;
            ImageButton btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }

            id = LoginIdRes.btn_eye;
            ImageButton btnEye = ViewBindings.findChildViewById(rootView, id);
            if (btnEye == null) {
                break missingId;
            }

            id = LoginIdRes.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = LoginIdRes.et;
            EditText et = ViewBindings.findChildViewById(rootView, id);
            if (et == null) {
                break missingId;
            }

            // rootView is stored without a cast, so any View whose descendants carry these four
            // ids is accepted.
            return new EditTextProBinding(rootView, btnClear, btnEye, divider, et);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
