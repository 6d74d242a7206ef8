/*
 * Wraps the login-prompt dialog layout and gives typed references to its root ConstraintLayout and
 * five required children. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each child by id in a fixed order and builds the object only when every one is found.
 * Otherwise it throws, naming the first id it could not find. Every reference is final, so one
 * instance stays tied to the single tree it was bound to.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class DialogLoginPromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView, because bind fills it by casting the root itself rather
     * than by looking up a child.
     */
    @NonNull
    public final ConstraintLayout clBannerLogin;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivInfo;

    @NonNull
    public final AppCompatImageView ivLogin;

    @NonNull
    public final TextView tvGuide;

    @NonNull
    public final AppCompatTextView tvShare;

    private DialogLoginPromptBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout clBannerLogin, @NonNull AppCompatImageView ivClose,
                                     @NonNull AppCompatImageView ivInfo, @NonNull AppCompatImageView ivLogin,
                                     @NonNull TextView tvGuide, @NonNull AppCompatTextView tvShare) {
        this.rootView = rootView;
        this.clBannerLogin = clBannerLogin;
        this.ivClose = ivClose;
        this.ivInfo = ivInfo;
        this.ivLogin = ivLogin;
        this.tvGuide = tvGuide;
        this.tvShare = tvShare;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent, so the root gets no layout params from a container and is left
     * unattached for the caller to place.
     */
    @NonNull
    public static DialogLoginPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoginPromptBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root and not parent,
        // while a non-null parent still supplies layout params. When attachToParent is true,
        // parent must be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(LayoutIds.dialog_login_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoginPromptBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            // This cast runs before any lookup, so a root that is not a ConstraintLayout fails
            // with ClassCastException even when every child is present.
            ConstraintLayout clBannerLogin = (ConstraintLayout) rootView;

            id = LoginIdRes.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = LoginIdRes.iv_info;
            AppCompatImageView ivInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivInfo == null) {
                break missingId;
            }

            id = LoginIdRes.iv_login;
            AppCompatImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivLogin == null) {
                break missingId;
            }

            id = LoginIdRes.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            id = LoginIdRes.tv_share;
            AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
            if (tvShare == null) {
                break missingId;
            }

            return new DialogLoginPromptBinding((ConstraintLayout) rootView, clBannerLogin, ivClose,
                    ivInfo, ivLogin, tvGuide, tvShare);
        }
        // Only the first missing id in lookup order is reported. If iv_info and tv_share are both
        // absent, the break at iv_info leaves before tv_share is checked, so the message names
        // iv_info alone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
