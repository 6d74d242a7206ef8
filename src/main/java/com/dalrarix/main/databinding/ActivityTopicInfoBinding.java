/*
 * Gives typed references to every view of one screen layout, so callers read fields instead of
 * repeating id lookups. Both inflate overloads inflate LayoutIds.activity_topic_info and pass the
 * result to bind, which is the only place instances are made. bind searches the inflated root for
 * 52 child ids in a fixed order and casts each hit to its declared widget type. At the first id it
 * cannot find, it throws a NullPointerException naming that id. When every view is found, the
 * private constructor stores them in final fields, and getRoot returns the inflated root
 * ConstraintLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.ExpandAnimationView;
import com.dalrarix.view.ExpandableTextView;
import com.dalrarix.view.NoScrollViewPager;
import com.dalrarix.view.NoTouchNestedScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements the androidx ViewBinding contract, whose one method is getRoot. The class is final
 * and its constructor private, so instances come only from bind or the inflate overloads that call
 * it. Every public view field is therefore non-null, and it keeps the same view for the binding's
 * whole life.
 */
public final class ActivityTopicInfoBinding implements ViewBinding {
    /**
     * Found with ViewIds.appbar. Like every public view field here, it is assigned once in the
     * constructor and is never null, because bind refuses to build an instance when a lookup
     * fails.
     */
    public final AppBarLayout appbar;
    public final ConstraintLayout buttonsLayout;
    public final ConstraintLayout clLoginBanner;
    public final ConstraintLayout clPassword;
    public final ConstraintLayout clSearch;
    /**
     * bind casts the view found at ViewIds.coordinator to CoordinatorLayout. If the layout puts a
     * different widget class at that id, bind fails with ClassCastException rather than with its
     * missing-view NullPointerException.
     */
    public final CoordinatorLayout coordinator;
    public final CardView cvBottomMenu;
    public final CardView cvDownloadSuccess;
    /**
     * Bound from ViewIds.dp_swtich, and the field name mirrors that id. The lookup in bind, the
     * constructor parameter and this declaration must be renamed together.
     */
    public final SwitchCompat dpSwtich;
    /**
     * Typed as plain TextView, so callers get only TextView methods here unless they cast to a
     * narrower type themselves.
     */
    public final TextView editText;
    public final AppCompatEditText etPassword;
    public final ExpandAnimationView expandActivitiesButton;
    /**
     * FlexboxLayout comes from the Google flexbox library. The layout must place that class, or a
     * subclass, at ViewIds.flow_button for bind's cast to succeed.
     */
    public final FlexboxLayout flowButton;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivCloseBannerLogin;
    public final AppCompatImageView ivImage;
    public final AppCompatImageView ivMic;
    public final AppCompatImageView ivMore;
    public final AppCompatImageView ivPassword;
    public final AppCompatImageView ivSend;
    public final AppCompatImageView ivShare;
    /**
     * Typed AppCompatTextView, unlike the image views declared around it. bind casts to
     * AppCompatTextView, so the layout must declare a text view of that class or a subclass at
     * ViewIds.iv_to_login.
     */
    public final AppCompatTextView ivToLogin;
    public final LinearLayout llAddCover;
    public final LinearLayout llAddDesc;
    public final LinearLayout llDpRoot;
    public final LinearLayout llOpContainer;
    public final NoTouchNestedScrollView nsvContainer;
    /**
     * Private reference behind getRoot. At run time it holds the same object as rootView, because
     * bind passes the cast root view for both constructor arguments.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Public alias of the root. Unlike the other fields it is not found by id: it is the view
     * handed to bind, cast to ConstraintLayout, so it is the object getRoot returns.
     */
    public final ConstraintLayout rootView;
    /**
     * SmartRefreshLayout comes from the scwang smart refresh library. bind requires the view at
     * ViewIds.srl_topics to be that class or a subclass.
     */
    public final SmartRefreshLayout srlTopics;
    public final TabLayout tabLayout;
    public final ConstraintLayout titleBar;
    public final AppCompatTextView tvAddCover;
    public final AppCompatTextView tvAddDesc;
    public final AppCompatTextView tvAllChoose;
    public final AppCompatTextView tvBannerLogin;
    public final TextView tvChangeCover;
    public final AppCompatTextView tvChat;
    public final AppCompatTextView tvConfirm;
    public final AppCompatTextView tvCopy;
    public final TextView tvCreate;
    public final AppCompatTextView tvDelete;
    /**
     * ExpandableTextView is declared in com.dalrarix.view. bind's cast succeeds only if the layout
     * declares that class, or a subclass, at ViewIds.tv_description.
     */
    public final ExpandableTextView tvDescription;
    public final AppCompatTextView tvDownload;
    public final TextView tvDownloadSuccess;
    public final AppCompatTextView tvDpTitle;
    public final AppCompatTextView tvMove;
    public final AppCompatTextView tvNameAndAuthor;
    public final AppCompatTextView tvPwAuthor;
    public final AppCompatTextView tvPwTitle;
    public final AppCompatTextView tvRename;
    public final TextView tvTitle;
    /**
     * Declared as plain View, so bind needs no cast for it and accepts any widget class at
     * ViewIds.v_divider. Without a cast, bind can assign it inside its if condition.
     */
    public final View vDivider;
    /**
     * Filled by the last lookup in bind. A failure here means all 51 earlier lookups and the root
     * cast had already succeeded.
     */
    public final NoScrollViewPager vpCategories;

