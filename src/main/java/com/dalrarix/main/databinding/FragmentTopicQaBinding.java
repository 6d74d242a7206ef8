/*
 * Gives typed access to the children of the topicQa layout. An inflate overload inflates the
 * layout and passes the root to bind. bind looks up eleven required children by id, casts them,
 * and builds an instance that holds them. Two fields refer to the same root ConstraintLayout: the
 * private rootView_, which getRoot returns, and the public rootView. A missing child stops
 * construction with an exception naming its resource.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTopicQaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clSendAsk;

  @NonNull
  public final AppCompatEditText etAnswer;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivEmpty2;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbReply;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Not looked up by id. bind fills it with the root view itself, so reading it gives the same
   * view as getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvEmpty;

  /**
   * Takes the root twice, as rootView_ and as rootView; bind passes the same view for both.
   */
  private FragmentTopicQaBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clSendAsk, @NonNull AppCompatEditText etAnswer,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivEmpty2, @NonNull ImageView ivSend,
      @NonNull LinearLayout llContent, @NonNull RadioButton rbAll, @NonNull RadioButton rbReply,
      @NonNull RecyclerView recyclerView, @NonNull RadioGroup rgTab,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvEmpty) {
    this.rootView_ = rootView_;
    this.clSendAsk = clSendAsk;
    this.etAnswer = etAnswer;
    this.ivEmpty = ivEmpty;
    this.ivEmpty2 = ivEmpty2;
    this.ivSend = ivSend;
    this.llContent = llContent;
    this.rbAll = rbAll;
    this.rbReply = rbReply;
    this.recyclerView = recyclerView;
    this.rgTab = rgTab;
    this.rootView = rootView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentTopicQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is then called on it. The
   * inflater itself never attaches.
   */
  @NonNull
  public static FragmentTopicQaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.topicQa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicQaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed, and the
    // code below reports that one.
    missingId: {
      id = ViewIds.clSendAsk;
      ConstraintLayout clSendAsk = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSendAsk == null) {
        break missingId;
      }

      id = ViewIds.etAnswer;
      // A view of another class under this id makes the cast throw ClassCastException instead of
      // the missing-view error.
      AppCompatEditText etAnswer = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etAnswer == null) {
        break missingId;
      }

      id = ViewIds.ivEmpty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.ivEmpty2;
      ImageView ivEmpty2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty2 == null) {
        break missingId;
      }

      id = ViewIds.ivSend;
      ImageView ivSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.llContent;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.rbAll;
      RadioButton rbAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = ViewIds.rbReply;
      RadioButton rbReply = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbReply == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.rgTab;
      RadioGroup rgTab = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // Casts the root between two lookups. If the root is not a ConstraintLayout, this throws
      // ClassCastException before tvEmpty is checked, so a missing tvEmpty would go unreported.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = ViewIds.tvEmpty;
      AppCompatTextView tvEmpty = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Passes the root twice: cast here for rootView_, and as root for the public field.
      return new FragmentTopicQaBinding((ConstraintLayout) rootView, clSendAsk, etAnswer, ivEmpty,
          ivEmpty2, ivSend, llContent, rbAll, rbReply, recyclerView, rgTab, root, tvEmpty);
    }
    // Turns the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here; it reaches whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
