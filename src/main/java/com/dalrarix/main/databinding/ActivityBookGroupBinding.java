/*
 * Binds the book group screen layout, whose root is a ConstraintLayout, to sixteen typed child
 * views held in final fields. inflate turns the layout resource into views and passes the root to
 * bind. bind looks up each child by id in a fixed order and builds the binding only once all of
 * them are found. The first id that finds nothing is turned into its resource name and thrown in a
 * NullPointerException, so a caller gets either a fully populated binding or none at all.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityBookGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clLoginBanner;

    @NonNull
    public final ConstraintLayout clOptions;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivCloseBannerLogin;

    @NonNull
    public final AppCompatImageView ivMore;

    /**
     * Declared as a text view, not an image view, and bind looks it up with that type.
     */
    @NonNull
    public final AppCompatTextView ivToLogin;

    /**
     * llGroup, llMoveOut, llRename and llShare are all typed as LinearLayout, so each of their ids
     * must resolve to that class.
     */
    @NonNull
    public final LinearLayout llGroup;

    @NonNull
    public final LinearLayout llMoveOut;

    @NonNull
    public final LinearLayout llRename;

    @NonNull
    public final LinearLayout llShare;

    @NonNull
    public final RecyclerView rvDocument;

    /**
     * Typed as SmartRefreshLayout, so the view under this id must be that class or a subclass of
     * it.
     */
    @NonNull
    public final SmartRefreshLayout srlContainer;

    @NonNull
    public final AppCompatTextView tvBannerLogin;

    @NonNull
    public final AppCompatTextView tvManage;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * Private: instances come only from bind, which passes every view already checked as non-null.
     */
    private ActivityBookGroupBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ConstraintLayout clLoginBanner, @NonNull ConstraintLayout clOptions,
                                     @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
                                     @NonNull AppCompatImageView ivCloseBannerLogin,
                                     @NonNull AppCompatImageView ivMore, @NonNull AppCompatTextView ivToLogin,
                                     @NonNull LinearLayout llGroup, @NonNull LinearLayout llMoveOut,
                                     @NonNull LinearLayout llRename, @NonNull LinearLayout llShare,
                                     @NonNull RecyclerView rvDocument,
                                     @NonNull SmartRefreshLayout srlContainer,
                                     @NonNull AppCompatTextView tvBannerLogin, @NonNull AppCompatTextView tvManage,
                                     @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.clLoginBanner = clLoginBanner;
        this.clOptions = clOptions;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivCloseBannerLogin = ivCloseBannerLogin;
        this.ivMore = ivMore;
        this.ivToLogin = ivToLogin;
        this.llGroup = llGroup;
        this.llMoveOut = llMoveOut;
        this.llRename = llRename;
        this.llShare = llShare;
        this.rvDocument = rvDocument;
        this.srlContainer = srlContainer;
        this.tvBannerLogin = tvBannerLogin;
        this.tvManage = tvManage;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBookGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookGroupBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false, even when attaching, keeps the return value as this
        // layout's root instead of parent; the attaching happens by hand below.
        View root = inflater.inflate(LayoutIds.activityBookGroup, parent, false);
        // A true flag with a null parent fails with a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBookGroupBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        missingId: {
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when rootView is not a ViewGroup. In that case this first lookup already fails and
            // the id of clLoginBanner is reported.
            id = ViewIds.clLoginBanner;
            ConstraintLayout clLoginBanner = ViewBindings.findChildViewById(rootView, id);
            if (clLoginBanner == null) {
                break missingId;
            }

            id = ViewIds.clOptions;
            ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
            if (clOptions == null) {
                break missingId;
            }

            id = ViewIds.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = ViewIds.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.ivCloseBannerLogin;
            AppCompatImageView ivCloseBannerLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivCloseBannerLogin == null) {
                break missingId;
            }

            id = ViewIds.ivMore;
            AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = ViewIds.ivToLogin;
            // The found view is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of reaching the missing-view
            // message.
            AppCompatTextView ivToLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivToLogin == null) {
                break missingId;
            }

            id = ViewIds.llGroup;
            LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
            if (llGroup == null) {
                break missingId;
            }

            id = ViewIds.llMoveOut;
            LinearLayout llMoveOut = ViewBindings.findChildViewById(rootView, id);
            if (llMoveOut == null) {
                break missingId;
            }

            id = ViewIds.llRename;
            LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
            if (llRename == null) {
                break missingId;
            }

            id = ViewIds.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // Lookups run in field order, so when several views are missing, only the first one in
            // this sequence is named in the exception.
            id = ViewIds.rvDocument;
            RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
            if (rvDocument == null) {
                break missingId;
            }

            id = ViewIds.srlContainer;
            SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
            if (srlContainer == null) {
                break missingId;
            }

            id = ViewIds.tvBannerLogin;
            AppCompatTextView tvBannerLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvBannerLogin == null) {
                break missingId;
            }

            id = ViewIds.tvManage;
            AppCompatTextView tvManage = ViewBindings.findChildViewById(rootView, id);
            if (tvManage == null) {
                break missingId;
            }

            // tvTitle is the last lookup; reaching the return below means all sixteen views were
            // found.
            id = ViewIds.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // rootView is cast only here, after every child is found, so a missing child is
            // reported before a root of the wrong type would throw ClassCastException.
            return new ActivityBookGroupBinding((ConstraintLayout) rootView, clLoginBanner, clOptions,
                    clTitle, ivBack, ivCloseBannerLogin, ivMore, ivToLogin, llGroup, llMoveOut, llRename,
                    llShare, rvDocument, srlContainer, tvBannerLogin, tvManage, tvTitle);
        }
        // getResourceName gives the full package, type and entry name, which is easier to trace
        // than the raw int. It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