    /**
     * Only bind calls this, after checking that each lookup returned a view, so no argument is
     * null. The argument order in bind's return statement must match this parameter list exactly.
     * Many neighbours share a type, such as the long run of AppCompatTextView parameters, so a
     * swapped pair would still compile and quietly bind two fields to each other's views.
     */
    private ActivityTopicInfoBinding(ConstraintLayout rootLayout, AppBarLayout appbar, ConstraintLayout buttonsLayout, ConstraintLayout clLoginBanner, ConstraintLayout clPassword, ConstraintLayout clSearch, CoordinatorLayout coordinator, CardView cvBottomMenu, CardView cvDownloadSuccess, SwitchCompat dpSwtich, TextView editText, AppCompatEditText etPassword, ExpandAnimationView expandActivitiesButton, FlexboxLayout flowButton, AppCompatImageView ivBack, AppCompatImageView ivCloseBannerLogin, AppCompatImageView ivImage, AppCompatImageView ivMic, AppCompatImageView ivMore, AppCompatImageView ivPassword, AppCompatImageView ivSend, AppCompatImageView ivShare, AppCompatTextView ivToLogin, LinearLayout llAddCover, LinearLayout llAddDesc, LinearLayout llDpRoot, LinearLayout llOpContainer, NoTouchNestedScrollView nsvContainer, ConstraintLayout rootView, SmartRefreshLayout srlTopics, TabLayout tabLayout, ConstraintLayout titleBar, AppCompatTextView tvAddCover, AppCompatTextView tvAddDesc, AppCompatTextView tvAllChoose, AppCompatTextView tvBannerLogin, TextView tvChangeCover, AppCompatTextView tvChat, AppCompatTextView tvConfirm, AppCompatTextView tvCopy, TextView tvCreate, AppCompatTextView tvDelete, ExpandableTextView tvDescription, AppCompatTextView tvDownload, TextView tvDownloadSuccess, AppCompatTextView tvDpTitle, AppCompatTextView tvMove, AppCompatTextView tvNameAndAuthor, AppCompatTextView tvPwAuthor, AppCompatTextView tvPwTitle, AppCompatTextView tvRename, TextView tvTitle, View vDivider, NoScrollViewPager vpCategories) {
        // rootLayout is the first parameter, though it is declared among the r fields. The
        // remaining assignments follow declaration order, which makes a missing line easy to spot.
        this.rootLayout = rootLayout;
        this.appbar = appbar;
        this.buttonsLayout = buttonsLayout;
        this.clLoginBanner = clLoginBanner;
        this.clPassword = clPassword;
        this.clSearch = clSearch;
        this.coordinator = coordinator;
        this.cvBottomMenu = cvBottomMenu;
        this.cvDownloadSuccess = cvDownloadSuccess;
        this.dpSwtich = dpSwtich;
        this.editText = editText;
        this.etPassword = etPassword;
        this.expandActivitiesButton = expandActivitiesButton;
        this.flowButton = flowButton;
        this.ivBack = ivBack;
        this.ivCloseBannerLogin = ivCloseBannerLogin;
        this.ivImage = ivImage;
        this.ivMic = ivMic;
        this.ivMore = ivMore;
        this.ivPassword = ivPassword;
        this.ivSend = ivSend;
        this.ivShare = ivShare;
        this.ivToLogin = ivToLogin;
        this.llAddCover = llAddCover;
        this.llAddDesc = llAddDesc;
        this.llDpRoot = llDpRoot;
        this.llOpContainer = llOpContainer;
        this.nsvContainer = nsvContainer;
        // Receives the same reference as rootLayout at run time; bind passes the root for both
        // parameters.
        this.rootView = rootView;
        this.srlTopics = srlTopics;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvAddCover = tvAddCover;
        this.tvAddDesc = tvAddDesc;
        this.tvAllChoose = tvAllChoose;
        this.tvBannerLogin = tvBannerLogin;
        this.tvChangeCover = tvChangeCover;
        this.tvChat = tvChat;
        this.tvConfirm = tvConfirm;
        this.tvCopy = tvCopy;
        this.tvCreate = tvCreate;
        this.tvDelete = tvDelete;
        this.tvDescription = tvDescription;
        this.tvDownload = tvDownload;
        this.tvDownloadSuccess = tvDownloadSuccess;
        this.tvDpTitle = tvDpTitle;
        this.tvMove = tvMove;
        this.tvNameAndAuthor = tvNameAndAuthor;
        this.tvPwAuthor = tvPwAuthor;
        this.tvPwTitle = tvPwTitle;
        this.tvRename = tvRename;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
        this.vpCategories = vpCategories;
    }

