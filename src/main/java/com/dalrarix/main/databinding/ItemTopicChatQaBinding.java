/*
 * Gives typed, non-null access to the eleven child views of the LayoutIds.item_topic_chat_qa
 * layout, whose root is a LinearLayout. inflate creates the view, may add it to a parent, and then
 * calls bind. bind looks up each id in field order and either constructs the binding or throws
 * with the resource name of the first missing id. The private constructor only stores references,
 * so every instance is fully populated.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.ExpandableTextView;
import com.dalrarix.view.VerticalDashedLine;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicChatQaBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as LinearLayout. bind casts the supplied root to this class after
   * all lookups succeed, so a root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFlag;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final CircleImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llReplySection;

  @NonNull
  public final ExpandableTextView tvContent;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final ExpandableTextView tvReplyContent;

  @NonNull
  public final TextView tvTimestamp;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final VerticalDashedLine vLine;

  /**
   * Private, so bind is the only caller. Several TextView and ExpandableTextView parameters share
   * a type, so the argument order in bind must match this list or values would land in the wrong
   * fields without a compile error.
   */
  private ItemTopicChatQaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFlag, @NonNull ImageView ivMore,
      @NonNull CircleImageView ivUserAvatar, @NonNull LinearLayout llReplySection,
      @NonNull ExpandableTextView tvContent, @NonNull TextView tvOwner, @NonNull TextView tvReply,
      @NonNull ExpandableTextView tvReplyContent, @NonNull TextView tvTimestamp,
      @NonNull TextView tvUsername, @NonNull VerticalDashedLine vLine) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.ivMore = ivMore;
    this.ivUserAvatar = ivUserAvatar;
    this.llReplySection = llReplySection;
    this.tvContent = tvContent;
    this.tvOwner = tvOwner;
    this.tvReply = tvReply;
    this.tvReplyContent = tvReplyContent;
    this.tvTimestamp = tvTimestamp;
    this.tvUsername = tvUsername;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicChatQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicChatQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is handled separately so that the
    // returned root is always the inflated item and not the parent.
    View root = inflater.inflate(LayoutIds.item_topic_chat_qa, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicChatQaBinding bind(@NonNull View rootView) {
    // Look up every required child; the first one missing ends the block with its id set.
    int id;
    missingId: {
      // Ids are checked in field order, with id reassigned before each lookup. If tv_content and
      // v_line are both missing, the break happens at tv_content and that id is reported.
      id = ViewIds.iv_flag;
      AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_user_avatar;
      CircleImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = ViewIds.ll_reply_section;
      LinearLayout llReplySection = ViewBindings.findChildViewById(rootView, id);
      if (llReplySection == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      ExpandableTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = ViewIds.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = ViewIds.tv_reply_content;
      ExpandableTextView tvReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyContent == null) {
        break missingId;
      }

      id = ViewIds.tv_timestamp;
      TextView tvTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (tvTimestamp == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = ViewIds.v_line;
      VerticalDashedLine vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only once all eleven children are found.
      return new ItemTopicChatQaBinding((LinearLayout) rootView, ivFlag, ivMore, ivUserAvatar,
          llReplySection, tvContent, tvOwner, tvReply, tvReplyContent, tvTimestamp, tvUsername,
          vLine);
    }
    // Reached only by a break. id still holds the failed lookup's value, which getResourceName
    // expands to its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
