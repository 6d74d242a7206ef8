/*
 * Binds a row layout with a ConstraintLayout root and a single required edit text, etTitle. The
 * inflate overloads inflate LayoutIds.itemEditCustomSend and pass the result to bind. bind returns
 * a binding only if that child is found and the root is a ConstraintLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemEditCustomSendBinding implements ViewBinding {
    public final AppCompatEditText etTitle;
    private final ConstraintLayout rootView;

    private ItemEditCustomSendBinding(ConstraintLayout constraintLayout, AppCompatEditText appCompatEditText) {
        this.rootView = constraintLayout;
        this.etTitle = appCompatEditText;
    }

    /**
     * Only one lookup is made. If the edit text is missing, the method falls through to the
     * exception and no binding is built.
     */
    public static ItemEditCustomSendBinding bind(View view) {
        int id = ViewIds.etTitle;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            return new ItemEditCustomSendBinding((ConstraintLayout) view, appCompatEditText);
        }
        // The message gives the resource name of ViewIds.etTitle, because that is the only id this
        // method checks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemEditCustomSendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching and adds the row to viewGroup only when attachToParent is true;
     * bind runs on the new row in both cases.
     */
    public static ItemEditCustomSendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemEditCustomSend, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
