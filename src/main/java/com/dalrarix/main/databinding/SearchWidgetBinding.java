/*
 * Binds the search_widget layout: a LinearLayout root holding four text views under
 * appwidget_text, icon_photo, icon_sj and icon_zt. bind looks them up in that order and, only
 * after all four are found, casts the root. It stores the root both as the value of getRoot and as
 * the public rootView field. A missing child ends the chain and raises a NullPointerException
 * carrying that child's resource name. The inflate overloads inflate the layout detached,
 * optionally attach it, and call bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class SearchWidgetBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final TextView appwidgetText;

    @NonNull
    public final TextView iconPhoto;

    @NonNull
    public final TextView iconSj;

    @NonNull
    public final TextView iconZt;

    @NonNull
    public final LinearLayout rootView;

    private SearchWidgetBinding(
            @NonNull LinearLayout rootView_, @NonNull TextView appwidgetText,
            @NonNull TextView iconPhoto, @NonNull TextView iconSj, @NonNull TextView iconZt,
            @NonNull LinearLayout rootView) {
        this.rootView_ = rootView_;
        this.appwidgetText = appwidgetText;
        this.iconPhoto = iconPhoto;
        this.iconSj = iconSj;
        this.iconZt = iconZt;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static SearchWidgetBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup. For example, if icon_sj is absent, id stays at icon_sj
        // and icon_zt is never looked up.
        int id;
        missingId:
        {
            id = ViewIds.appwidget_text;
            TextView appwidgetText = ViewBindings.findChildViewById(rootView, id);
            if (appwidgetText != null) {
                id = ViewIds.icon_photo;
                TextView iconPhoto = ViewBindings.findChildViewById(rootView, id);
                if (iconPhoto != null) {
                    id = ViewIds.icon_sj;
                    TextView iconSj = ViewBindings.findChildViewById(rootView, id);
                    if (iconSj != null) {
                        id = ViewIds.icon_zt;
                        TextView iconZt = ViewBindings.findChildViewById(rootView, id);
                        if (iconZt != null) {
                            // The root is cast only after all four children are found, so a root
                            // that is not a LinearLayout fails here with ClassCastException.
                            LinearLayout rootLayout = (LinearLayout) rootView;

                            return new SearchWidgetBinding((LinearLayout) rootView, appwidgetText,
                                    iconPhoto, iconSj, iconZt, rootLayout);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the layout root comes back rather than parent, and bind needs
        // the root.
        View root = inflater.inflate(LayoutIds.search_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
