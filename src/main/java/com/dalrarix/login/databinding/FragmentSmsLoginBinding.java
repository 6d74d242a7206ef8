/*
 * Binds the SMS-login fragment layout, with a LinearLayout root, to nine required children: login
 * and one-key-login buttons, the send-SMS control, the agreement checkbox, phone and code
 * EditTextPro fields, the back image, the country-code row and the code text. inflate builds the
 * root detached, optionally adds it to a parent, then passes it to bind. bind checks the ids in a
 * fixed order and throws on the first one missing, naming it. Otherwise it casts the root and
 * returns an instance whose final fields are all non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;
import com.dalrarix.login.widgets.EditTextPro;
import com.dalrarix.login.widgets.VerifyCode;

public final class FragmentSmsLoginBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    /**
     * This is the only field whose id differs from the phone-binding layout's set:
     * btn_one_key_login here against btn_one_key_bind there. The other eight ids are shared, and
     * each binding resolves them in its own tree.
     */
    @NonNull
    public final AppCompatButton btnOneKeyLogin;

    /**
     * Must be a VerifyCode in the layout; any other view type under btn_send_sms fails the
     * assignment in bind with ClassCastException.
     */
    @NonNull
    public final VerifyCode btnSendSms;

    @NonNull
    public final AppCompatCheckBox cbAgreement;

    @NonNull
    public final EditTextPro etPhone;

    @NonNull
    public final EditTextPro etSms;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayout llCountryCode;

    @NonNull
    public final AppCompatTextView tvCode;

    private FragmentSmsLoginBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
                                    @NonNull AppCompatButton btnOneKeyLogin, @NonNull VerifyCode btnSendSms,
                                    @NonNull AppCompatCheckBox cbAgreement, @NonNull EditTextPro etPhone,
                                    @NonNull EditTextPro etSms, @NonNull AppCompatImageView ivBack,
                                    @NonNull LinearLayout llCountryCode, @NonNull AppCompatTextView tvCode) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnOneKeyLogin = btnOneKeyLogin;
        this.btnSendSms = btnSendSms;
        this.cbAgreement = cbAgreement;
        this.etPhone = etPhone;
        this.etSms = etSms;
        this.ivBack = ivBack;
        this.llCountryCode = llCountryCode;
        this.tvCode = tvCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false), leaving the root unattached and without parent
     * layout params.
     */
    @NonNull
    public static FragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root, not parent, comes back. If attachToParent
        // is true, parent has to be non-null for addView to succeed.
        View root = inflater.inflate(LayoutIds.fragment_sms_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSmsLoginBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = LoginIdRes.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = LoginIdRes.btn_one_key_login;
            AppCompatButton btnOneKeyLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnOneKeyLogin == null) {
                break missingId;
            }

            id = LoginIdRes.btn_send_sms;
            VerifyCode btnSendSms = ViewBindings.findChildViewById(rootView, id);
            if (btnSendSms == null) {
                break missingId;
            }

            id = LoginIdRes.cb_agreement;
            AppCompatCheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
            if (cbAgreement == null) {
                break missingId;
            }

            // Phone and code inputs are both EditTextPro and are looked up one after the other. A
            // layout missing et_phone stops here, and et_sms is never checked.
            id = LoginIdRes.et_phone;
            EditTextPro etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = LoginIdRes.et_sms;
            EditTextPro etSms = ViewBindings.findChildViewById(rootView, id);
            if (etSms == null) {
                break missingId;
            }

            id = LoginIdRes.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = LoginIdRes.ll_country_code;
            LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (llCountryCode == null) {
                break missingId;
            }

            id = LoginIdRes.tv_code;
            AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCode == null) {
                break missingId;
            }

            // The root cast runs only after all nine children are found, so missing-view errors
            // take precedence over a wrong root type.
            return new FragmentSmsLoginBinding((LinearLayout) rootView, btnLogin, btnOneKeyLogin,
                    btnSendSms, cbAgreement, etPhone, etSms, ivBack, llCountryCode, tvCode);
        }
        // The numeric id becomes its resource name for the message. For example, if
        // ll_country_code is absent, the seven lookups before it succeed and the exception names
        // ll_country_code, while tv_code is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
