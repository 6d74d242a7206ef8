/*
 * Binds the views of the LayoutIds.activitySetting layout so callers can reach them through typed
 * fields instead of repeated findViewById calls. The layout is inflated through one of the two
 * inflate overloads, and both end in bind. Bind looks up 28 required child views by id in a fixed
 * order and casts each one to its field type. It builds the binding only when every lookup
 * succeeds, and otherwise throws with the resource name of the first missing id. The root view is
 * kept privately and exposed through getRoot.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.common.view.TitleBar;

import res.ViewIds;
import res.LayoutIds;

/**
 * Every field is final and set only in the private constructor, so instances come only from bind.
 * Because bind checks each lookup before constructing, every public view field is non-null once a
 * binding exists.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The declared type of each public view field is also the cast bind applies. If a view's class
     * in the layout stops matching its field type, bind throws ClassCastException rather than
     * returning a binding.
     */
    public final ConstraintLayout clAboutUs;
    public final ConstraintLayout clClearCache;
    public final ConstraintLayout clCurrentVersion;
    public final ConstraintLayout clFeedback;
    public final ConstraintLayout clJb;
    public final ConstraintLayout clPrivacyPolicy;
    public final ConstraintLayout clPrivacyPolicy2;
    public final ConstraintLayout clSearchHistory;
    public final ConstraintLayout clSetDefault;
    public final ConstraintLayout clTheme;
    public final ConstraintLayout clUserInfo;
    public final AppCompatImageView ivClearCache;
    public final AppCompatImageView ivCurrentVersion;
    /**
     * ivHeader uses the app's CircleImageView type, so the layout must declare that class or a
     * subclass under this id for the cast in bind to succeed.
     */
    public final CircleImageView ivHeader;
    public final AppCompatImageView ivThemeRight;
    public final LinearLayout llHeader;
    public final LinearLayout llUserinfo;
    /**
     * This is the view passed to bind, narrowed to ConstraintLayout. It is private and can be
     * reached only through getRoot.
     */
    private final ConstraintLayout rootView;
    public final TitleBar titleBar;
    public final AppCompatTextView tvCache;
    public final AppCompatTextView tvCurrentVersion;
    /**
     * tvLogin, tvUserName and tvUserQueryNum are plain TextView, so the layout may use any
     * TextView subclass for them. The AppCompatTextView fields accept only that class or its
     * subclasses.
     */
    public final TextView tvLogin;
    public final AppCompatTextView tvLogout;
    public final AppCompatTextView tvNewVersion;
    public final AppCompatTextView tvTheme;
    public final AppCompatTextView tvThemeTitle;
    public final AppCompatTextView tvUserInfo;
    public final TextView tvUserName;
    public final TextView tvUserQueryNum;

    /**
     * Private so that only bind can build an instance. Bind has already checked every argument for
     * null, so none is checked again here.
     */
    private ActivitySettingBinding(ConstraintLayout rootView, ConstraintLayout clAboutUs, ConstraintLayout clClearCache, ConstraintLayout clCurrentVersion, ConstraintLayout clFeedback, ConstraintLayout clJb, ConstraintLayout clPrivacyPolicy, ConstraintLayout clPrivacyPolicy2, ConstraintLayout clSearchHistory, ConstraintLayout clSetDefault, ConstraintLayout clTheme, ConstraintLayout clUserInfo, AppCompatImageView ivClearCache, AppCompatImageView ivCurrentVersion, CircleImageView ivHeader, AppCompatImageView ivThemeRight, LinearLayout llHeader, LinearLayout llUserinfo, TitleBar titleBar, AppCompatTextView tvCache, AppCompatTextView tvCurrentVersion, TextView tvLogin, AppCompatTextView tvLogout, AppCompatTextView tvNewVersion, AppCompatTextView tvTheme, AppCompatTextView tvThemeTitle, AppCompatTextView tvUserInfo, TextView tvUserName, TextView tvUserQueryNum) {
        this.rootView = rootView;
        this.clAboutUs = clAboutUs;
        this.clClearCache = clClearCache;
        this.clCurrentVersion = clCurrentVersion;
        this.clFeedback = clFeedback;
        this.clJb = clJb;
        this.clPrivacyPolicy = clPrivacyPolicy;
        this.clPrivacyPolicy2 = clPrivacyPolicy2;
        this.clSearchHistory = clSearchHistory;
        this.clSetDefault = clSetDefault;
        this.clTheme = clTheme;
        this.clUserInfo = clUserInfo;
        this.ivClearCache = ivClearCache;
        this.ivCurrentVersion = ivCurrentVersion;
        this.ivHeader = ivHeader;
        this.ivThemeRight = ivThemeRight;
        this.llHeader = llHeader;
        this.llUserinfo = llUserinfo;
        this.titleBar = titleBar;
        this.tvCache = tvCache;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvLogin = tvLogin;
        this.tvLogout = tvLogout;
        this.tvNewVersion = tvNewVersion;
        this.tvTheme = tvTheme;
        this.tvThemeTitle = tvThemeTitle;
        this.tvUserInfo = tvUserInfo;
        this.tvUserName = tvUserName;
        this.tvUserQueryNum = tvUserQueryNum;
    }

    /**
     * This covariant override of ViewBinding.getRoot returns the exact root instance bind
     * received, typed as ConstraintLayout so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attachment. The root therefore gets no layout params derived
     * from a container.
     */
    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is handed to LayoutInflater only so that the inflated root receives layout params
     * generated for that parent. Attaching to the parent is a separate step controlled by
     * attachToParent.
     */
    public static ActivitySettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is passed as false so that inflate returns the layout's own root. With
        // true, LayoutInflater would return viewGroup, and bind would then search the parent's
        // tree and cast the parent as the root.
        View view = layoutInflater.inflate(LayoutIds.activitySetting, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, or addView throws
        // NullPointerException. The one-argument overload avoids this by always passing false.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Attachment happens before bind. If a lookup then fails, the exception is thrown with the
        // view already added to viewGroup.
        return bind(view);
    }

    /**
     * Each required view is checked with one nested null test, so the first failed lookup skips
     * every inner level and falls through to the throw. The i variable still holds that view's id
     * at that point. The order of lookups decides which id is reported when several are missing:
     * the earliest one in this chain wins.
     */
    public static ActivitySettingBinding bind(View view) {
        // i holds the id of the view being looked up, so a missing one can be reported
        int i = ViewIds.clAboutUs;
        // ViewBindings.findChildViewById searches the views under view and returns null when no
        // view carries the id. A view found with the id but of another class fails at this cast
        // with ClassCastException, not at the null check.
        ConstraintLayout clAboutUs = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
        if (clAboutUs != null) {
            i = ViewIds.clClearCache;
            ConstraintLayout clClearCache = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (clClearCache != null) {
                i = ViewIds.clCurrentVersion;
                ConstraintLayout clCurrentVersion = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (clCurrentVersion != null) {
                    i = ViewIds.clFeedback;
                    ConstraintLayout clFeedback = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (clFeedback != null) {
                        i = ViewIds.clJb;
                        ConstraintLayout clJb = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (clJb != null) {
                            i = ViewIds.clPrivacyPolicy;
                            ConstraintLayout clPrivacyPolicy = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                            if (clPrivacyPolicy != null) {
                                i = ViewIds.clPrivacyPolicy2;
                                ConstraintLayout clPrivacyPolicy2 = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                if (clPrivacyPolicy2 != null) {
                                    i = ViewIds.clSearchHistory;
                                    ConstraintLayout clSearchHistory = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                    if (clSearchHistory != null) {
                                        i = ViewIds.clSetDefault;
                                        ConstraintLayout clSetDefault = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                        if (clSetDefault != null) {
                                            i = ViewIds.clTheme;
                                            ConstraintLayout clTheme = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                            if (clTheme != null) {
                                                i = ViewIds.clUserInfo;
                                                ConstraintLayout clUserInfo = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                // For example, if clUserInfo is missing, the ten
                                                // ConstraintLayout lookups before it succeed. This
                                                // check then fails and control drops to the throw
                                                // with i equal to ViewIds.clUserInfo.
                                                if (clUserInfo != null) {
                                                    i = ViewIds.ivClearCache;
                                                    AppCompatImageView ivClearCache = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (ivClearCache != null) {
                                                        i = ViewIds.ivCurrentVersion;
                                                        AppCompatImageView ivCurrentVersion = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                        if (ivCurrentVersion != null) {
                                                            i = ViewIds.ivHeader;
                                                            // The cast requires the app's CircleImageView type,
                                                            // so a plain ImageView under this id throws
                                                            // ClassCastException here.
                                                            CircleImageView ivHeader = (CircleImageView) ViewBindings.findChildViewById(view, i);
                                                            if (ivHeader != null) {
                                                                i = ViewIds.ivThemeRight;
                                                                AppCompatImageView ivThemeRight = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                if (ivThemeRight != null) {
                                                                    i = ViewIds.llHeader;
                                                                    LinearLayout llHeader = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (llHeader != null) {
                                                                        i = ViewIds.llUserinfo;
                                                                        LinearLayout llUserinfo = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (llUserinfo != null) {
                                                                            i = ViewIds.titleBar;
                                                                            // The cast requires the shared TitleBar widget type
                                                                            // under this id, not just any container.
                                                                            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, i);
                                                                            if (titleBar != null) {
                                                                                i = ViewIds.tvCache;
                                                                                AppCompatTextView tvCache = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                if (tvCache != null) {
                                                                                    i = ViewIds.tvCurrentVersion;
                                                                                    AppCompatTextView tvCurrentVersion = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (tvCurrentVersion != null) {
                                                                                        i = ViewIds.tvLogin;
                                                                                        // The cast is only to TextView, so any TextView
                                                                                        // subclass in the layout passes this step.
                                                                                        TextView tvLogin = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (tvLogin != null) {
                                                                                            i = ViewIds.tvLogout;
                                                                                            AppCompatTextView tvLogout = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (tvLogout != null) {
                                                                                                i = ViewIds.tvNewVersion;
                                                                                                AppCompatTextView tvNewVersion = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (tvNewVersion != null) {
                                                                                                    i = ViewIds.tvTheme;
                                                                                                    AppCompatTextView tvTheme = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (tvTheme != null) {
                                                                                                        i = ViewIds.tvThemeTitle;
                                                                                                        AppCompatTextView tvThemeTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (tvThemeTitle != null) {
                                                                                                            i = ViewIds.tvUserInfo;
                                                                                                            AppCompatTextView tvUserInfo = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (tvUserInfo != null) {
                                                                                                                i = ViewIds.tvUserName;
                                                                                                                TextView tvUserName = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (tvUserName != null) {
                                                                                                                    i = ViewIds.tvUserQueryNum;
                                                                                                                    TextView tvUserQueryNum = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    // This is the last of the 28 required lookups. Only
                                                                                                                    // when it also succeeds does control reach the
                                                                                                                    // constructor.
                                                                                                                    if (tvUserQueryNum != null) {
                                                                                                                        // The root itself is cast only here, after all
                                                                                                                        // children are found. If the layout's root element
                                                                                                                        // is not a ConstraintLayout, this line throws
                                                                                                                        // ClassCastException even though every child lookup
                                                                                                                        // passed.
                                                                                                                        return new ActivitySettingBinding((ConstraintLayout) view, clAboutUs, clClearCache, clCurrentVersion, clFeedback, clJb, clPrivacyPolicy, clPrivacyPolicy2, clSearchHistory, clSetDefault, clTheme, clUserInfo, ivClearCache, ivCurrentVersion, ivHeader, ivThemeRight, llHeader, llUserinfo, titleBar, tvCache, tvCurrentVersion, tvLogin, tvLogout, tvNewVersion, tvTheme, tvThemeTitle, tvUserInfo, tvUserName, tvUserQueryNum);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This throw is reached only when some lookup returned null. getResourceName turns the int
        // id in i into its full resource name so the message identifies the view. A
        // NullPointerException is thrown instead of returning null, so a caller never receives a
        // binding with missing views. If the id in i has no resource entry, getResourceName itself
        // throws Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
