/*
 * Binds the activity_learn_main layout's navigation rows, icons, banner, fragment container and
 * ViewPager2 to typed public fields. Either inflate overload passes the tree to bind. bind
 * resolves twenty-two required children in a fixed order and passes them with the root to the
 * private constructor. The PPT panel child is wrapped in its own nested binding, and transView is
 * kept as a plain View with no cast. Any missing child makes bind throw, so a built instance has
 * no null fields.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLearnMainBinding implements ViewBinding {
    public final LinearLayout bottomNavigation;
    public final ConstraintLayout clLoginBanner;
    /**
     * A nested binding over the panel view, so the panel's children are reached through this field
     * rather than through this class.
     */
    public final ViewPptPlayerPanelBinding clPptPanel;
    public final ConstraintLayout dclLearn;
    public final FrameLayout fragmentContainer;
    /**
     * bind casts to CircleImageView, so the layout must use that class or a subclass for this id.
     */
    public final CircleImageView icHeader;
    public final AppCompatImageView ivBookshelf;
    /**
     * Typed as plain ImageView, unlike the other icons, so the element here may be any ImageView.
     */
    public final ImageView ivClose;
    public final AppCompatImageView ivCloseBannerLogin;
    public final AppCompatImageView ivHome;
    public final AppCompatImageView ivMic;
    public final AppCompatImageView ivToLogin;
    public final AppCompatImageView ivTopic;
    public final AppCompatImageView ivUser;
    public final LinearLayout llBookshelf;
    public final LinearLayout llHome;
    public final LinearLayout llTopic;
    public final LinearLayout llUser;
    private final ConstraintLayout rootView;
    /**
     * A plain View: bind stores the found view without a cast, so a widget of any class with this
     * id is accepted.
     */
    public final View transView;
    public final AppCompatTextView tvBannerLogin;
    /**
     * A plain TextView rather than AppCompatTextView, so its cast in bind accepts any TextView.
     */
    public final TextView tvCatalog;
    public final ViewPager2 vpContainer;

    /**
     * Called only from bind once all twenty-two children are non-null. Many parameters share a
     * type, so the argument order in bind must match this list; a swap would still compile but
     * bind views to the wrong fields.
     */
    private ActivityLearnMainBinding(ConstraintLayout rootView, LinearLayout bottomNavigation, ConstraintLayout clLoginBanner, ViewPptPlayerPanelBinding clPptPanel, ConstraintLayout dclLearn, FrameLayout fragmentContainer, CircleImageView icHeader, AppCompatImageView ivBookshelf, ImageView ivClose, AppCompatImageView ivCloseBannerLogin, AppCompatImageView ivHome, AppCompatImageView ivMic, AppCompatImageView ivToLogin, AppCompatImageView ivTopic, AppCompatImageView ivUser, LinearLayout llBookshelf, LinearLayout llHome, LinearLayout llTopic, LinearLayout llUser, View transView, AppCompatTextView tvBannerLogin, TextView tvCatalog, ViewPager2 vpContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.clLoginBanner = clLoginBanner;
        this.clPptPanel = clPptPanel;
        this.dclLearn = dclLearn;
        this.fragmentContainer = fragmentContainer;
        this.icHeader = icHeader;
        this.ivBookshelf = ivBookshelf;
        this.ivClose = ivClose;
        this.ivCloseBannerLogin = ivCloseBannerLogin;
        this.ivHome = ivHome;
        this.ivMic = ivMic;
        this.ivToLogin = ivToLogin;
        this.ivTopic = ivTopic;
        this.ivUser = ivUser;
        this.llBookshelf = llBookshelf;
        this.llHome = llHome;
        this.llTopic = llTopic;
        this.llUser = llUser;
        this.transView = transView;
        this.tvBannerLogin = tvBannerLogin;
        this.tvCatalog = tvCatalog;
        this.vpContainer = vpContainer;
    }

    /**
     * Returns the ConstraintLayout that bind received as its root.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so nothing is attached and the root gets no parent-derived
     * layout params.
     */
    public static ActivityLearnMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation never attaches the view itself; a parent only provides layout params. addView runs
     * only when attachToParent is true and needs a non-null viewGroup.
     */
    public static ActivityLearnMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_learn_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks each required child in a fixed order, with one nested null check per child, and falls
     * through to a single throw on the first miss. findChildViewById searches the descendants of
     * view. A hit of the wrong class fails with ClassCastException at its cast, not with the
     * null-pointer error.
     */
    public static ActivityLearnMainBinding bind(View view) {
        // Declared up front because two of the lookups assign them inside if conditions below.
        int i;
        View clPptPanelView;
        View transView;
        i = ViewIds.bottomNavigation;
        LinearLayout bottomNavigation = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (bottomNavigation != null) {
            i = ViewIds.clLoginBanner;
            ConstraintLayout clLoginBanner = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            // The panel lookup sits after &&, so it runs only when clLoginBanner was found. i is
            // assigned inside the call: a missing panel reports clPptPanel, and a missing banner
            // still reports clLoginBanner.
            if (clLoginBanner != null && (clPptPanelView = ViewBindings.findChildViewById(view, (i = ViewIds.clPptPanel))) != null) {
                // The nested binding is built before the remaining checks; a later miss discards
                // it along with the throw.
                ViewPptPlayerPanelBinding clPptPanel = ViewPptPlayerPanelBinding.bind(clPptPanelView);
                i = ViewIds.dclLearn;
                ConstraintLayout dclLearn = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (dclLearn != null) {
                    i = ViewIds.fragmentContainer;
                    FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (fragmentContainer != null) {
                        i = ViewIds.icHeader;
                        CircleImageView icHeader = (CircleImageView) ViewBindings.findChildViewById(view, i);
                        if (icHeader != null) {
                            i = ViewIds.ivBookshelf;
                            AppCompatImageView ivBookshelf = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                            if (ivBookshelf != null) {
                                i = ViewIds.ivClose;
                                // Cast to ImageView, so this element may be a plain ImageView
                                // while the other icons need AppCompatImageView.
                                ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (ivClose != null) {
                                    i = ViewIds.ivCloseBannerLogin;
                                    AppCompatImageView ivCloseBannerLogin = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                    if (ivCloseBannerLogin != null) {
                                        i = ViewIds.ivHome;
                                        AppCompatImageView ivHome = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                        if (ivHome != null) {
                                            i = ViewIds.ivMic;
                                            AppCompatImageView ivMic = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                            if (ivMic != null) {
                                                i = ViewIds.ivToLogin;
                                                AppCompatImageView ivToLogin = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                if (ivToLogin != null) {
                                                    i = ViewIds.ivTopic;
                                                    AppCompatImageView ivTopic = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                    if (ivTopic != null) {
                                                        i = ViewIds.ivUser;
                                                        AppCompatImageView ivUser = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                        if (ivUser != null) {
                                                            i = ViewIds.llBookshelf;
                                                            LinearLayout llBookshelf = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (llBookshelf != null) {
                                                                i = ViewIds.llHome;
                                                                LinearLayout llHome = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (llHome != null) {
                                                                    i = ViewIds.llTopic;
                                                                    LinearLayout llTopic = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (llTopic != null) {
                                                                        i = ViewIds.llUser;
                                                                        LinearLayout llUser = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                        // Follows the same pattern as the panel. transView
                                                                        // is looked up only when llUser exists, and i is set
                                                                        // inline so a miss reports transView. There is no
                                                                        // cast because the field is a plain View.
                                                                        if (llUser != null && (transView = ViewBindings.findChildViewById(view, (i = ViewIds.transView))) != null) {
                                                                            i = ViewIds.tvBannerLogin;
                                                                            AppCompatTextView tvBannerLogin = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                            if (tvBannerLogin != null) {
                                                                                i = ViewIds.tvCatalog;
                                                                                TextView tvCatalog = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                if (tvCatalog != null) {
                                                                                    i = ViewIds.vpContainer;
                                                                                    ViewPager2 vpContainer = (ViewPager2) ViewBindings.findChildViewById(view, i);
                                                                                    if (vpContainer != null) {
                                                                                        // Reached only after every lookup succeeded. The
                                                                                        // root is cast to ConstraintLayout, so a layout with
                                                                                        // another top element fails here.
                                                                                        return new ActivityLearnMainBinding((ConstraintLayout) view, bottomNavigation, clLoginBanner, clPptPanel, dclLearn, fragmentContainer, icHeader, ivBookshelf, ivClose, ivCloseBannerLogin, ivHome, ivMic, ivToLogin, ivTopic, ivUser, llBookshelf, llHome, llTopic, llUser, transView, tvBannerLogin, tvCatalog, vpContainer);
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
        // Example: if ivTopic is absent, the checks from bottomNavigation through ivToLogin pass
        // and i is set to ViewIds.ivTopic. The message then ends with that id's package:type/entry
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
