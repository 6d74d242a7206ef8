/*
 * Binds the popup_manuscript_speaker layout, whose root is itself the only TextView, so no child
 * lookup is needed. bind casts the given view and stores it both as the root and as tvSpeaker. The
 * inflate overloads inflate the layout and pass its root to bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalrarix.main.LayoutIds;

public final class PopupManuscriptSpeakerBinding implements ViewBinding {

  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvSpeaker;

  private PopupManuscriptSpeakerBinding(@NonNull TextView rootView, @NonNull TextView tvSpeaker) {
    this.rootView = rootView;
    this.tvSpeaker = tvSpeaker;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupManuscriptSpeakerBinding bind(@NonNull View rootView) {
    // Without this check a null would pass both casts and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView tvSpeaker = (TextView) rootView;
    return new PopupManuscriptSpeakerBinding((TextView) rootView, tvSpeaker);
  }

  @NonNull
  public static PopupManuscriptSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupManuscriptSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.popup_manuscript_speaker, parent, false);
    if (attachToParent) {
      // parent must be non-null here whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

}
