/*
 * Binds the search_layout layout: a ConstraintLayout root with an AppCompatImageView at
 * iv_share_icon and a TextView at tv_search_word. The root is exposed both through getRoot and
 * through the clSearchLayout field, which hold the same object. bind takes the root first, then
 * looks up the two children in order, and throws a NullPointerException naming the first missing
 * ID.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class SearchLayoutBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView. bind sets it from its cast of the root, not from a lookup.
     */
    @NonNull
    public final ConstraintLayout clSearchLayout;

    @NonNull
    public final AppCompatImageView ivShareIcon;

    @NonNull
    public final TextView tvSearchWord;

    private SearchLayoutBinding(
            @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearchLayout,
            @NonNull AppCompatImageView ivShareIcon, @NonNull TextView tvSearchWord) {
        this.rootView = rootView;
        this.clSearchLayout = clSearchLayout;
        this.ivShareIcon = ivShareIcon;
        this.tvSearchWord = tvSearchWord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException even if both children exist.
            ConstraintLayout clSearchLayout = (ConstraintLayout) rootView;

            id = ViewIds.iv_share_icon;
            AppCompatImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivShareIcon != null) {
                id = ViewIds.tv_search_word;
                TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
                if (tvSearchWord != null) {
                    return new SearchLayoutBinding((ConstraintLayout) rootView, clSearchLayout,
                            ivShareIcon, tvSearchWord);
                }
            }
            break missingId;
        }
        // This is the resource name of whichever ID failed; e.g. tv_search_word when only the icon
        // was found.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.search_layout, parent, false);
        // parent must be non-null here whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
