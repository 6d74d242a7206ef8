/*
 * Binds the password-login fragment layout, with a LinearLayout root, to its login and SMS-login
 * buttons, the agreement checkbox, an account field, a password field and a back image. Both
 * inflate overloads produce a detached root, attach it only if told to, and then call bind. bind
 * looks up the six ids in order, throwing with the first missing id's name, and casts the root
 * only after every child is found. Once built, a binding is immutable and tied to that one tree.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.framework.weights.ClearEditText;
import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;
import com.dalrarix.login.widgets.EditTextPro;

public final class FragmentPwdLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final AppCompatButton btnSmsLogin;

    @NonNull
    public final AppCompatCheckBox cbAgreement;

    /**
     * The account field is a ClearEditText from the framework package, while the password field is
     * an EditTextPro. The layout must use those types, or their subclasses, under these ids.
     */
    @NonNull
    public final ClearEditText etAccount;

    @NonNull
    public final EditTextPro etPassword;

    @NonNull
    public final AppCompatImageView ivBack;

    private FragmentPwdLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
                                    @NonNull AppCompatButton btnSmsLogin,
                                    @NonNull AppCompatCheckBox cbAgreement,
                                    @NonNull ClearEditText etAccount, @NonNull EditTextPro etPassword,
                                    @NonNull AppCompatImageView ivBack) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnSmsLogin = btnSmsLogin;
        this.cbAgreement = cbAgreement;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.ivBack = ivBack;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, so the returned root is standalone until the
     * caller adds it somewhere.
     */
    @NonNull
    public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPwdLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns the layout root; the separate addView step
        // attaches it only on request and requires parent to be non-null in that case.
        View root = inflater.inflate(LayoutIds.fragment_pwd_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPwdLoginBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = LoginIdRes.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = LoginIdRes.btn_sms_login;
            AppCompatButton btnSmsLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnSmsLogin == null) {
                break missingId;
            }

            id = LoginIdRes.cb_agreement;
            AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            // et_account is looked up after the buttons and checkbox. If it is missing,
            // et_password and iv_back are not searched and the error names et_account.
            id = LoginIdRes.et_account;
            ClearEditText etAccount = ViewBindings.findChildViewById(rootView, id);
            if (etAccount == null) {
                break missingId;
            }

            id = LoginIdRes.et_password;
            EditTextPro etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }

            id = LoginIdRes.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, only after all six
            // lookups have succeeded.
            return new FragmentPwdLoginBinding((LinearLayout) rootView, btnLogin, btnSmsLogin,
                    cbAgreement, etAccount, etPassword, ivBack);
        }
        // For example, if iv_back is the only id absent, the five earlier lookups succeed, id
        // still holds iv_back when the block is left, and the message reports that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
