/*
 * Binds the verify-code layout, whose single Button is inflated directly into a parent the caller
 * supplies. inflate attaches the views to parent and binds parent itself, so getRoot returns that
 * container. bind needs only one lookup, so it throws inline rather than leaving a labeled block.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class VerifyCodeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnSendSms;

    private VerifyCodeBinding(@NonNull View rootView, @NonNull Button btnSendSms) {
        this.rootView = rootView;
        this.btnSendSms = btnSendSms;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // A null parent fails here with a NullPointerException named "parent", before any
        // inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(LayoutIds.verify_code, parent);
        return bind(parent);
    }

    @NonNull
    public static VerifyCodeBinding bind(@NonNull View rootView) {
        // The view under btn_send_sms must be a Button or a subclass, or the assignment fails with
        // ClassCastException.
        int id = LoginIdRes.btn_send_sms;
        Button btnSendSms = ViewBindings.findChildViewById(rootView, id);
        if (btnSendSms == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new VerifyCodeBinding(rootView, btnSendSms);
    }
}
