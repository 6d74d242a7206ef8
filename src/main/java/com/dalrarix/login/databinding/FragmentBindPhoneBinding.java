/*
 * Binds the phone-binding fragment layout, whose root is a LinearLayout, to typed references for
 * nine required children: two buttons, the send-SMS control, the agreement checkbox, two
 * EditTextPro fields, the back image, the country-code row and the code text. inflate builds the
 * tree detached, adds it to a parent only on request, then hands it to bind. bind looks up the ids
 * in a fixed order, stops at the first one missing and throws with its resource name. Otherwise it
 * casts the root and builds the instance. Every field is final, so a binding refers to one
 * inflated tree.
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

public final class FragmentBindPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatButton btnLogin;

    @NonNull
    public final AppCompatButton btnOneKeyBind;

    /**
     * Typed as the VerifyCode widget, so the view with btn_send_sms in this layout must be that
     * class or a subclass. Any other type fails the assignment in bind with ClassCastException.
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

    private FragmentBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnLogin,
                                     @NonNull AppCompatButton btnOneKeyBind, @NonNull VerifyCode btnSendSms,
                                     @NonNull AppCompatCheckBox cbAgreement, @NonNull EditTextPro etPhone,
                                     @NonNull EditTextPro etSms, @NonNull AppCompatImageView ivBack,
                                     @NonNull LinearLayout llCountryCode, @NonNull AppCompatTextView tvCode) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.btnOneKeyBind = btnOneKeyBind;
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
     * Equivalent to inflate(inflater, null, false). The root is built without parent layout params
     * and left unattached, so the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while still returning the root itself. addView then attaches it only when
        // asked. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(LayoutIds.fragment_bind_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBindPhoneBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id for the error message.
        int id;
        missingId: {
            id = LoginIdRes.btn_login;
            AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
            if (btnLogin == null) {
                break missingId;
            }

            id = LoginIdRes.btn_one_key_bind;
            AppCompatButton btnOneKeyBind = ViewBindings.findChildViewById(rootView, id);
            if (btnOneKeyBind == null) {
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

            id = LoginIdRes.et_phone;
            // Both phone and code fields share the EditTextPro type, so each id must name that
            // widget in this layout, not a plain EditText.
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

            // The root is cast only after all nine lookups succeed, so a missing child is reported
            // before a wrong root type would be.
            return new FragmentBindPhoneBinding((LinearLayout) rootView, btnLogin, btnOneKeyBind,
                    btnSendSms, cbAgreement, etPhone, etSms, ivBack, llCountryCode, tvCode);
        }
        // getResourceName turns the numeric id into its package:type/name string for the message.
        // If a layout lacks et_sms, for example, the failure comes here after btn_login through
        // et_phone were found, and iv_back onward are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
