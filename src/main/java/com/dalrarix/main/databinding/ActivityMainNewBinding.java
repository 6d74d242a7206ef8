/*
 * Binds the activity_main_new layout to a holder of typed view references, one of which is a
 * nested holder for the clPptPanel view. inflate builds the tree and hands its root to bind. bind
 * looks up each required id beneath that root, wraps the clPptPanel view in its own
 * ViewPptPlayerPanelBinding, and then either builds the holder or throws with the name of the
 * first id it could not find. The root must be a ConstraintLayout, and every field is final, so a
 * holder always reflects the tree it was bound to.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.main.R;

/**
 * Public final fields give direct access to the views. The constructor is private, so instances
 * come only from bind, either directly or through inflate.
 */
public final class ActivityMainNewBinding implements ViewBinding {
  /**
   * Root view of the layout, exposed through getRoot; it is the object that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomNavigation;

  @NonNull
  public final ConstraintLayout clLoginBanner;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, so the panel's
   * children are reached through that object's members and not through this class.
   */
  @NonNull
  public final ViewPptPlayerPanelBinding clPptPanel;

  @NonNull
  public final ConstraintLayout dclLearn;

  @NonNull
  public final CircleImageView icHeader;

  @NonNull
  public final AppCompatImageView ivBookshelf;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCloseBannerLogin;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatTextView ivToLogin;

  @NonNull
  public final AppCompatImageView ivTopic;

  @NonNull
  public final AppCompatImageView ivUser;

  @NonNull
  public final LinearLayout llBookshelf;

  @NonNull
  public final LinearLayout llHome;

  @NonNull
  public final LinearLayout llTopic;

  @NonNull
  public final LinearLayout llUser;

