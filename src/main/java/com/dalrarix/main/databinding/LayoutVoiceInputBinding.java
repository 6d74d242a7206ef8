/*
 * Binds a layout whose root is a ConstraintLayout to three required child views, plus the root
 * itself exposed as contentView. bind checks the three child ids in order and throws
 * NullPointerException naming the first missing one; inflate only creates the tree and forwards
 * its root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import jaygoo.widget.wlv.WaveLineView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutVoiceInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final WaveLineView waveLineView;

  private LayoutVoiceInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView tvCancel, @NonNull TextView tvText,
      @NonNull WaveLineView waveLineView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tvCancel = tvCancel;
    this.tvText = tvText;
    this.waveLineView = waveLineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's root as the result for bind; attaching afterwards needs
    // parent to be non-null.
    View root = inflater.inflate(LayoutIds.layout_voice_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceInputBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds the id whose lookup failed.
    int id;
    missingId: {
      // The root is cast directly instead of looked up, so this step cannot fail on a missing id,
      // only on a root that is not a ConstraintLayout.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = ViewIds.wave_line_view;
      // WaveLineView is the class from the imported jaygoo.widget.wlv package; the layout must use
      // it for this id or the cast throws.
      WaveLineView waveLineView = (WaveLineView) ViewBindings.findChildViewById(rootView, id);
      if (waveLineView == null) {
        break missingId;
      }

      return new LayoutVoiceInputBinding((ConstraintLayout) rootView, contentView, tvCancel, tvText,
          waveLineView);
    }
    // Only the first missing id is reported: if tv_text and wave_line_view are both absent, the
    // message names tv_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
