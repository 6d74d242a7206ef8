/*
 * Binds the views of one inflated item layout to typed, non-null fields so callers can reach them
 * without doing their own id lookups. Both inflate overloads inflate
 * LayoutIds.item_topic_chat_info, optionally add the root to a parent, and hand the root to bind.
 * bind is the only path to the private constructor. It searches below the root for 39 ids in a
 * fixed order, then either builds the binding with every view present or throws, naming the first
 * id it could not find. An instance holds nothing but these view references, each set once at
 * construction.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.LightMarkDownView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.NoTouchNestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicChatInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout. It is the same object bind received, so it is either the view the caller
   * passed in or the one inflate created.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set only by the constructor. bind calls the constructor
   * only after finding every view, so callers can use any field without a null check.
   */
  @NonNull
  public final ConstraintLayout clArticle;

  @NonNull
  public final ConstraintLayout clInterlocution;

  @NonNull
  public final ConstraintLayout clIslandInfo;

  @NonNull
  public final ConstraintLayout clKnowledge;

  @NonNull
  public final ConstraintLayout clLatestArticle;

  @NonNull
  public final ConstraintLayout clMember;

  @NonNull
  public final ConstraintLayout clTokenInfoExpand;

  @NonNull
  public final ConstraintLayout clTopicInfo;

  @NonNull
  public final CardView cvArticle;

  @NonNull
  public final FrameLayout flDescription;

  /**
   * A ConstraintLayout Group is a helper, not a container. Changing its visibility changes the
   * visibility of the views it references in the same ConstraintLayout, so those views are shown
   * or hidden together through this field.
   */
  @NonNull
  public final Group groupIslandInfo;

  @NonNull
  public final AppCompatImageView ivArticleTime;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivIslandAvatar;

  @NonNull
  public final LinearLayout llAddCover;

  @NonNull
  public final LinearLayout llRecentUpdate;

  @NonNull
  public final LightMarkDownView lmvDescription;

  @NonNull
  public final NoTouchNestedScrollView nsvContainer;

  /**
   * Only the RecyclerView reference is held here, as with rvRecommendQuestion. No adapter or
   * layout manager is set in this class, so the caller must attach both before the list shows
   * items.
   */
  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final RecyclerView rvRecommendQuestion;

  @NonNull
  public final AppCompatTextView tvAddCover;

  @NonNull
  public final AppCompatTextView tvArticleSummary;

  @NonNull
  public final AppCompatTextView tvArticleTime;

  @NonNull
  public final AppCompatTextView tvArticleTitle;

  @NonNull
  public final AppCompatTextView tvArticleValue;

  /**
   * Declared as a plain TextView while most text fields are AppCompatTextView. It accepts any
   * TextView subclass from the layout but exposes only the TextView API without a cast.
   */
  @NonNull
  public final TextView tvChangeCover;

  @NonNull
  public final AppCompatTextView tvInitialConversation;

  @NonNull
  public final AppCompatTextView tvInterlocutionValue;

  @NonNull
  public final AppCompatTextView tvIslandDesc;

  @NonNull
  public final AppCompatTextView tvIslandName;

  @NonNull
  public final AppCompatTextView tvIslandTag;

  @NonNull
  public final AppCompatTextView tvKnowledgeTitle;

  @NonNull
  public final AppCompatTextView tvKnowledgeValue;

  @NonNull
  public final AppCompatTextView tvMemberValue;

  @NonNull
  public final AppCompatTextView tvRecentUpdate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * The two dot views and viewClickLayer are typed as plain View, so bind accepts any view class
   * for these ids and callers get only the base View API.
   */
  @NonNull
  public final View vKnowledgeDot;

  @NonNull
  public final View vRecentUpdateDot;

  @NonNull
  public final View viewClickLayer;

  /**
   * Private, so bind is the only caller. Many parameters share a type, such as the eight
   * ConstraintLayouts, so the argument order in bind must match this list; a swapped pair would
   * still compile and fill the wrong fields.
   */
  private ItemTopicChatInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clArticle, @NonNull ConstraintLayout clInterlocution,
      @NonNull ConstraintLayout clIslandInfo, @NonNull ConstraintLayout clKnowledge,
      @NonNull ConstraintLayout clLatestArticle, @NonNull ConstraintLayout clMember,
      @NonNull ConstraintLayout clTokenInfoExpand, @NonNull ConstraintLayout clTopicInfo,
      @NonNull CardView cvArticle, @NonNull FrameLayout flDescription,
      @NonNull Group groupIslandInfo, @NonNull AppCompatImageView ivArticleTime,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivIslandAvatar,
      @NonNull LinearLayout llAddCover, @NonNull LinearLayout llRecentUpdate,
      @NonNull LightMarkDownView lmvDescription, @NonNull NoTouchNestedScrollView nsvContainer,
      @NonNull RecyclerView rvPoster, @NonNull RecyclerView rvRecommendQuestion,
      @NonNull AppCompatTextView tvAddCover, @NonNull AppCompatTextView tvArticleSummary,
      @NonNull AppCompatTextView tvArticleTime, @NonNull AppCompatTextView tvArticleTitle,
      @NonNull AppCompatTextView tvArticleValue, @NonNull TextView tvChangeCover,
      @NonNull AppCompatTextView tvInitialConversation,
      @NonNull AppCompatTextView tvInterlocutionValue, @NonNull AppCompatTextView tvIslandDesc,
      @NonNull AppCompatTextView tvIslandName, @NonNull AppCompatTextView tvIslandTag,
      @NonNull AppCompatTextView tvKnowledgeTitle, @NonNull AppCompatTextView tvKnowledgeValue,
      @NonNull AppCompatTextView tvMemberValue, @NonNull AppCompatTextView tvRecentUpdate,
      @NonNull AppCompatTextView tvTitle, @NonNull View vKnowledgeDot,
      @NonNull View vRecentUpdateDot, @NonNull View viewClickLayer) {
    this.rootView = rootView;
    this.clArticle = clArticle;
    this.clInterlocution = clInterlocution;
    this.clIslandInfo = clIslandInfo;
    this.clKnowledge = clKnowledge;
    this.clLatestArticle = clLatestArticle;
    this.clMember = clMember;
    this.clTokenInfoExpand = clTokenInfoExpand;
    this.clTopicInfo = clTopicInfo;
    this.cvArticle = cvArticle;
    this.flDescription = flDescription;
    this.groupIslandInfo = groupIslandInfo;
    this.ivArticleTime = ivArticleTime;
    this.ivImage = ivImage;
    this.ivIslandAvatar = ivIslandAvatar;
    this.llAddCover = llAddCover;
    this.llRecentUpdate = llRecentUpdate;
    this.lmvDescription = lmvDescription;
    this.nsvContainer = nsvContainer;
    this.rvPoster = rvPoster;
    this.rvRecommendQuestion = rvRecommendQuestion;
    this.tvAddCover = tvAddCover;
    this.tvArticleSummary = tvArticleSummary;
    this.tvArticleTime = tvArticleTime;
    this.tvArticleTitle = tvArticleTitle;
    this.tvArticleValue = tvArticleValue;
    this.tvChangeCover = tvChangeCover;
    this.tvInitialConversation = tvInitialConversation;
    this.tvInterlocutionValue = tvInterlocutionValue;
    this.tvIslandDesc = tvIslandDesc;
    this.tvIslandName = tvIslandName;
    this.tvIslandTag = tvIslandTag;
    this.tvKnowledgeTitle = tvKnowledgeTitle;
    this.tvKnowledgeValue = tvKnowledgeValue;
    this.tvMemberValue = tvMemberValue;
    this.tvRecentUpdate = tvRecentUpdate;
    this.tvTitle = tvTitle;
    this.vKnowledgeDot = vKnowledgeDot;
    this.vRecentUpdateDot = vRecentUpdateDot;
    this.viewClickLayer = viewClickLayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. With a null parent the inflater has nothing to
   * build layout params from, so the root's layout_ size attributes are not applied until it is
   * added to a container.
   */
  @NonNull
  public static ItemTopicChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it, and binds it. The returned binding's root is
   * always the newly inflated view, never the parent.
   */
  @NonNull
  public static ItemTopicChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it only supplies layout params. If the
    // inflater attached the view itself it would return the parent, and bind would then search and
    // cast the parent instead of the new item.
    View root = inflater.inflate(LayoutIds.item_topic_chat_info, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly. RecyclerView
    // adapters pass false, since the RecyclerView adds item views itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root, including one inflated elsewhere, provided it is a ConstraintLayout with
   * all 39 ids below it. It only looks views up; it creates and changes none.
   */
  @NonNull
  public static ItemTopicChatInfoBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing ends the block with its id set.
    int id;
    // The labeled block has two exits: the return at its end when every lookup succeeds, or a
    // break that falls through to the throw below. id is declared outside the block so the throw
    // can still read which lookup failed.
    missingId: {
      // Lookups run in field order, and id is overwritten before each one, so when several views
      // are missing the message names the earliest. For example, if tv_title and view_click_layer
      // are both absent, the break happens at tv_title and that name is reported.
      id = ViewIds.cl_article;
      ConstraintLayout clArticle = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view below the root carries this id. The check follows each lookup
      // directly, so later ids are never queried once one is missing.
      if (clArticle == null) {
        break missingId;
      }

      id = ViewIds.cl_interlocution;
      ConstraintLayout clInterlocution = ViewBindings.findChildViewById(rootView, id);
      if (clInterlocution == null) {
        break missingId;
      }

      id = ViewIds.cl_island_info;
      ConstraintLayout clIslandInfo = ViewBindings.findChildViewById(rootView, id);
      if (clIslandInfo == null) {
        break missingId;
      }

      id = ViewIds.cl_knowledge;
      ConstraintLayout clKnowledge = ViewBindings.findChildViewById(rootView, id);
      if (clKnowledge == null) {
        break missingId;
      }

      id = ViewIds.cl_latest_article;
      ConstraintLayout clLatestArticle = ViewBindings.findChildViewById(rootView, id);
      if (clLatestArticle == null) {
        break missingId;
      }

      id = ViewIds.cl_member;
      ConstraintLayout clMember = ViewBindings.findChildViewById(rootView, id);
      if (clMember == null) {
        break missingId;
      }

      id = ViewIds.cl_token_info_expand;
      ConstraintLayout clTokenInfoExpand = ViewBindings.findChildViewById(rootView, id);
      if (clTokenInfoExpand == null) {
        break missingId;
      }

      id = ViewIds.cl_topic_info;
      ConstraintLayout clTopicInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTopicInfo == null) {
        break missingId;
      }

      id = ViewIds.cv_article;
      CardView cvArticle = ViewBindings.findChildViewById(rootView, id);
      if (cvArticle == null) {
        break missingId;
      }

      id = ViewIds.fl_description;
      FrameLayout flDescription = ViewBindings.findChildViewById(rootView, id);
      if (flDescription == null) {
        break missingId;
      }

      id = ViewIds.group_island_info;
      Group groupIslandInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupIslandInfo == null) {
        break missingId;
      }

      id = ViewIds.iv_article_time;
      AppCompatImageView ivArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleTime == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_island_avatar;
      AppCompatImageView ivIslandAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivIslandAvatar == null) {
        break missingId;
      }

      id = ViewIds.ll_add_cover;
      LinearLayout llAddCover = ViewBindings.findChildViewById(rootView, id);
      if (llAddCover == null) {
        break missingId;
      }

      id = ViewIds.ll_recent_update;
      LinearLayout llRecentUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llRecentUpdate == null) {
        break missingId;
      }

      id = ViewIds.lmv_description;
      LightMarkDownView lmvDescription = ViewBindings.findChildViewById(rootView, id);
      if (lmvDescription == null) {
        break missingId;
      }

      id = ViewIds.nsv_container;
      NoTouchNestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = ViewIds.rv_poster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend_question;
      RecyclerView rvRecommendQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_add_cover;
      AppCompatTextView tvAddCover = ViewBindings.findChildViewById(rootView, id);
      if (tvAddCover == null) {
        break missingId;
      }

      id = ViewIds.tv_article_summary;
      AppCompatTextView tvArticleSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleSummary == null) {
        break missingId;
      }

      id = ViewIds.tv_article_time;
      AppCompatTextView tvArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTime == null) {
        break missingId;
      }

      id = ViewIds.tv_article_title;
      AppCompatTextView tvArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_article_value;
      AppCompatTextView tvArticleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvArticleValue == null) {
        break missingId;
      }

      id = ViewIds.tv_change_cover;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of an unrelated class under this id raises ClassCastException here, not the
      // missing-view exception.
      TextView tvChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCover == null) {
        break missingId;
      }

      id = ViewIds.tv_initial_conversation;
      AppCompatTextView tvInitialConversation = ViewBindings.findChildViewById(rootView, id);
      if (tvInitialConversation == null) {
        break missingId;
      }

      id = ViewIds.tv_interlocution_value;
      AppCompatTextView tvInterlocutionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInterlocutionValue == null) {
        break missingId;
      }

      id = ViewIds.tv_island_desc;
      AppCompatTextView tvIslandDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvIslandDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_island_name;
      AppCompatTextView tvIslandName = ViewBindings.findChildViewById(rootView, id);
      if (tvIslandName == null) {
        break missingId;
      }

      id = ViewIds.tv_island_tag;
      AppCompatTextView tvIslandTag = ViewBindings.findChildViewById(rootView, id);
      if (tvIslandTag == null) {
        break missingId;
      }

      id = ViewIds.tv_knowledge_title;
      AppCompatTextView tvKnowledgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_knowledge_value;
      AppCompatTextView tvKnowledgeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvKnowledgeValue == null) {
        break missingId;
      }

      id = ViewIds.tv_member_value;
      AppCompatTextView tvMemberValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberValue == null) {
        break missingId;
      }

      id = ViewIds.tv_recent_update;
      AppCompatTextView tvRecentUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentUpdate == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_knowledge_dot;
      View vKnowledgeDot = ViewBindings.findChildViewById(rootView, id);
      if (vKnowledgeDot == null) {
        break missingId;
      }

      id = ViewIds.v_recent_update_dot;
      View vRecentUpdateDot = ViewBindings.findChildViewById(rootView, id);
      if (vRecentUpdateDot == null) {
        break missingId;
      }

      // Passing this last check means all 39 lookups found a view, so the constructor receives
      // only non-null arguments.
      id = ViewIds.view_click_layer;
      View viewClickLayer = ViewBindings.findChildViewById(rootView, id);
      if (viewClickLayer == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root of another class that has all the
      // ids ends in ClassCastException rather than the missing-view message.
      return new ItemTopicChatInfoBinding((ConstraintLayout) rootView, clArticle, clInterlocution,
          clIslandInfo, clKnowledge, clLatestArticle, clMember, clTokenInfoExpand, clTopicInfo,
          cvArticle, flDescription, groupIslandInfo, ivArticleTime, ivImage, ivIslandAvatar,
          llAddCover, llRecentUpdate, lmvDescription, nsvContainer, rvPoster, rvRecommendQuestion,
          tvAddCover, tvArticleSummary, tvArticleTime, tvArticleTitle, tvArticleValue, tvChangeCover,
          tvInitialConversation, tvInterlocutionValue, tvIslandDesc, tvIslandName, tvIslandTag,
          tvKnowledgeTitle, tvKnowledgeValue, tvMemberValue, tvRecentUpdate, tvTitle, vKnowledgeDot,
          vRecentUpdateDot, viewClickLayer);
    }
    // Reached only through a break, with id still holding the value assigned just before the
    // failed lookup. getResourceName expands that int to its package:type/entry name. The local
    // may share the label's name because Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view therefore fails at bind time with its id in the message, instead of producing
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