  /**
   * transView and vTopicDot are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View transView;

  @NonNull
  public final AppCompatTextView tvBannerLogin;

  @NonNull
  public final AppCompatTextView tvBookshelf;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final AppCompatTextView tvHome;

  @NonNull
  public final AppCompatTextView tvTopic;

  @NonNull
  public final AppCompatTextView tvUser;

  @NonNull
  public final View vTopicDot;

  @NonNull
  public final ViewPager2 vpContainer;

  /**
   * Only stores references; bind has already checked each argument for null before calling it.
   */
  private ActivityMainNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomNavigation, @NonNull ConstraintLayout clLoginBanner,
      @NonNull ViewPptPlayerPanelBinding clPptPanel, @NonNull ConstraintLayout dclLearn,
      @NonNull CircleImageView icHeader, @NonNull AppCompatImageView ivBookshelf,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivCloseBannerLogin,
      @NonNull AppCompatImageView ivHome, @NonNull AppCompatImageView ivMic,
      @NonNull AppCompatTextView ivToLogin, @NonNull AppCompatImageView ivTopic,
      @NonNull AppCompatImageView ivUser, @NonNull LinearLayout llBookshelf,
      @NonNull LinearLayout llHome, @NonNull LinearLayout llTopic, @NonNull LinearLayout llUser,
      @NonNull View transView, @NonNull AppCompatTextView tvBannerLogin,
      @NonNull AppCompatTextView tvBookshelf, @NonNull TextView tvCatalog,
      @NonNull AppCompatTextView tvHome, @NonNull AppCompatTextView tvTopic,
      @NonNull AppCompatTextView tvUser, @NonNull View vTopicDot, @NonNull ViewPager2 vpContainer) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.clLoginBanner = clLoginBanner;
    this.clPptPanel = clPptPanel;
    this.dclLearn = dclLearn;
    this.icHeader = icHeader;
    this.ivBookshelf = ivBookshelf;
    this.ivClose = ivClose;
    this.ivCloseBannerLogin = ivCloseBannerLogin;
    this.ivHome = ivHome;
    this.ivMic = ivMic;
    this.ivToLogin = ivToLogin;
    this.ivTopic = ivTopic;
    this.ivUser = ivUser;
    this.llBookshelf = llBookshelf;
    this.llHome = llHome;
    this.llTopic = llTopic;
    this.llUser = llUser;
    this.transView = transView;
    this.tvBannerLogin = tvBannerLogin;
    this.tvBookshelf = tvBookshelf;
    this.tvCatalog = tvCatalog;
    this.tvHome = tvHome;
    this.tvTopic = tvTopic;
    this.tvUser = tvUser;
    this.vTopicDot = vTopicDot;
    this.vpContainer = vpContainer;
  }

  /**
   * Returns the ConstraintLayout root that bind received, the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root itself; any attachment the
    // caller asks for is done explicitly below.
    View root = inflater.inflate(R.layout.activity_main_new, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first missing id in the order below is reported, and ids after it are never searched.
   */
  @NonNull
  public static ActivityMainNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.bottomNavigation;
      LinearLayout bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.clLoginBanner;
      ConstraintLayout clLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBanner == null) {
        break missingId;
      }

      // The panel is fetched as a plain View because only its presence is checked here; its typed
      // children are resolved by the nested binding.
      id = R.id.clPptPanel;
      View clPptPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPptPanel == null) {
        break missingId;
      }
      // The panel is bound right after its null check and before the remaining lookups, so the
      // nested holder is built even when a later view turns out to be missing and bind ends by
      // throwing.
      ViewPptPlayerPanelBinding binding_clPptPanel = ViewPptPlayerPanelBinding.bind(clPptPanel);

      id = R.id.dclLearn;
      ConstraintLayout dclLearn = ViewBindings.findChildViewById(rootView, id);
      if (dclLearn == null) {
        break missingId;
      }

      id = R.id.icHeader;
      CircleImageView icHeader = ViewBindings.findChildViewById(rootView, id);
      if (icHeader == null) {
        break missingId;
      }

      id = R.id.ivBookshelf;
      AppCompatImageView ivBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (ivBookshelf == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCloseBannerLogin;
      AppCompatImageView ivCloseBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBannerLogin == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivMic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivToLogin;
      AppCompatTextView ivToLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivToLogin == null) {
        break missingId;
      }

      id = R.id.ivTopic;
      AppCompatImageView ivTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivTopic == null) {
        break missingId;
      }

      id = R.id.ivUser;
      AppCompatImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.llBookshelf;
      LinearLayout llBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (llBookshelf == null) {
        break missingId;
      }

      id = R.id.llHome;
      LinearLayout llHome = ViewBindings.findChildViewById(rootView, id);
      if (llHome == null) {
        break missingId;
      }

      id = R.id.llTopic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.transView;
      View transView = ViewBindings.findChildViewById(rootView, id);
      if (transView == null) {
        break missingId;
      }

      id = R.id.tvBannerLogin;
      AppCompatTextView tvBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLogin == null) {
        break missingId;
      }

      id = R.id.tvBookshelf;
      AppCompatTextView tvBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (tvBookshelf == null) {
        break missingId;
      }

      id = R.id.tvCatalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = R.id.tvHome;
      AppCompatTextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      AppCompatTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tvUser;
      AppCompatTextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.vTopicDot;
      View vTopicDot = ViewBindings.findChildViewById(rootView, id);
      if (vTopicDot == null) {
        break missingId;
      }

      // Final lookup; passing this check means every required view exists.
      id = R.id.vpContainer;
      ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // Stores binding_clPptPanel, not the raw panel view, in the clPptPanel field. The root cast
      // to ConstraintLayout fails here if bind was given a root of a different class.
      return new ActivityMainNewBinding((ConstraintLayout) rootView, bottomNavigation,
          clLoginBanner, binding_clPptPanel, dclLearn, icHeader, ivBookshelf, ivClose,
          ivCloseBannerLogin, ivHome, ivMic, ivToLogin, ivTopic, ivUser, llBookshelf, llHome,
          llTopic, llUser, transView, tvBannerLogin, tvBookshelf, tvCatalog, tvHome, tvTopic, tvUser,
          vTopicDot, vpContainer);
    }
    // Reached only through a break, when id holds the view that was missing. For example, it is
    // R.id.clPptPanel if the panel was absent, and getResourceName renders that id in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path, so no holder with a null field can exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
