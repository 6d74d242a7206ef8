/*
 * Collects references to the 41 child views of the learn-setting layout plus its ConstraintLayout
 * root. Creation always goes through bind, either directly or via an inflate method. bind walks
 * the children in a fixed order sorted by ID name, stops at the first missing one and throws a
 * NullPointerException carrying that ID's resource name. When every lookup succeeds, one call to
 * the private 42-parameter constructor copies the found views into final fields. A returned
 * instance therefore has no null field and never changes which views it points to.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.view.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class FragmentLearnSettingBinding implements ViewBinding {

    /**
     * The twelve fields from clAboutUs to clThirdList are ConstraintLayout children looked up in
     * declaration order. They arrive as constructor parameters constraintLayout2 to
     * constraintLayout13.
     */
    public final ConstraintLayout clAboutUs;

    public final ConstraintLayout clCurrentVersion;

    public final ConstraintLayout clFeedback;

    public final ConstraintLayout clJb;

    public final ConstraintLayout clPersonList;

    public final ConstraintLayout clPrivacyPolicy;

    /**
     * Bound from its own ID, cl_privacy_policy2, and looked up independently of clPrivacyPolicy;
     * the two fields point to different views.
     */
    public final ConstraintLayout clPrivacyPolicy2;

    public final ConstraintLayout clRecommend;

    public final ConstraintLayout clSearchHistory;

    public final ConstraintLayout clShare;

    public final ConstraintLayout clShock;

    public final ConstraintLayout clThirdList;

    /**
     * Typed AppCompatImageView, while ivExpand and ivGetBook are plain ImageView. The cast in bind
     * uses the same class, so the layout must supply a view of that class or a subclass.
     */
    public final AppCompatImageView ivCurrentVersion;

    public final ImageView ivExpand;

    public final ImageView ivGetBook;

    /**
     * CircleImageView comes from the common view package. bind casts iv_header to it, so the
     * layout entry must be that class or a subclass, or bind throws ClassCastException.
     */
    public final CircleImageView ivHeader;

    public final LinearLayout llAbout;

    public final LinearLayout llFeed;

    public final LinearLayout llHeader;

    /**
     * Typed ConstraintLayout, as is llPlayTime, unlike the LinearLayout fields around them. bind
     * casts ll_learn_history to the same class, so callers get ConstraintLayout methods here.
     */
    public final ConstraintLayout llLearnHistory;

    public final ConstraintLayout llPlayTime;

    public final LinearLayout llPolicy;

    public final LinearLayout llShock;

    public final LinearLayout llTime;

    public final LinearLayout llUserinfo;

    /**
     * The view passed to bind. It is cast to ConstraintLayout only when the constructor is called,
     * and it is private and read through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * recommendSwtich and shockSwtich are both SwitchCompat. Following the ID order, bind finds
     * recommend_swtich before rv_days and shock_swtich after it.
     */
    public final SwitchCompat recommendSwtich;

    /**
     * Found under rv_days. This binding sets no adapter or layout manager on it, so that setup is
     * left to the code using the binding.
     */
    public final RecyclerView rvDays;

    public final SwitchCompat shockSwtich;

    /**
     * The twelve tv fields mix TextView and AppCompatTextView. Each is cast to exactly its
     * declared type, so changing a field's type means changing its cast in bind and its
     * constructor parameter to match.
     */
    public final TextView tvCredits;

    public final AppCompatTextView tvCurrentVersion;

    public final TextView tvLogin;

    public final AppCompatTextView tvLogout;

    public final AppCompatTextView tvNewVersion;

    /**
     * tvPlayHours and tvPlayMinute are separate views found one after the other. Nothing here
     * links their contents.
     */
    public final TextView tvPlayHours;

    public final TextView tvPlayMinute;

    public final AppCompatTextView tvRecommendTitle;

    public final AppCompatTextView tvShockTitle;

    public final TextView tvSlogan;

    public final TextView tvUpgrade;

    public final TextView tvUserName;

    /**
     * The only field typed as plain View. Its lookup needs no cast, and any view class carrying
     * v_feedback_divider satisfies it.
     */
    public final View vFeedbackDivider;

    /**
     * Forty-two parameters assigned positionally: the root, then the 41 children in exactly the
     * order bind finds them. Many parameters share a type, so swapping two arguments of the same
     * type still compiles but points the fields at each other's views.
     */
    private FragmentLearnSettingBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, ConstraintLayout constraintLayout10, ConstraintLayout constraintLayout11, ConstraintLayout constraintLayout12, ConstraintLayout constraintLayout13, AppCompatImageView appCompatImageView, ImageView imageView, ImageView imageView2, CircleImageView circleImageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, ConstraintLayout constraintLayout14, ConstraintLayout constraintLayout15, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, SwitchCompat switchCompat, RecyclerView recyclerView, SwitchCompat switchCompat2, TextView textView, AppCompatTextView appCompatTextView, TextView textView2, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, TextView textView5, TextView textView6, TextView textView7, View view) {
        this.rootView = constraintLayout;
        this.clAboutUs = constraintLayout2;
        this.clCurrentVersion = constraintLayout3;
        this.clFeedback = constraintLayout4;
        this.clJb = constraintLayout5;
        this.clPersonList = constraintLayout6;
        this.clPrivacyPolicy = constraintLayout7;
        this.clPrivacyPolicy2 = constraintLayout8;
        this.clRecommend = constraintLayout9;
        this.clSearchHistory = constraintLayout10;
        this.clShare = constraintLayout11;
        this.clShock = constraintLayout12;
        this.clThirdList = constraintLayout13;
        this.ivCurrentVersion = appCompatImageView;
        this.ivExpand = imageView;
        this.ivGetBook = imageView2;
        this.ivHeader = circleImageView;
        this.llAbout = linearLayout;
        this.llFeed = linearLayout2;
        this.llHeader = linearLayout3;
        this.llLearnHistory = constraintLayout14;
        this.llPlayTime = constraintLayout15;
        this.llPolicy = linearLayout4;
        this.llShock = linearLayout5;
        this.llTime = linearLayout6;
        this.llUserinfo = linearLayout7;
        this.recommendSwtich = switchCompat;
        this.rvDays = recyclerView;
        this.shockSwtich = switchCompat2;
        this.tvCredits = textView;
        this.tvCurrentVersion = appCompatTextView;
        this.tvLogin = textView2;
        this.tvLogout = appCompatTextView2;
        this.tvNewVersion = appCompatTextView3;
        this.tvPlayHours = textView3;
        this.tvPlayMinute = textView4;
        this.tvRecommendTitle = appCompatTextView4;
        this.tvShockTitle = appCompatTextView5;
        this.tvSlogan = textView5;
        this.tvUpgrade = textView6;
        this.tvUserName = textView7;
        this.vFeedbackDivider = view;
    }

    public static FragmentLearnSettingBinding bind(View view) {
        // The local names run one behind the constructor's. The local constraintLayout
        // (cl_about_us) is passed as parameter constraintLayout2 and lands in clAboutUs, because
        // parameter constraintLayout is the root.
        int id = ViewIds.cl_about_us;
        // findChildViewById searches below the given view, so the root's own ID is never matched.
        // If view is not a ViewGroup, this first lookup already returns null and bind throws for
        // cl_about_us.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds.cl_current_version;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout2 != null) {
                id = ViewIds.cl_feedback;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout3 != null) {
                    id = ViewIds.cl_jb;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout4 != null) {
                        id = ViewIds.cl_person_list;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout5 != null) {
                            id = ViewIds.cl_privacy_policy;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout6 != null) {
                                id = ViewIds.cl_privacy_policy2;
                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout7 != null) {
                                    id = ViewIds.cl_recommend;
                                    ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (constraintLayout8 != null) {
                                        id = ViewIds.cl_search_history;
                                        ConstraintLayout constraintLayout9 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        if (constraintLayout9 != null) {
                                            id = ViewIds.cl_share;
                                            ConstraintLayout constraintLayout10 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (constraintLayout10 != null) {
                                                id = ViewIds.cl_shock;
                                                ConstraintLayout constraintLayout11 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                if (constraintLayout11 != null) {
                                                    id = ViewIds.cl_third_list;
                                                    ConstraintLayout constraintLayout12 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout12 != null) {
                                                        id = ViewIds.iv_current_version;
                                                        // This local imageView holds the AppCompatImageView
                                                        // for iv_current_version, while imageView2 and
                                                        // imageView3 are plain ImageViews for iv_expand and
                                                        // iv_get_book.
                                                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView != null) {
                                                            id = ViewIds.iv_expand;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imageView2 != null) {
                                                                id = ViewIds.iv_get_book;
                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (imageView3 != null) {
                                                                    id = ViewIds.iv_header;
                                                                    // A view with this ID but another class fails the
                                                                    // cast with ClassCastException before the null check
                                                                    // runs.
                                                                    CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
                                                                    if (circleImageView != null) {
                                                                        id = ViewIds.ll_about;
                                                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (linearLayout != null) {
                                                                            id = ViewIds.ll_feed;
                                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (linearLayout2 != null) {
                                                                                id = ViewIds.ll_header;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (linearLayout3 != null) {
                                                                                    id = ViewIds.ll_learn_history;
                                                                                    // The ll_learn_history and ll_play_time lookups
                                                                                    // produce locals constraintLayout13 and
                                                                                    // constraintLayout14. These fill constructor slots
                                                                                    // constraintLayout14 and constraintLayout15, which
                                                                                    // become llLearnHistory and llPlayTime.
                                                                                    ConstraintLayout constraintLayout13 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                    if (constraintLayout13 != null) {
                                                                                        id = ViewIds.ll_play_time;
                                                                                        ConstraintLayout constraintLayout14 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (constraintLayout14 != null) {
                                                                                            id = ViewIds.ll_policy;
                                                                                            LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                            if (linearLayout4 != null) {
                                                                                                id = ViewIds.ll_shock;
                                                                                                LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                if (linearLayout5 != null) {
                                                                                                    id = ViewIds.ll_time;
                                                                                                    LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (linearLayout6 != null) {
                                                                                                        id = ViewIds.ll_userinfo;
                                                                                                        LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (linearLayout7 != null) {
                                                                                                            id = ViewIds.recommend_swtich;
                                                                                                            // Example: if recommend_swtich is absent, id still
                                                                                                            // holds recommend_swtich when this check fails. The
                                                                                                            // lookups from rv_days onward are skipped, and the
                                                                                                            // message ends with "id/recommend_swtich".
                                                                                                            SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                                                                            if (switchCompat != null) {
                                                                                                                id = ViewIds.rv_days;
                                                                                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (recyclerView != null) {
                                                                                                                    id = ViewIds.shock_swtich;
                                                                                                                    SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (switchCompat2 != null) {
                                                                                                                        id = ViewIds.tv_credits;
                                                                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (textView != null) {
                                                                                                                            id = ViewIds.tv_current_version;
                                                                                                                            // Cast to AppCompatTextView, as are tv_logout,
                                                                                                                            // tv_new_version, tv_recommend_title and
                                                                                                                            // tv_shock_title. The other tv lookups use TextView,
                                                                                                                            // matching their fields.
                                                                                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (appCompatTextView != null) {
                                                                                                                                id = ViewIds.tv_login;
                                                                                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textView2 != null) {
                                                                                                                                    id = ViewIds.tv_logout;
                                                                                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (appCompatTextView2 != null) {
                                                                                                                                        id = ViewIds.tv_new_version;
                                                                                                                                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (appCompatTextView3 != null) {
                                                                                                                                            id = ViewIds.tv_play_hours;
                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (textView3 != null) {
                                                                                                                                                id = ViewIds.tv_play_minute;
                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (textView4 != null) {
                                                                                                                                                    id = ViewIds.tv_recommend_title;
                                                                                                                                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (appCompatTextView4 != null) {
                                                                                                                                                        id = ViewIds.tv_shock_title;
                                                                                                                                                        AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (appCompatTextView5 != null) {
                                                                                                                                                            id = ViewIds.tv_slogan;
                                                                                                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (textView5 != null) {
                                                                                                                                                                id = ViewIds.tv_upgrade;
                                                                                                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (textView6 != null) {
                                                                                                                                                                    id = ViewIds.tv_user_name;
                                                                                                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (textView7 != null) {
                                                                                                                                                                        id = ViewIds.v_feedback_divider;
                                                                                                                                                                        // The last lookup keeps its result as a plain View,
                                                                                                                                                                        // matching the vFeedbackDivider field.
                                                                                                                                                                        View divider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (divider != null) {
                                                                                                                                                                            // The root is cast here, after all 41 children were
                                                                                                                                                                            // found. The argument list follows the constructor's
                                                                                                                                                                            // parameter order position by position.
                                                                                                                                                                            return new FragmentLearnSettingBinding((ConstraintLayout) view, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, constraintLayout7, constraintLayout8, constraintLayout9, constraintLayout10, constraintLayout11, constraintLayout12, imageView, imageView2, imageView3, circleImageView, linearLayout, linearLayout2, linearLayout3, constraintLayout13, constraintLayout14, linearLayout4, linearLayout5, linearLayout6, linearLayout7, switchCompat, recyclerView, switchCompat2, textView, appCompatTextView, textView2, appCompatTextView2, appCompatTextView3, textView3, textView4, appCompatTextView4, appCompatTextView5, textView5, textView6, textView7, divider);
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
        // Reached only when a lookup returned null. The message is the fixed prefix followed by
        // getResourceName's "package:id/name" form of the failing ID. When several views are
        // missing, only the first in lookup order is reported, so restoring it can reveal the
        // next.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLearnSettingBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attaching. The caller is responsible for placing getRoot
        // into a hierarchy.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same root instance on every call, typed as ConstraintLayout so no cast is
        // needed.
        return this.rootView;
    }

    public static FragmentLearnSettingBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false to inflate keeps the returned view as the layout root that bind expects,
        // while a non-null viewGroup still provides layout parameters.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_learn_setting, viewGroup, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation. With attachToParent true, viewGroup must
            // be non-null or addView throws a NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
