/*
 * Collects sixteen typed references into a layout whose root is a ConstraintLayout. The inflate
 * overloads create the view tree and hand its root to bind; bind resolves the ids one by one in a
 * fixed sequence and constructs the binding only after all of them resolve, so every public field
 * is non-null. A missing id aborts with a NullPointerException naming it. Nothing is cached or
 * changed after the constructor runs.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.DotLoadingView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutTopicChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DotLoadingView dotLoadingView;

  /**
   * Typed only as View, so bind applies no cast and a view of any class with this id is accepted.
   */
  @NonNull
  public final View emptyView;

  @NonNull
  public final FrameLayout flChatCollect;

  /**
   * bind casts this view to ConstraintLayout, so the layout must declare that class or a subclass
   * for this id.
   */
  @NonNull
  public final ConstraintLayout flContentContainer;

  @NonNull
  public final ImageView ivChatCollect;

  @NonNull
  public final ImageView ivChatCopy;

  @NonNull
  public final ImageView ivChatDelete;

  @NonNull
  public final ImageView ivChatMore;

  @NonNull
  public final ImageView ivChatRefresh;

  @NonNull
  public final ImageView ivChatShare;

  @NonNull
  public final LinearLayout llChatMore;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final ProgressBar pbCollect;

  @NonNull
  public final TextView tvCancelFile;

  @NonNull
  public final AppCompatTextView tvResponse;

  @NonNull
  public final TextView tvStoped;

  /**
   * Takes views already checked for null by bind; the constructor itself only stores them.
   */
  private LayoutTopicChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull DotLoadingView dotLoadingView, @NonNull View emptyView,
      @NonNull FrameLayout flChatCollect, @NonNull ConstraintLayout flContentContainer,
      @NonNull ImageView ivChatCollect, @NonNull ImageView ivChatCopy,
      @NonNull ImageView ivChatDelete, @NonNull ImageView ivChatMore,
      @NonNull ImageView ivChatRefresh, @NonNull ImageView ivChatShare,
      @NonNull LinearLayout llChatMore, @NonNull MarkdownView markdownView,
      @NonNull ProgressBar pbCollect, @NonNull TextView tvCancelFile,
      @NonNull AppCompatTextView tvResponse, @NonNull TextView tvStoped) {
    this.rootView = rootView;
    this.dotLoadingView = dotLoadingView;
    this.emptyView = emptyView;
    this.flChatCollect = flChatCollect;
    this.flContentContainer = flContentContainer;
    this.ivChatCollect = ivChatCollect;
    this.ivChatCopy = ivChatCopy;
    this.ivChatDelete = ivChatDelete;
    this.ivChatMore = ivChatMore;
    this.ivChatRefresh = ivChatRefresh;
    this.ivChatShare = ivChatShare;
    this.llChatMore = llChatMore;
    this.markdownView = markdownView;
    this.pbCollect = pbCollect;
    this.tvCancelFile = tvCancelFile;
    this.tvResponse = tvResponse;
    this.tvStoped = tvStoped;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopicChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTopicChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, not parent, which bind casts to
    // ConstraintLayout; attaching then happens by addView and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_topic_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTopicChatBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id whose lookup failed.
    int id;
    // With sixteen checks, only the first miss in this order is reported; for example, a layout
    // lacking both pb_collect and tv_stoped reports pb_collect.
    missingId: {
      id = ViewIds.dot_loading_view;
      // The cast runs before the null test, which is harmless because casting null yields null; a
      // view of the wrong class throws ClassCastException instead of reaching the error message.
      DotLoadingView dotLoadingView = (DotLoadingView) ViewBindings.findChildViewById(rootView, id);
      if (dotLoadingView == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.fl_chat_collect;
      FrameLayout flChatCollect = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flChatCollect == null) {
        break missingId;
      }

      id = ViewIds.fl_content_container;
      ConstraintLayout flContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flContentContainer == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_collect;
      ImageView ivChatCollect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatCollect == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_copy;
      ImageView ivChatCopy = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatCopy == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_delete;
      ImageView ivChatDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatDelete == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_more;
      ImageView ivChatMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatMore == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_refresh;
      ImageView ivChatRefresh = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatRefresh == null) {
        break missingId;
      }

      id = ViewIds.iv_chat_share;
      ImageView ivChatShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivChatShare == null) {
        break missingId;
      }

      id = ViewIds.ll_chat_more;
      LinearLayout llChatMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChatMore == null) {
        break missingId;
      }

      id = ViewIds.markdown_view;
      // MarkdownView here is the class from the imported br.tiagohm.markdownview package, so the
      // view in the layout must be that class.
      MarkdownView markdownView = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = ViewIds.pb_collect;
      ProgressBar pbCollect = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (pbCollect == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel_file;
      TextView tvCancelFile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFile == null) {
        break missingId;
      }

      id = ViewIds.tv_response;
      // Unlike the other two text fields, this one requires an AppCompatTextView; a view that is
      // only a TextView fails the cast.
      AppCompatTextView tvResponse = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResponse == null) {
        break missingId;
      }

      id = ViewIds.tv_stoped;
      TextView tvStoped = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoped == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; the root cast fails with
      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new LayoutTopicChatBinding((ConstraintLayout) rootView, dotLoadingView, emptyView,
          flChatCollect, flContentContainer, ivChatCollect, ivChatCopy, ivChatDelete, ivChatMore,
          ivChatRefresh, ivChatShare, llChatMore, markdownView, pbCollect, tvCancelFile, tvResponse,
          tvStoped);
    }
    // The numeric id is turned into its resource name so the exception text says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
