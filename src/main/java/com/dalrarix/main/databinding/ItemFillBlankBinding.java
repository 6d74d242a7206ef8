/*
 * Binds a fill-in-the-blank row whose root is a LinearLayout and which holds an answer edit text
 * and a question text view. The inflate overloads inflate LayoutIds.itemFillBlank and hand the row
 * to bind. bind requires both children and throws with the resource name of whichever one is
 * missing first.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFillBlankBinding implements ViewBinding {
    public final AppCompatEditText etAnswer;
    private final LinearLayout rootView;
    public final TextView tvQuestion;

    private ItemFillBlankBinding(LinearLayout linearLayout, AppCompatEditText appCompatEditText, TextView textView) {
        this.rootView = linearLayout;
        this.etAnswer = appCompatEditText;
        this.tvQuestion = textView;
    }

    /**
     * etAnswer is looked up before tvQuestion, so if both are missing the exception names
     * etAnswer.
     */
    public static ItemFillBlankBinding bind(View view) {
        int id = ViewIds.etAnswer;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
        if (appCompatEditText != null) {
            id = ViewIds.tvQuestion;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                // The root cast throws ClassCastException if the given view is not a LinearLayout.
                return new ItemFillBlankBinding((LinearLayout) view, appCompatEditText, textView);
            }
        }
        // Reached when either lookup returned null; id holds the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemFillBlankBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Adds the inflated row to viewGroup only when attachToParent is true and then binds the row
     * itself.
     */
    public static ItemFillBlankBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.itemFillBlank, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