    /**
     * Builds a binding over an already inflated tree. view must be a ConstraintLayout, and each
     * required id must be found among its descendants. Each step stores the id in i, searches, and
     * enters the next block only when the result is non-null. At the first null, control skips
     * every remaining block and leaves the nesting with i still holding the failing id; the code
     * after the blocks turns that id into the exception message. On success the method returns
     * from the innermost block and never reaches the throw.
     */
    public static ActivityTopicInfoBinding bind(View view) {
        // Declared ahead of the nesting because the v_divider lookup assigns it inside the if
        // condition further down. Java cannot declare a local variable inside an expression.
        View vDivider;
        // i is the only record of which lookup is in progress. It is reassigned before every
        // search, so whichever search returns null, i names it when the message is built after the
        // nesting.
        int i = ViewIds.appbar;
        // ViewBindings.findChildViewById searches the children of view rather than matching view
        // itself, and returns null when no descendant carries the id. The cast runs before the
        // null check: a null passes through a cast unchanged, while a view of the wrong class
        // throws ClassCastException on this line.
        AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        // Example: if the inflated tree has no view with ViewIds.appbar, this test fails and none
        // of the nested blocks run. The method then throws with i still equal to ViewIds.appbar.
        if (appbar != null) {
            i = ViewIds.buttons_layout;
            ConstraintLayout buttonsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
            if (buttonsLayout != null) {
                i = ViewIds.cl_login_banner;
                ConstraintLayout clLoginBanner = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (clLoginBanner != null) {
                    i = ViewIds.cl_password;
                    ConstraintLayout clPassword = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                    if (clPassword != null) {
                        // The same pattern repeats for every id: set i, look up and cast, then
                        // nest one level deeper on success. Adding a required view means adding
                        // one more level and extending both the constructor and the return call.
                        i = ViewIds.cl_search;
                        ConstraintLayout clSearch = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                        if (clSearch != null) {
                            i = ViewIds.coordinator;
                            CoordinatorLayout coordinator = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                            if (coordinator != null) {
                                i = ViewIds.cv_bottom_menu;
                                CardView cvBottomMenu = (CardView) ViewBindings.findChildViewById(view, i);
                                if (cvBottomMenu != null) {
                                    i = ViewIds.cv_download_success;
                                    CardView cvDownloadSuccess = (CardView) ViewBindings.findChildViewById(view, i);
                                    if (cvDownloadSuccess != null) {
                                        // Lookups run in the alphabetical order of the field
                                        // names. Adding a view in its alphabetical slot keeps the
                                        // nesting, the constructor parameters and the return
                                        // arguments easy to line up.
                                        i = ViewIds.dp_swtich;
                                        SwitchCompat dpSwtich = (SwitchCompat) ViewBindings.findChildViewById(view, i);
                                        if (dpSwtich != null) {
                                            i = ViewIds.edit_text;
                                            TextView editText = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (editText != null) {
                                                i = ViewIds.et_password;
                                                // AppCompatEditText is stricter than the TextView
                                                // type used for editText. Any other text view class
                                                // at ViewIds.et_password fails the cast.
                                                AppCompatEditText etPassword = (AppCompatEditText) ViewBindings.findChildViewById(view, i);
                                                if (etPassword != null) {
                                                    i = ViewIds.expand_activities_button;
                                                    ExpandAnimationView expandActivitiesButton = (ExpandAnimationView) ViewBindings.findChildViewById(view, i);
                                                    if (expandActivitiesButton != null) {
                                                        i = ViewIds.flow_button;
                                                        FlexboxLayout flowButton = (FlexboxLayout) ViewBindings.findChildViewById(view, i);
                                                        if (flowButton != null) {
                                                            i = ViewIds.iv_back;
                                                            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                            if (ivBack != null) {
                                                                i = ViewIds.iv_close_banner_login;
                                                                AppCompatImageView ivCloseBannerLogin = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                if (ivCloseBannerLogin != null) {
                                                                    i = ViewIds.iv_image;
                                                                    AppCompatImageView ivImage = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                    if (ivImage != null) {
                                                                        i = ViewIds.iv_mic;
                                                                        AppCompatImageView ivMic = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (ivMic != null) {
                                                                            i = ViewIds.iv_more;
                                                                            AppCompatImageView ivMore = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (ivMore != null) {
                                                                                i = ViewIds.iv_password;
                                                                                AppCompatImageView ivPassword = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                if (ivPassword != null) {
                                                                                    i = ViewIds.iv_send;
                                                                                    AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                    if (ivSend != null) {
                                                                                        i = ViewIds.iv_share;
                                                                                        AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                                                                                        if (ivShare != null) {
                                                                                            i = ViewIds.iv_to_login;
                                                                                            AppCompatTextView ivToLogin = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                            // Passing this check fixes the id's class as
                                                                                            // AppCompatTextView or a subclass, because the cast
                                                                                            // on the line above would otherwise have thrown.
                                                                                            if (ivToLogin != null) {
                                                                                                i = ViewIds.ll_add_cover;
                                                                                                LinearLayout llAddCover = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                if (llAddCover != null) {
                                                                                                    i = ViewIds.ll_add_desc;
                                                                                                    LinearLayout llAddDesc = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                    if (llAddDesc != null) {
                                                                                                        i = ViewIds.ll_dp_root;
                                                                                                        LinearLayout llDpRoot = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                        if (llDpRoot != null) {
                                                                                                            i = ViewIds.ll_op_container;
                                                                                                            LinearLayout llOpContainer = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                                            if (llOpContainer != null) {
                                                                                                                i = ViewIds.nsv_container;
                                                                                                                // NoTouchNestedScrollView is declared in
                                                                                                                // com.dalrarix.view, and the view at
                                                                                                                // ViewIds.nsv_container must be that class or a
                                                                                                                // subclass.
                                                                                                                NoTouchNestedScrollView nsvContainer = (NoTouchNestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (nsvContainer != null) {
                                                                                                                    // The root gets no id lookup and no null check: it
                                                                                                                    // is the argument itself, cast to ConstraintLayout.
                                                                                                                    // A root of another class throws ClassCastException
                                                                                                                    // here, after the 27 preceding lookups have
                                                                                                                    // succeeded. i is left at ViewIds.nsv_container, but
                                                                                                                    // an exception from this cast never reaches the
                                                                                                                    // message code.
                                                                                                                    ConstraintLayout rootView = (ConstraintLayout) view;
                                                                                                                    i = ViewIds.srl_topics;
                                                                                                                    // The lookups resume after the root cast. A missing
                                                                                                                    // refresh layout is reported with i set to
                                                                                                                    // ViewIds.srl_topics, not with the id that was
                                                                                                                    // current during the root cast.
                                                                                                                    SmartRefreshLayout srlTopics = (SmartRefreshLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (srlTopics != null) {
                                                                                                                        i = ViewIds.tab_layout;
                                                                                                                        // TabLayout comes from the Material Components
                                                                                                                        // library, and the view at ViewIds.tab_layout must
                                                                                                                        // be that class or a subclass.
                                                                                                                        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (tabLayout != null) {
                                                                                                                            i = ViewIds.title_bar;
                                                                                                                            ConstraintLayout titleBar = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (titleBar != null) {
                                                                                                                                i = ViewIds.tv_add_cover;
                                                                                                                                AppCompatTextView tvAddCover = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (tvAddCover != null) {
                                                                                                                                    i = ViewIds.tv_add_desc;
                                                                                                                                    AppCompatTextView tvAddDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (tvAddDesc != null) {
                                                                                                                                        i = ViewIds.tv_all_choose;
                                                                                                                                        AppCompatTextView tvAllChoose = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (tvAllChoose != null) {
                                                                                                                                            i = ViewIds.tv_banner_login;
                                                                                                                                            AppCompatTextView tvBannerLogin = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (tvBannerLogin != null) {
                                                                                                                                                i = ViewIds.tv_change_cover;
                                                                                                                                                TextView tvChangeCover = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (tvChangeCover != null) {
                                                                                                                                                    i = ViewIds.tv_chat;
                                                                                                                                                    AppCompatTextView tvChat = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (tvChat != null) {
                                                                                                                                                        i = ViewIds.tv_confirm;
                                                                                                                                                        AppCompatTextView tvConfirm = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (tvConfirm != null) {
                                                                                                                                                            i = ViewIds.tv_copy;
                                                                                                                                                            AppCompatTextView tvCopy = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (tvCopy != null) {
                                                                                                                                                                i = ViewIds.tv_create;
                                                                                                                                                                TextView tvCreate = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (tvCreate != null) {
                                                                                                                                                                    i = ViewIds.tv_delete;
                                                                                                                                                                    AppCompatTextView tvDelete = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (tvDelete != null) {
                                                                                                                                                                        i = ViewIds.tv_description;
                                                                                                                                                                        // Cast to the custom ExpandableTextView, so a plain
                                                                                                                                                                        // TextView at ViewIds.tv_description fails with
                                                                                                                                                                        // ClassCastException before the null test is
                                                                                                                                                                        // reached.
                                                                                                                                                                        ExpandableTextView tvDescription = (ExpandableTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (tvDescription != null) {
                                                                                                                                                                            i = ViewIds.tv_download;
                                                                                                                                                                            AppCompatTextView tvDownload = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                            if (tvDownload != null) {
                                                                                                                                                                                i = ViewIds.tv_download_success;
                                                                                                                                                                                TextView tvDownloadSuccess = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (tvDownloadSuccess != null) {
                                                                                                                                                                                    i = ViewIds.tv_dp_title;
                                                                                                                                                                                    AppCompatTextView tvDpTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (tvDpTitle != null) {
                                                                                                                                                                                        i = ViewIds.tv_move;
                                                                                                                                                                                        AppCompatTextView tvMove = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (tvMove != null) {
                                                                                                                                                                                            i = ViewIds.tv_name_and_author;
                                                                                                                                                                                            AppCompatTextView tvNameAndAuthor = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (tvNameAndAuthor != null) {
                                                                                                                                                                                                i = ViewIds.tv_pw_author;
                                                                                                                                                                                                AppCompatTextView tvPwAuthor = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (tvPwAuthor != null) {
                                                                                                                                                                                                    i = ViewIds.tv_pw_title;
                                                                                                                                                                                                    AppCompatTextView tvPwTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                    if (tvPwTitle != null) {
                                                                                                                                                                                                        i = ViewIds.tv_rename;
                                                                                                                                                                                                        AppCompatTextView tvRename = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                        if (tvRename != null) {
                                                                                                                                                                                                            i = ViewIds.tv_title;
                                                                                                                                                                                                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                            // Two checks share one condition. && evaluates left
                                                                                                                                                                                                            // to right and stops early: if tvTitle is null, the
                                                                                                                                                                                                            // right side never runs, i stays ViewIds.tv_title
                                                                                                                                                                                                            // and the message names tv_title. Otherwise the
                                                                                                                                                                                                            // right side sets i to ViewIds.v_divider, searches,
                                                                                                                                                                                                            // and stores the result in vDivider without a cast.
                                                                                                                                                                                                            // A null there leaves i at ViewIds.v_divider, so
                                                                                                                                                                                                            // either way the id reported is the one that failed.
                                                                                                                                                                                                            if (tvTitle != null && (vDivider = ViewBindings.findChildViewById(view, (i = ViewIds.v_divider))) != null) {
                                                                                                                                                                                                                i = ViewIds.vp_categories;
                                                                                                                                                                                                                // Last lookup. If it returns null, i holds
                                                                                                                                                                                                                // ViewIds.vp_categories when the method throws.
                                                                                                                                                                                                                NoScrollViewPager vpCategories = (NoScrollViewPager) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                                if (vpCategories != null) {
                                                                                                                                                                                                                    // Every lookup succeeded. The instance is built from
                                                                                                                                                                                                                    // the 52 found views plus view twice: once as the
                                                                                                                                                                                                                    // private root behind getRoot and once as rootView.
                                                                                                                                                                                                                    // Argument order mirrors the constructor's parameter
                                                                                                                                                                                                                    // list.
                                                                                                                                                                                                                    return new ActivityTopicInfoBinding((ConstraintLayout) view, appbar, buttonsLayout, clLoginBanner, clPassword, clSearch, coordinator, cvBottomMenu, cvDownloadSuccess, dpSwtich, editText, etPassword, expandActivitiesButton, flowButton, ivBack, ivCloseBannerLogin, ivImage, ivMic, ivMore, ivPassword, ivSend, ivShare, ivToLogin, llAddCover, llAddDesc, llDpRoot, llOpContainer, nsvContainer, rootView, srlTopics, tabLayout, titleBar, tvAddCover, tvAddDesc, tvAllChoose, tvBannerLogin, tvChangeCover, tvChat, tvConfirm, tvCopy, tvCreate, tvDelete, tvDescription, tvDownload, tvDownloadSuccess, tvDpTitle, tvMove, tvNameAndAuthor, tvPwAuthor, tvPwTitle, tvRename, tvTitle, vDivider, vpCategories);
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
        // Reached only when some lookup returned null, and i then holds that lookup's id.
        // Resources.getResourceName turns it into a full name in package:type/entry form, so a
        // missing tab layout gives a message ending in :id/tab_layout. If the id is not a known
        // resource, getResourceName throws Resources.NotFoundException instead.
        String resourceName = view.getResources().getResourceName(i);
        // Throwing instead of returning null means callers never get a binding with a missing
        // view. The constructor never ran, so no half-built instance exists to clean up.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with no parent and no attachment. Without a parent, LayoutInflater has nothing to
     * build layout params from, so the root's own layout size attributes are not turned into
     * parent-specific params at this point.
     */
    public static ActivityTopicInfoBinding inflate(LayoutInflater layoutInflater) {
        // Delegates to the three-argument overload. Because attachToParent is false, the null
        // parent is never dereferenced there.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Satisfies the ViewBinding interface. The result is the view that was passed to bind, never a
     * view found by id.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Same object as the public rootView field, since both were assigned from the one cast
        // root view in bind.
        return this.rootLayout;
    }

    /**
     * Inflates and binds in one step. When viewGroup is non-null, LayoutInflater uses it to build
     * layout params for the root from the layout's attributes, even though attachment is off at
     * inflation. attachToParent must be false when viewGroup is null, because the addView call
     * below would otherwise throw NullPointerException.
     */
    public static ActivityTopicInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation always passes false for attachment. With true, LayoutInflater returns the
        // parent instead of the inflated root, and bind would then cast and search the parent.
        // Attaching separately keeps the returned view the layout's own root.
        View view = layoutInflater.inflate(LayoutIds.activity_topic_info, viewGroup, false);
        if (attachToParent) {
            // addView appends the root as the parent's last child. It runs before bind, so if bind
            // then throws, the inflated root stays attached to the parent.
            viewGroup.addView(view);
        }
        // A missing required view surfaces here as bind's NullPointerException. A
        // ClassCastException is also possible if the layout's view classes do not match the field
        // types.
        return bind(view);
    }
}
