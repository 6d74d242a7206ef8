/*
 * Wraps one inflated LayoutIds.item_search_chat tree in an object whose final fields point at its
 * child views, so callers get typed references without repeating lookups. Control runs inflate,
 * then bind, then the private constructor. inflate builds the tree. bind finds each required child
 * by its ViewIds constant and casts it to the field's declared class. For the five containers
 * clCalendar, clDictionary, clTime, clWeather and clWebsite, bind wraps the found view in that
 * container's own binding class. If any required child is absent, no object is built and bind
 * throws a NullPointerException naming that ID. Once built, the object holds nothing else and
 * never searches the tree again.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.common.view.DotLoadingView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchChatBinding implements ViewBinding {
  /**
   * Same object that bind received, cast there to ConstraintLayout; a root of any other class
   * fails with ClassCastException before any child is looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the container found under cl_calendar, not the container
   * view itself; the container's children are reached through that binding's own fields, as with
   * clDictionary, clTime, clWeather and clWebsite.
   */
  @NonNull
  public final LayoutCalendarBinding clCalendar;

  @NonNull
  public final LayoutDictionaryBinding clDictionary;

  /**
   * Unlike the neighbouring cl fields, this is the ConstraintLayout itself with no nested binding
   * around it.
   */
  @NonNull
  public final ConstraintLayout clThinkStep;

  @NonNull
  public final LayoutTimeBinding clTime;

  @NonNull
  public final LayoutWeatherBinding clWeather;

  @NonNull
  public final LayoutPanViewBinding clWebsite;

  @NonNull
  public final DotLoadingView dotLoadingView;

  /**
   * Typed only as View, so bind applies no cast and any view class placed under empty_view is
   * accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final FrameLayout flRealtime;

  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final ConstraintLayout flTitle;

  @NonNull
  public final ImageView imgClickView;

  @NonNull
  public final ImageView ivBeautyShare;

  @NonNull
  public final AppCompatImageView ivChatChart;

  @NonNull
  public final AppCompatImageView ivChatCopy;

  @NonNull
  public final AppCompatImageView ivChatDelete;

  @NonNull
  public final AppCompatImageView ivChatListen;

  @NonNull
  public final AppCompatImageView ivChatMore;

  @NonNull
  public final AppCompatImageView ivChatRefresh;

  @NonNull
  public final AppCompatImageView ivStepExpand;

  @NonNull
  public final LinearLayout llChatMore;

  @NonNull
  public final LinearLayout llLinkNum;

  @NonNull
  public final LinearLayout llSearchMore;

  @NonNull
  public final LinearLayout llThinkTime;

  @NonNull
  public final MarkdownView mvContent;

  /**
   * bind casts to exactly this declared class, as it does for mvContent, so the widget class in
   * the layout and the field type must change together or bind throws ClassCastException.
   */
  @NonNull
  public final WebView mvHtmlContent;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final RecyclerView rvSteps;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAiTag;

  @NonNull
  public final TextView tvChangePoster;

  @NonNull
  public final TextView tvChangePpt;

  @NonNull
  public final TextView tvExpandTalk;

  @NonNull
  public final AppCompatTextView tvLinkNum;

  @NonNull
  public final TextView tvStoped;

  @NonNull
  public final AppCompatTextView tvThinkTime;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final TextView tvTopicTag;

  /**
   * Private, so instances come only from bind, directly or through inflate; it stores its
   * arguments without checks, relying on bind having rejected every null first.
   */
  private ItemSearchChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCalendarBinding clCalendar, @NonNull LayoutDictionaryBinding clDictionary,
      @NonNull ConstraintLayout clThinkStep, @NonNull LayoutTimeBinding clTime,
      @NonNull LayoutWeatherBinding clWeather, @NonNull LayoutPanViewBinding clWebsite,
      @NonNull DotLoadingView dotLoadingView, @NonNull View emptyView,
      @NonNull FrameLayout flContentContainer, @NonNull FrameLayout flRealtime,
      @NonNull FrameLayout flTabContainer, @NonNull ConstraintLayout flTitle,
      @NonNull ImageView imgClickView, @NonNull ImageView ivBeautyShare,
      @NonNull AppCompatImageView ivChatChart, @NonNull AppCompatImageView ivChatCopy,
      @NonNull AppCompatImageView ivChatDelete, @NonNull AppCompatImageView ivChatListen,
      @NonNull AppCompatImageView ivChatMore, @NonNull AppCompatImageView ivChatRefresh,
      @NonNull AppCompatImageView ivStepExpand, @NonNull LinearLayout llChatMore,
      @NonNull LinearLayout llLinkNum, @NonNull LinearLayout llSearchMore,
      @NonNull LinearLayout llThinkTime, @NonNull MarkdownView mvContent,
      @NonNull WebView mvHtmlContent, @NonNull RecyclerView rvRecommend,
      @NonNull RecyclerView rvSteps, @NonNull TabLayout tabLayout, @NonNull TextView tvAiTag,
      @NonNull TextView tvChangePoster, @NonNull TextView tvChangePpt,
      @NonNull TextView tvExpandTalk, @NonNull AppCompatTextView tvLinkNum,
      @NonNull TextView tvStoped, @NonNull AppCompatTextView tvThinkTime,
      @NonNull CustomTextView tvTitle, @NonNull TextView tvTopicTag) {
    this.rootView = rootView;
    this.clCalendar = clCalendar;
    this.clDictionary = clDictionary;
    this.clThinkStep = clThinkStep;
    this.clTime = clTime;
    this.clWeather = clWeather;
    this.clWebsite = clWebsite;
    this.dotLoadingView = dotLoadingView;
    this.emptyView = emptyView;
    this.flContentContainer = flContentContainer;
    this.flRealtime = flRealtime;
    this.flTabContainer = flTabContainer;
    this.flTitle = flTitle;
    this.imgClickView = imgClickView;
    this.ivBeautyShare = ivBeautyShare;
    this.ivChatChart = ivChatChart;
    this.ivChatCopy = ivChatCopy;
    this.ivChatDelete = ivChatDelete;
    this.ivChatListen = ivChatListen;
    this.ivChatMore = ivChatMore;
    this.ivChatRefresh = ivChatRefresh;
    this.ivStepExpand = ivStepExpand;
    this.llChatMore = llChatMore;
    this.llLinkNum = llLinkNum;
    this.llSearchMore = llSearchMore;
    this.llThinkTime = llThinkTime;
    this.mvContent = mvContent;
    this.mvHtmlContent = mvHtmlContent;
    this.rvRecommend = rvRecommend;
    this.rvSteps = rvSteps;
    this.tabLayout = tabLayout;
    this.tvAiTag = tvAiTag;
    this.tvChangePoster = tvChangePoster;
    this.tvChangePpt = tvChangePpt;
    this.tvExpandTalk = tvExpandTalk;
    this.tvLinkNum = tvLinkNum;
    this.tvStoped = tvStoped;
    this.tvThinkTime = tvThinkTime;
    this.tvTitle = tvTitle;
    this.tvTopicTag = tvTopicTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that LayoutInflater returns the new root rather than the
    // parent. parent is still passed so the root's layout_ attributes become LayoutParams of the
    // parent's type.
    View root = inflater.inflate(LayoutIds.item_search_chat, parent, false);
    // addView is called on parent directly, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing child throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemSearchChatBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // break missingId jumps past the return to the throw below. Because id is reassigned before
    // each lookup, at that point it holds exactly the ID whose lookup returned null.
    missingId: {
      id = ViewIds.cl_calendar;
      View clCalendar = ViewBindings.findChildViewById(rootView, id);
      if (clCalendar == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, before the later lookups;
      // if one of those fails, it is discarded along with everything else.
      LayoutCalendarBinding binding_clCalendar = LayoutCalendarBinding.bind(clCalendar);

      id = ViewIds.cl_dictionary;
      View clDictionary = ViewBindings.findChildViewById(rootView, id);
      if (clDictionary == null) {
        break missingId;
      }
      LayoutDictionaryBinding binding_clDictionary = LayoutDictionaryBinding.bind(clDictionary);

      id = ViewIds.cl_think_step;
      // Casting null is legal, so an absent view still reaches the null check. A view of another
      // class under cl_think_step throws ClassCastException here instead of the missing-view
      // error.
      ConstraintLayout clThinkStep = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clThinkStep == null) {
        break missingId;
      }

      id = ViewIds.cl_time;
      View clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }
      LayoutTimeBinding binding_clTime = LayoutTimeBinding.bind(clTime);

      id = ViewIds.cl_weather;
      View clWeather = ViewBindings.findChildViewById(rootView, id);
      if (clWeather == null) {
        break missingId;
      }
      LayoutWeatherBinding binding_clWeather = LayoutWeatherBinding.bind(clWeather);

      id = ViewIds.cl_website;
      View clWebsite = ViewBindings.findChildViewById(rootView, id);
      if (clWebsite == null) {
        break missingId;
      }
      LayoutPanViewBinding binding_clWebsite = LayoutPanViewBinding.bind(clWebsite);

      id = ViewIds.dot_loading_view;
      DotLoadingView dotLoadingView = (DotLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (dotLoadingView == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      // No cast here, matching the View-typed field.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.fl_content_container;
      FrameLayout flContentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_realtime;
      FrameLayout flRealtime = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRealtime == null) {
        break missingId;
      }

      id = ViewIds.fl_tab_container;
      FrameLayout flTabContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      ConstraintLayout flTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.img_click_view;
      ImageView imgClickView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClickView == null) {
        break missingId;
      }

      id = ViewIds.iv_beauty_share;
      ImageView ivBeautyShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBeautyShare == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_chart;
      AppCompatImageView ivChatChart = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatChart == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_copy;
      AppCompatImageView ivChatCopy = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatCopy == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_delete;
      AppCompatImageView ivChatDelete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_listen;
      AppCompatImageView ivChatListen = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatListen == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_more;
      AppCompatImageView ivChatMore = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_refresh;
      AppCompatImageView ivChatRefresh = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatRefresh == null) {
        break missingId;
      }

      id = ViewIds.iv_step_expand;
      AppCompatImageView ivStepExpand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStepExpand == null) {
        break missingId;
      }

      id = ViewIds.ll_chat_more;
      LinearLayout llChatMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChatMore == null) {
        break missingId;
      }

      id = ViewIds.ll_link_num;
      LinearLayout llLinkNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLinkNum == null) {
        break missingId;
      }

      id = ViewIds.ll_search_more;
      LinearLayout llSearchMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchMore == null) {
        break missingId;
      }

      id = ViewIds.ll_think_time;
      LinearLayout llThinkTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llThinkTime == null) {
        break missingId;
      }

      id = ViewIds.mv_content;
      MarkdownView mvContent = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (mvContent == null) {
        break missingId;
      }

      id = ViewIds.mv_html_content;
      // The view under mv_html_content must be a WebView or a subclass of it.
      WebView mvHtmlContent = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (mvHtmlContent == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend;
      RecyclerView rvRecommend = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = ViewIds.rv_steps;
      RecyclerView rvSteps = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSteps == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_ai_tag;
      TextView tvAiTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiTag == null) {
        break missingId;
      }

      id = ViewIds.tv_change_poster;
      TextView tvChangePoster = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangePoster == null) {
        break missingId;
      }

      id = ViewIds.tv_change_ppt;
      TextView tvChangePpt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangePpt == null) {
        break missingId;
      }

      id = ViewIds.tv_expand_talk;
      TextView tvExpandTalk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvExpandTalk == null) {
        break missingId;
      }

      id = ViewIds.tv_link_num;
      AppCompatTextView tvLinkNum = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkNum == null) {
        break missingId;
      }

      id = ViewIds.tv_stoped;
      TextView tvStoped = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoped == null) {
        break missingId;
      }

      id = ViewIds.tv_think_time;
      AppCompatTextView tvThinkTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThinkTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      // Cast to the project's CustomTextView, so a plain TextView under tv_title fails here.
      CustomTextView tvTitle = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_topic_tag;
      TextView tvTopicTag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTag == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments are positional, and many neighbours
      // share a type, such as the seven AppCompatImageView views, so swapping two of them would
      // still compile but bind the wrong views.
      return new ItemSearchChatBinding((ConstraintLayout) rootView, binding_clCalendar,
          binding_clDictionary, clThinkStep, binding_clTime, binding_clWeather, binding_clWebsite,
          dotLoadingView, emptyView, flContentContainer, flRealtime, flTabContainer, flTitle,
          imgClickView, ivBeautyShare, ivChatChart, ivChatCopy, ivChatDelete, ivChatListen,
          ivChatMore, ivChatRefresh, ivStepExpand, llChatMore, llLinkNum, llSearchMore, llThinkTime,
          mvContent, mvHtmlContent, rvRecommend, rvSteps, tabLayout, tvAiTag, tvChangePoster,
          tvChangePpt, tvExpandTalk, tvLinkNum, tvStoped, tvThinkTime, tvTitle, tvTopicTag);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals the absent view as a NullPointerException, so callers handling this case must catch
    // that type; no partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
