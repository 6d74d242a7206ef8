/*
 * Holds typed references to the views of the LayoutIds.activityMetaPdf layout, including a PDF
 * view, a web view, title, search and bottom bars, and three included sub-layouts, so callers
 * reach them through fields instead of repeated lookups. Control runs one way: either inflate
 * overload builds the view tree and hands it to bind, which finds every required child by ID and
 * only then calls the private constructor. Because bind is the single path into the constructor,
 * an instance exists only when every view was found, which is what the non-null markers on the
 * fields rely on. A tree lacking any required ID makes bind throw instead of returning a partial
 * object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.PDocSelection;
import com.dalrarix.common.databinding.LayoutToastWithIconBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.utils.NoScrollWebView;

/**
 * Implements ViewBinding so code written against that interface can reach the layout root through
 * getRoot; the field references never change after construction because every field is final.
 */
public final class ActivityMetaPdfBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot, which narrows the
   * interface's return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnFirstPpt;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clLock;

  /**
   * Unlike the plain view fields, clLoginGuide, clPptPanel and clToast hold the objects returned
   * by each included layout's own bind method rather than the included views themselves, so their
   * children are reached through those objects' fields.
   */
  @NonNull
  public final LayoutLoginGuideBinding clLoginGuide;

  @NonNull
  public final ViewPptPlayerPanelBinding clPptPanel;

  @NonNull
  public final LayoutToastWithIconBinding clToast;

  @NonNull
  public final CardView contextMenu;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivBottomCatogry;

  @NonNull
  public final ImageView ivBottomMore;

  @NonNull
  public final ImageView ivBottomNote;

  @NonNull
  public final ImageView ivBottomSetting;

  @NonNull
  public final AppCompatImageView ivCloseSearch;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPre;

  @NonNull
  public final AppCompatImageView ivReader;

  @NonNull
  public final AppCompatImageView ivSpeak;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llReaderSetting;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvSize;

  @NonNull
  public final ConstraintLayout searchBar;

  @NonNull
  public final PDocSelection sv;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvColor;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDownloadProgress;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvSearchCount;

  @NonNull
  public final AppCompatTextView tvSize;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvUrl;

  @NonNull
  public final View vDivider;

  @NonNull
  public final NoScrollWebView wvReader;

  /**
   * Private so that bind is the only caller. The argument order must match the call in bind
   * exactly, because many parameters share a type, such as the several AppCompatImageView and
   * TextView ones, and a swapped pair would still compile yet wire the wrong view to a field.
   */
  private ActivityMetaPdfBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnFirstPpt,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clDownload,
      @NonNull ConstraintLayout clLock, @NonNull LayoutLoginGuideBinding clLoginGuide,
      @NonNull ViewPptPlayerPanelBinding clPptPanel, @NonNull LayoutToastWithIconBinding clToast,
      @NonNull CardView contextMenu, @NonNull EditText etTitle, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivBottomCatogry, @NonNull ImageView ivBottomMore,
      @NonNull ImageView ivBottomNote, @NonNull ImageView ivBottomSetting,
      @NonNull AppCompatImageView ivCloseSearch, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPre,
      @NonNull AppCompatImageView ivReader, @NonNull AppCompatImageView ivSpeak,
      @NonNull AppCompatImageView ivVideo, @NonNull LinearLayout llBottomBar,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llReaderSetting,
      @NonNull ProgressBar pbDownload, @NonNull PDFView pdfView, @NonNull RecyclerView rvColor,
      @NonNull RecyclerView rvSize, @NonNull ConstraintLayout searchBar, @NonNull PDocSelection sv,
      @NonNull ConstraintLayout titleBar, @NonNull AppCompatTextView tvColor,
      @NonNull TextView tvCopy, @NonNull TextView tvDownloadProgress, @NonNull TextView tvExplain,
      @NonNull TextView tvSearchCount, @NonNull AppCompatTextView tvSize,
      @NonNull TextView tvTitle, @NonNull TextView tvTrans, @NonNull TextView tvUrl,
      @NonNull View vDivider, @NonNull NoScrollWebView wvReader) {
    // Plain assignment with no checks of its own; non-nullness is already guaranteed because bind
    // rejected every null lookup before getting here.
    this.rootView = rootView;
    this.btnFirstPpt = btnFirstPpt;
    this.clBottomBar = clBottomBar;
    this.clDownload = clDownload;
    this.clLock = clLock;
    this.clLoginGuide = clLoginGuide;
    this.clPptPanel = clPptPanel;
    this.clToast = clToast;
    this.contextMenu = contextMenu;
    this.etTitle = etTitle;
    this.ivBack = ivBack;
    this.ivBottomCatogry = ivBottomCatogry;
    this.ivBottomMore = ivBottomMore;
    this.ivBottomNote = ivBottomNote;
    this.ivBottomSetting = ivBottomSetting;
    this.ivCloseSearch = ivCloseSearch;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivPre = ivPre;
    this.ivReader = ivReader;
    this.ivSpeak = ivSpeak;
    this.ivVideo = ivVideo;
    this.llBottomBar = llBottomBar;
    this.llContainer = llContainer;
    this.llReaderSetting = llReaderSetting;
    this.pbDownload = pbDownload;
    this.pdfView = pdfView;
    this.rvColor = rvColor;
    this.rvSize = rvSize;
    this.searchBar = searchBar;
    this.sv = sv;
    this.titleBar = titleBar;
    this.tvColor = tvColor;
    this.tvCopy = tvCopy;
    this.tvDownloadProgress = tvDownloadProgress;
    this.tvExplain = tvExplain;
    this.tvSearchCount = tvSearchCount;
    this.tvSize = tvSize;
    this.tvTitle = tvTitle;
    this.tvTrans = tvTrans;
    this.tvUrl = tvUrl;
    this.vDivider = vDivider;
    this.wvReader = wvReader;
  }

  /**
   * Returns the same root instance for the whole life of the binding, the view that inflate or the
   * caller of bind supplied.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_width and layout_height attributes have no
   * container to turn them into LayoutParams, and nothing is attached.
   */
  @NonNull
  public static ActivityMetaPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMetaPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent build LayoutParams from the
    // root's layout attributes, while inflate returns the new root instead of the parent;
    // attaching is then done by hand below so bind receives that root.
    View root = inflater.inflate(LayoutIds.activityMetaPdf, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true the root is already in parent before bind runs, so an exception
    // from bind leaves that view attached.
    return bind(root);
  }

  /**
   * Can also be called directly on a tree inflated elsewhere, provided the tree contains every
   * required ID and its root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityMetaPdfBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing ends the lookup.
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the ID that
    // was not found. For example, if only ivBack is missing, the lookups of btnFirstPpt through
    // etTitle succeed, id is set to ViewIds.ivBack, that lookup returns null, and the break jumps
    // past the return to the name lookup below with that value.
    missingId: {
      id = ViewIds.btnFirstPpt;
      // findChildViewById returns null rather than throwing when nothing below rootView has the
      // ID. Its generic result is cast to the local's declared type, so a view of another class
      // under the same ID fails here with ClassCastException, not with the missing-view message.
      ImageView btnFirstPpt = ViewBindings.findChildViewById(rootView, id);
      if (btnFirstPpt == null) {
        break missingId;
      }

      id = ViewIds.clBottomBar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = ViewIds.clDownload;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = ViewIds.clLock;
      ConstraintLayout clLock = ViewBindings.findChildViewById(rootView, id);
      if (clLock == null) {
        break missingId;
      }

      id = ViewIds.clLoginGuide;
      // Included layouts are first found as plain View because only the presence of the include's
      // ID is checked at this level.
      View clLoginGuide = ViewBindings.findChildViewById(rootView, id);
      if (clLoginGuide == null) {
        break missingId;
      }
      // Built right away, before the later lookups run, so the nested bind has already processed
      // the included layout's children even if a later required view turns out to be missing.
      LayoutLoginGuideBinding binding_clLoginGuide = LayoutLoginGuideBinding.bind(clLoginGuide);

      id = ViewIds.clPptPanel;
      View clPptPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPptPanel == null) {
        break missingId;
      }
      ViewPptPlayerPanelBinding binding_clPptPanel = ViewPptPlayerPanelBinding.bind(clPptPanel);

      id = ViewIds.clToast;
      View clToast = ViewBindings.findChildViewById(rootView, id);
      if (clToast == null) {
        break missingId;
      }
      // Same two-step pattern as the two includes above; this nested binding type comes from the
      // common package rather than this module's databinding package.
      LayoutToastWithIconBinding binding_clToast = LayoutToastWithIconBinding.bind(clToast);

      id = ViewIds.contextMenu;
      CardView contextMenu = ViewBindings.findChildViewById(rootView, id);
      if (contextMenu == null) {
        break missingId;
      }

      id = ViewIds.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBottomCatogry;
      ImageView ivBottomCatogry = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCatogry == null) {
        break missingId;
      }

      id = ViewIds.ivBottomMore;
      ImageView ivBottomMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomMore == null) {
        break missingId;
      }

      id = ViewIds.ivBottomNote;
      ImageView ivBottomNote = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomNote == null) {
        break missingId;
      }

      id = ViewIds.ivBottomSetting;
      ImageView ivBottomSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomSetting == null) {
        break missingId;
      }

      id = ViewIds.ivCloseSearch;
      AppCompatImageView ivCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseSearch == null) {
        break missingId;
      }

      id = ViewIds.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.ivNext;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = ViewIds.ivPre;
      AppCompatImageView ivPre = ViewBindings.findChildViewById(rootView, id);
      if (ivPre == null) {
        break missingId;
      }

      id = ViewIds.ivReader;
      AppCompatImageView ivReader = ViewBindings.findChildViewById(rootView, id);
      if (ivReader == null) {
        break missingId;
      }

      id = ViewIds.ivSpeak;
      AppCompatImageView ivSpeak = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeak == null) {
        break missingId;
      }

      id = ViewIds.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = ViewIds.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = ViewIds.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = ViewIds.llReaderSetting;
      LinearLayout llReaderSetting = ViewBindings.findChildViewById(rootView, id);
      if (llReaderSetting == null) {
        break missingId;
      }

      id = ViewIds.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      // Library views are found the same way as platform ones; the lookup depends only on the ID,
      // and the declared local type decides which class the found view must be.
      id = ViewIds.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = ViewIds.rvColor;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = ViewIds.rvSize;
      RecyclerView rvSize = ViewBindings.findChildViewById(rootView, id);
      if (rvSize == null) {
        break missingId;
      }

      id = ViewIds.searchBar;
      ConstraintLayout searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = ViewIds.sv;
      PDocSelection sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvColor;
      // tvColor and tvSize are declared as AppCompatTextView while the other text fields are
      // TextView, so the view under each of these two IDs must be an AppCompatTextView or a
      // subclass, or the assignment throws.
      AppCompatTextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = ViewIds.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tvDownloadProgress;
      TextView tvDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadProgress == null) {
        break missingId;
      }

      id = ViewIds.tvExplain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = ViewIds.tvSearchCount;
      TextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      id = ViewIds.tvSize;
      AppCompatTextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTrans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = ViewIds.tvUrl;
      TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvUrl == null) {
        break missingId;
      }

      id = ViewIds.vDivider;
      // vDivider is kept as plain View, so any view class under this ID passes; only its presence
      // is checked.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      id = ViewIds.wvReader;
      // Last lookup; only when this succeeds does control reach the constructor call, so every
      // earlier local is known to be non-null there.
      NoScrollWebView wvReader = ViewBindings.findChildViewById(rootView, id);
      if (wvReader == null) {
        break missingId;
      }

      // The cast of rootView is the only type check on the root itself and runs after all lookups
      // succeed, so a root of another type that has every ID fails with ClassCastException rather
      // than the missing-view message.
      return new ActivityMetaPdfBinding((ConstraintLayout) rootView, btnFirstPpt, clBottomBar,
          clDownload, clLock, binding_clLoginGuide, binding_clPptPanel, binding_clToast,
          contextMenu, etTitle, ivBack, ivBottomCatogry, ivBottomMore, ivBottomNote,
          ivBottomSetting, ivCloseSearch, ivMore, ivNext, ivPre, ivReader, ivSpeak, ivVideo,
          llBottomBar, llContainer, llReaderSetting, pbDownload, pdfView, rvColor, rvSize,
          searchBar, sv, titleBar, tvColor, tvCopy, tvDownloadProgress, tvExplain, tvSearchCount,
          tvSize, tvTitle, tvTrans, tvUrl, vDivider, wvReader);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry form so the message names the missing view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers never
    // receive a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
