/*
 * Binds the login-choice fragment layout, with a ConstraintLayout root, to three LinearLayout
 * login entries, the agreement checkbox, a back image and a tips text. inflate creates the tree
 * detached and optionally adds it to a parent before passing it to bind. bind resolves the six ids
 * in a fixed order and either returns a fully filled instance or throws with the name of the first
 * id it could not find. No field can be null on a returned binding.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class FragmentLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The three login entries are typed as LinearLayout, so the view behind each id must be a
     * LinearLayout or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout btnPasswordLogin;

    @NonNull
    public final LinearLayout btnPhoneLogin;

    @NonNull
    public final LinearLayout btnWxLogin;

    @NonNull
    public final AppCompatCheckBox cbAgreement;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final TextView tvLoginTips;

    private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull LinearLayout btnPasswordLogin, @NonNull LinearLayout btnPhoneLogin,
                                 @NonNull LinearLayout btnWxLogin, @NonNull AppCompatCheckBox cbAgreement,
                                 @NonNull AppCompatImageView ivBack, @NonNull TextView tvLoginTips) {
        this.rootView = rootView;
        this.btnPasswordLogin = btnPasswordLogin;
        this.btnPhoneLogin = btnPhoneLogin;
        this.btnWxLogin = btnWxLogin;
        this.cbAgreement = cbAgreement;
        this.ivBack = ivBack;
        this.tvLoginTips = tvLoginTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): nothing is attached, and the root has no parent to
     * take layout params from.
     */
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than parent. Attaching
        // is left to addView, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(LayoutIds.fragment_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLoginBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = LoginIdRes.btn_password_login;
            LinearLayout btnPasswordLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnPasswordLogin == null) {
                break missingId;
            }

            id = LoginIdRes.btn_phone_login;
            LinearLayout btnPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnPhoneLogin == null) {
                break missingId;
            }

            id = LoginIdRes.btn_wx_login;
            LinearLayout btnWxLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnWxLogin == null) {
                break missingId;
            }

            // cb_agreement is the same id constant the other fragment bindings use. Each lookup
            // searches only this rootView's tree, so the ids do not clash between layouts.
            id = LoginIdRes.cb_agreement;
            AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            id = LoginIdRes.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = LoginIdRes.tv_login_tips;
            TextView tvLoginTips = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginTips == null) {
                break missingId;
            }

            // The cast happens only once all six children are found, so a wrong root type surfaces
            // only in a layout that is otherwise complete.
            return new FragmentLoginBinding((ConstraintLayout) rootView, btnPasswordLogin, btnPhoneLogin,
                    btnWxLogin, cbAgreement, ivBack, tvLoginTips);
        }
        // The message carries the resource name, not the number. For example, a layout missing
        // btn_wx_login throws here after both earlier entries were found, and cb_agreement,
        // iv_back and tv_login_tips are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
