/*
 * Holds typed references to the sex-choose dialog's root ConstraintLayout and its three required
 * children. Both inflate methods create the layout and pass it to bind, which finds each child and
 * throws a NullPointerException naming the first ID it cannot find. A returned instance therefore
 * has every field set and non-null.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class DialogSexChooseBinding implements ViewBinding {

    public final ConstraintLayout clSexBoy;

    public final ConstraintLayout clSexGirl;

    private final ConstraintLayout rootView;

    public final AppCompatTextView tvCancel;

    private DialogSexChooseBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, AppCompatTextView appCompatTextView) {
        this.rootView = constraintLayout;
        this.clSexBoy = constraintLayout2;
        this.clSexGirl = constraintLayout3;
        this.tvCancel = appCompatTextView;
    }

    public static DialogSexChooseBinding bind(View view) {
        // id is reassigned before each lookup so the throw below names the view that was actually
        // missing. For example, an absent cl_sex_girl gives a message ending in "id/cl_sex_girl".
        int id = ViewIds.cl_sex_boy;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds.cl_sex_girl;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout2 != null) {
                id = ViewIds.tv_cancel;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                if (appCompatTextView != null) {
                    // The root is only cast, never looked up. A root that is not a
                    // ConstraintLayout fails here with ClassCastException, after all three
                    // children were found.
                    return new DialogSexChooseBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, appCompatTextView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static DialogSexChooseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DialogSexChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout root rather than the
        // parent, which bind needs. A true flag with a null viewGroup throws at addView.
        View inflate = layoutInflater.inflate(LayoutIds.dialog_sex_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
