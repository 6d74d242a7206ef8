/*
 * Static Android helpers for image compression, the clipboard, dp and px conversion, resources,
 * the soft keyboard, main-thread posting and dialog fragments. Most helpers read
 * AppGlobals.appContext, so AppGlobals.init must run before them. Every dialog overload funnels
 * into createAndShowFragment, which shows only while the lifecycle is at least STARTED and turns
 * any failure into null.
 */
package com.dalrarix.framework.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import app.res.AttrRes;

import java.io.ByteArrayOutputStream;

/**
 * Utilities for android and android stuff
 */
public class AndroidUtils {
    /**
     * Bound to the main looper at class load, so posted work runs on the UI thread whichever
     * thread posts it.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 压缩到固定大小
     */
    public static byte[] compressToSize(Bitmap bitmap, int sizeLimit) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // 尝试使用最高画质压缩图像
        int quality = 100;

        // The first pass is lossless PNG, where the quality setting has no effect on size; only if
        // its output exceeds sizeLimit does the loop switch to JPEG.
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // 如果压缩后的图像大小仍然大于限制大小，则逐步降低画质
        while (byteArray.length > sizeLimit && quality != 10) {
            byteArrayOutputStream.reset();

            // JPEG passes run at quality 100, 90 and so on down to 20. After the 20 pass, quality
            // drops to 10 and the loop stops, so the returned bytes can still exceed sizeLimit.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
            byteArray = byteArrayOutputStream.toByteArray();
            quality -= 10;
        }

        return byteArray;
    }

    /**
     * 拷贝到剪贴板
     */
    public static void copyToClipboard(Context context, String text) {
        if (context == null) return;
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static void copyToClipboard(Activity activity, String text) {
        if (activity == null) return;
        ClipboardManager clipboard = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) return;
        ClipData clip = ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
    }

    public static int dpToPx(Context context, float dip) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to nearest for positive values: 10dp at density 2.75
        // gives 27.5, plus 0.5, which truncates to 28.
        return (int) (dip * scale + 0.5f);
    }

    public static int dpToPx(double dip) {
        // COMPLEX_UNIT_DIP multiplies by the app's display density, and the 0.5 then rounds: 3dp
        // at density 1.5 gives 4.5, plus 0.5, which is 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, AppGlobals.appContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(float dip) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, AppGlobals.appContext.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static final int getColor2(int resId) {
        return AppGlobals.appContext.getResources().getColor(resId);
    }

    public static final Drawable getDrawable2(int resId) {
        return AppGlobals.appContext.getResources().getDrawable(resId);
    }

    public static final String getString(int resId) {
        return AppGlobals.appContext.getString(resId);
    }

    public static final String getString(int resId, Object... formatArgs) {
        return AppGlobals.appContext.getString(resId, formatArgs);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        hideKeyboard(view, null);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view, ResultReceiver resultReceiver) {
        // Uses the application context's input method manager; the view only supplies the window
        // token, and flags 0 hide the keyboard whatever mode showed it.
        InputMethodManager imm = (InputMethodManager) AppGlobals.appContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0, resultReceiver);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(View view) {
        // A detached view has no window to take input, so nothing is requested.
        if (!view.isAttachedToWindow()) return;

        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // 请求以隐式方式显示键盘
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }

    }

    public static float pxToDp(final int px) {
        float density = AppGlobals.appContext.getResources().getDisplayMetrics().density;
        if (density <= 0.0f) {
            density = 1.0f;
        }
        // For example, 30px at density 3 returns 10.
        return px / density;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs on a later loop pass and
        // never inline.
        mainHandler.post(runnable);
    }

    public static <T extends DialogFragment> T showDialogFragment(final FragmentActivity fragmentActivity, Class<T> clz, String tag, Bundle args) {
        return fragmentActivity == null ? null : createAndShowFragment(fragmentActivity.getLifecycle(), fragmentActivity.getSupportFragmentManager(), clz, tag, args, null);
    }

    public static <T extends DialogFragment> T showDialogFragment(FragmentActivity fragmentActivity, Class<T> cls, String tag, Bundle bundle, @Nullable Consumer<T> before) {
        // Unlike the first overload, this one also skips an activity that is finishing.
        if (fragmentActivity == null || fragmentActivity.isFinishing()) return null;
        return createAndShowFragment(fragmentActivity.getLifecycle(), fragmentActivity.getSupportFragmentManager(), cls, tag, bundle, before);
    }

    public static <T extends DialogFragment> void showDialogFragment(FragmentActivity fragmentActivity, Class<T> cls, String tag, Consumer<T> before) {
        showDialogFragment(fragmentActivity, cls, tag, null, before);
    }

    public static <T extends DialogFragment> T createAndShowFragment(
            Lifecycle lifecycle, FragmentManager fragmentManager,
            Class<T> cls, String tag, Bundle bundle,
            @Nullable Consumer<T> before) {
        if (lifecycle == null) return null;
        // Below STARTED, nothing is created and null comes back, so callers must handle null.
        if (!lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) return null;
        try {
            // Needs a public no-argument constructor; otherwise the exception is caught below and
            // null is returned.
            T newInstance = cls.newInstance();
            if (before != null) {
                before.accept(newInstance);
            }
            // Runs after before, so a non-null bundle replaces any arguments that before set.
            if (bundle != null) {
                newInstance.setArguments(bundle);
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Enter and exit animations are set only when no fragment with this tag is already
            // present.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                fragmentTransaction.setCustomAnimations(AttrRes.fragment_enter, AttrRes.fragment_exit);
            }
            newInstance.show(fragmentTransaction, tag);
            return newInstance;
        } catch (Throwable th) {
            return null;
        }
    }

    public static void focusAndShowKeyboard(View view) {
        if (view == null) return;
        if (!view.isAttachedToWindow()) return;

        // Only views focusable both by keys and in touch mode get focus and the keyboard.
        if (view.isFocusable() && view.isFocusableInTouchMode()) {
            try {
                view.requestFocus();

                // showKeyboard runs 100 ms later on the view's queue and checks attachment again
                // then, since the view may detach in between.
                view.postDelayed(() -> {
                    showKeyboard(view);
                }, 100);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
