/*
 * Binds the camera screen layout, rooted at a ConstraintLayout, to twenty-one child views. These
 * include a CameraX PreviewView, image and text controls, a Material TabLayout and a constraint
 * Group. inflate builds the view tree and delegates to bind, which resolves every id in
 * declaration order and only then constructs the binding. If any lookup returns null, the checks
 * stop at that id and a NullPointerException names it, so no partly filled binding is ever
 * returned.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityCameraBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group draws nothing itself; it applies visibility and elevation to the
     * views it references. It must still exist under this id for bind to succeed.
     */
    @NonNull
    public final Group buttonGroup;

    @NonNull
    public final ImageView captureButton;

    @NonNull
    public final ConstraintLayout clMultiContent;

    @NonNull
    public final ConstraintLayout clSetting;

    @NonNull
    public final FrameLayout flMulti;

    @NonNull
    public final ImageView flashButton;

    /**
     * Declared as AppCompatTextView, so the view under this id must be a text view even though the
     * capture and flash buttons are ImageView.
     */
    @NonNull
    public final AppCompatTextView galleryButton;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivFloating;

    @NonNull
    public final AppCompatImageView ivMultiPreview;

    @NonNull
    public final AppCompatImageView ivOpen;

    /**
     * Typed as ConstraintLayout; a LinearLayout under this id would fail the cast on assignment in
     * bind.
     */
    @NonNull
    public final ConstraintLayout llFloating;

    @NonNull
    public final ImageView previewImage;

    /**
     * A CameraX PreviewView; this class only holds the reference and sets up no camera use case.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final TextView textLoading;

    /**
     * TabLayout from the Material components library; no tabs or listeners are added here.
     */
    @NonNull
    public final TabLayout tlCameraMode;

    @NonNull
    public final AppCompatTextView tvFloating;

    @NonNull
    public final AppCompatTextView tvFloatingStatus;

    @NonNull
    public final AppCompatTextView tvMultiConfirm;

    @NonNull
    public final AppCompatTextView tvMultiCount;

    /**
     * Typed as plain View, the widest type, so any view class under this id is accepted.
     */
    @NonNull
    public final View vMultiBg;

    /**
     * Only bind calls this, after checking each argument against null.
     */
    private ActivityCameraBinding(@NonNull ConstraintLayout rootView, @NonNull Group buttonGroup,
                                  @NonNull ImageView captureButton, @NonNull ConstraintLayout clMultiContent,
                                  @NonNull ConstraintLayout clSetting, @NonNull FrameLayout flMulti,
                                  @NonNull ImageView flashButton, @NonNull AppCompatTextView galleryButton,
                                  @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFloating,
                                  @NonNull AppCompatImageView ivMultiPreview,
                                  @NonNull AppCompatImageView ivOpen,
                                  @NonNull ConstraintLayout llFloating, @NonNull ImageView previewImage,
                                  @NonNull PreviewView previewView, @NonNull TextView textLoading,
                                  @NonNull TabLayout tlCameraMode, @NonNull AppCompatTextView tvFloating,
                                  @NonNull AppCompatTextView tvFloatingStatus,
                                  @NonNull AppCompatTextView tvMultiConfirm,
                                  @NonNull AppCompatTextView tvMultiCount, @NonNull View vMultiBg) {
        this.rootView = rootView;
        this.buttonGroup = buttonGroup;
        this.captureButton = captureButton;
        this.clMultiContent = clMultiContent;
        this.clSetting = clSetting;
        this.flMulti = flMulti;
        this.flashButton = flashButton;
        this.galleryButton = galleryButton;
        this.ivClose = ivClose;
        this.ivFloating = ivFloating;
        this.ivMultiPreview = ivMultiPreview;
        this.ivOpen = ivOpen;
        this.llFloating = llFloating;
        this.previewImage = previewImage;
        this.previewView = previewView;
        this.textLoading = textLoading;
        this.tlCameraMode = tlCameraMode;
        this.tvFloating = tvFloating;
        this.tvFloatingStatus = tvFloatingStatus;
        this.tvMultiConfirm = tvMultiConfirm;
        this.tvMultiCount = tvMultiCount;
        this.vMultiBg = vMultiBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, leaving the root free to be set as an
        // activity's content or added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the return value is the camera layout's root. When a parent
        // is given, it still supplies layout params here, and the view is added on the next line.
        View root = inflater.inflate(LayoutIds.activityCamera, parent, false);
        // Needs a non-null parent when true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id still in "id".
        int id;
        missingId: {
            // findChildViewById looks only below rootView, so a rootView that itself carries one
            // of these ids would not match, and a root that is not a ViewGroup makes this first
            // lookup fail.
            id = ViewIds.buttonGroup;
            Group buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = ViewIds.captureButton;
            // Each lookup casts to the declared type on assignment, so a view of a different class
            // under an id throws ClassCastException instead of the missing-view error.
            ImageView captureButton = ViewBindings.findChildViewById(rootView, id);
            if (captureButton == null) {
                break missingId;
            }

            id = ViewIds.clMultiContent;
            ConstraintLayout clMultiContent = ViewBindings.findChildViewById(rootView, id);
            if (clMultiContent == null) {
                break missingId;
            }

            id = ViewIds.clSetting;
            ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
            if (clSetting == null) {
                break missingId;
            }

            id = ViewIds.flMulti;
            FrameLayout flMulti = ViewBindings.findChildViewById(rootView, id);
            if (flMulti == null) {
                break missingId;
            }

            id = ViewIds.flashButton;
            ImageView flashButton = ViewBindings.findChildViewById(rootView, id);
            if (flashButton == null) {
                break missingId;
            }

            id = ViewIds.galleryButton;
            AppCompatTextView galleryButton = ViewBindings.findChildViewById(rootView, id);
            if (galleryButton == null) {
                break missingId;
            }

            id = ViewIds.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.ivFloating;
            AppCompatImageView ivFloating = ViewBindings.findChildViewById(rootView, id);
            if (ivFloating == null) {
                break missingId;
            }

            id = ViewIds.ivMultiPreview;
            AppCompatImageView ivMultiPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivMultiPreview == null) {
                break missingId;
            }

            id = ViewIds.ivOpen;
            AppCompatImageView ivOpen = ViewBindings.findChildViewById(rootView, id);
            if (ivOpen == null) {
                break missingId;
            }

            // Order matters only for reporting. With both llFloating and previewView missing, id
            // stays at the llFloating value, and that name goes into the message.
            id = ViewIds.llFloating;
            ConstraintLayout llFloating = ViewBindings.findChildViewById(rootView, id);
            if (llFloating == null) {
                break missingId;
            }

            id = ViewIds.previewImage;
            ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
            if (previewImage == null) {
                break missingId;
            }

            id = ViewIds.previewView;
            // The PreviewView is required like every other view, so a layout variant without it
            // cannot be bound.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = ViewIds.textLoading;
            TextView textLoading = ViewBindings.findChildViewById(rootView, id);
            if (textLoading == null) {
                break missingId;
            }

            id = ViewIds.tlCameraMode;
            TabLayout tlCameraMode = ViewBindings.findChildViewById(rootView, id);
            if (tlCameraMode == null) {
                break missingId;
            }

            id = ViewIds.tvFloating;
            AppCompatTextView tvFloating = ViewBindings.findChildViewById(rootView, id);
            if (tvFloating == null) {
                break missingId;
            }

            id = ViewIds.tvFloatingStatus;
            AppCompatTextView tvFloatingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvFloatingStatus == null) {
                break missingId;
            }

            id = ViewIds.tvMultiConfirm;
            AppCompatTextView tvMultiConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiConfirm == null) {
                break missingId;
            }

            id = ViewIds.tvMultiCount;
            AppCompatTextView tvMultiCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMultiCount == null) {
                break missingId;
            }

            // Last of the twenty-one lookups; getting past this check means every field is
            // non-null.
            id = ViewIds.vMultiBg;
            View vMultiBg = ViewBindings.findChildViewById(rootView, id);
            if (vMultiBg == null) {
                break missingId;
            }

            // The root cast comes after all the lookups, so a missing child is reported ahead of a
            // wrong root type.
            return new ActivityCameraBinding((ConstraintLayout) rootView, buttonGroup, captureButton,
                    clMultiContent, clSetting, flMulti, flashButton, galleryButton, ivClose, ivFloating,
                    ivMultiPreview, ivOpen, llFloating, previewImage, previewView, textLoading, tlCameraMode,
                    tvFloating, tvFloatingStatus, tvMultiConfirm, tvMultiCount, vMultiBg);
        }
        // Converts the int id to its full resource name for the message. An id with no name makes
        // getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
