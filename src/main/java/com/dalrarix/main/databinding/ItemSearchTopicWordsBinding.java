/*
 * Wraps the item_search_topic_words layout in a typed holder. The inflate overloads build the view
 * tree and pass its root to bind, which looks up the one required TextView and keeps it with the
 * LinearLayout root. bind is the only place an instance is created, so callers that already hold
 * an inflated root can call it directly.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchTopicWordsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sampleQuestionText;

  private ItemSearchTopicWordsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sampleQuestionText) {
    this.rootView = rootView;
    this.sampleQuestionText = sampleQuestionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and comes back
   * detached for the caller to add.
   */
  @NonNull
  public static ItemSearchTopicWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTopicWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while attaching
    // is left to addView below; attachToParent true with a null parent throws there.
    View root = inflater.inflate(LayoutIds.item_search_topic_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTopicWordsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = ViewIds.sample_question_text;
      TextView sampleQuestionText = ViewBindings.findChildViewById(rootView, id);
      if (sampleQuestionText == null) {
        break missingId;
      }

      return new ItemSearchTopicWordsBinding((LinearLayout) rootView, sampleQuestionText);
    }
    // getResourceName maps the int id back to its resource name, so the message names the absent
    // view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
