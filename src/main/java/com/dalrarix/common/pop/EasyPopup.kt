/*
 * Collects popup settings through chained setters, builds one PopupWindow from them in apply, and
 * places it against an anchor using offsets computed from the measured content size. The window is
 * built lazily. setContentView drops any built window, so the next showAtAnchorView builds a new
 * one around the new view. setFocusable also updates a window already built. The optional dim
 * overlay is added to the anchor's root view when the popup is shown, and the window's dismiss
 * listener removes it.
 */
package com.dalrarix.common.pop

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow

/**
 * Builds and shows a [PopupWindow] next to an anchor view.
 *
 * showAtAnchorView's yGravity: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges
 * aligned, 4 bottom edges aligned. xGravity: 0 centred, 1 left of the anchor, 2 right of it,
 * 3 left edges aligned, 4 right edges aligned. The offsets are added after that.
 */
class EasyPopup(private var context: Context? = null) {

    /**
     * Null until apply runs. setContentView resets it to null, so a later show rebuilds the
     * window.
     */
    private var popupWindow: PopupWindow? = null
    private var content: View? = null
    /**
     * Width and height hold layout-params sizes: a positive pixel count, WRAP_CONTENT or
     * MATCH_PARENT. measure turns them into measure specs.
     */
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var focusable = true
    private var outsideTouchable = true
    /**
     * Read by showAtAnchorView on each show, so it can change between shows without rebuilding the
     * window.
     */
    private var backgroundDim = false
    /**
     * 0 keeps the PopupWindow's default animation; apply sets any other value.
     */
    private var animationStyle = 0
    private var onViewListener: ((View, EasyPopup) -> Unit)? = null
    private var onDismissListener: (() -> Unit)? = null
    /**
     * The overlay drawable and the root view it was added to, kept so that clearDim can remove it.
     * Both are null while no dim is shown.
     */
    private var dimDrawable: ColorDrawable? = null
    private var dimHost: ViewGroup? = null

    var contentView: View?
        get() = content
        /**
         * The JVM name keeps this setter apart from the chaining setContentView(View), which has
         * the same parameters. Assigning null is ignored.
         */
        @JvmName("assignContentView")
        set(value) {
            setContentView(value ?: return)
        }

    var isFocusable: Boolean
        get() = focusable
        @JvmName("assignFocusable")
        set(value) {
            setFocusable(value)
        }

    /**
     * Takes the context from the view when none was given, so an instance from create() can still
     * build a window.
     */
    fun setContentView(view: View): EasyPopup {
        content = view
        if (context == null) context = view.context
        popupWindow = null
        return this
    }

    fun setContentView(view: View, width: Int, height: Int): EasyPopup {
        this.width = width
        this.height = height
        return setContentView(view)
    }

    fun contentView(view: View, width: Int, height: Int): EasyPopup = setContentView(view, width, height)

    fun setFocusable(focusable: Boolean): EasyPopup {
        this.focusable = focusable
        popupWindow?.isFocusable = focusable
        return this
    }

    /** Focusable, and a touch outside the popup closes it. */
    fun setFocusAndOutsideEnable(enable: Boolean): EasyPopup {
        focusable = enable
        outsideTouchable = enable
        return this
    }

    fun setBackgroundDimEnable(enable: Boolean): EasyPopup {
        backgroundDim = enable
        return this
    }

    fun setAnimationStyle(animationStyle: Int): EasyPopup {
        this.animationStyle = animationStyle
        return this
    }

    /** Called once the popup is built, with its content view, to bind it. */
    fun setOnViewListener(listener: (View, EasyPopup) -> Unit): EasyPopup {
        onViewListener = listener
        return this
    }

    fun setOnDismissListener(listener: () -> Unit): EasyPopup {
        onDismissListener = listener
        return this
    }

    /** Builds the window from the settings above; showAtAnchorView does it when not done yet. */
    fun apply(): EasyPopup {
        // With no content set, an empty FrameLayout stands in. With no context either, apply
        // returns without building, and popupWindow stays null.
        val view = content ?: FrameLayout(context ?: return this).also { content = it }
        val window = PopupWindow(view, width, height, focusable)
        window.isOutsideTouchable = outsideTouchable
        // A background is what lets an outside touch close the window.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (animationStyle != 0) window.animationStyle = animationStyle
        // Any dismissal, by dismiss() or by an outside touch, removes the dim overlay before the
        // caller's listener runs.
        window.setOnDismissListener {
            clearDim()
            onDismissListener?.invoke()
        }
        popupWindow = window
        // Measured without an anchor, so the view listener below can already read sizes; here
        // MATCH_PARENT is measured unspecified.
        measure(null)
        onViewListener?.invoke(view, this)
        return this
    }

    /**
     * A positive width is measured exactly. MATCH_PARENT uses the anchor root's width when it is
     * known. Anything else lets the view pick its own width. For example, width 300 gives EXACTLY
     * 300, and MATCH_PARENT with a 1080-pixel root gives EXACTLY 1080. Height has no MATCH_PARENT
     * case.
     */
    private fun measure(anchor: View?) {
        val view = content ?: return
        val rootWidth = anchor?.rootView?.width ?: 0
        val widthSpec = when {
            width > 0 -> View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            width == ViewGroup.LayoutParams.MATCH_PARENT && rootWidth > 0 ->
                View.MeasureSpec.makeMeasureSpec(rootWidth, View.MeasureSpec.EXACTLY)
            else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        val heightSpec = if (height > 0) {
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, heightSpec)
    }

    /**
     * showAsDropDown with NO_GRAVITY starts at the anchor's bottom-left corner, so each gravity
     * case shifts from there. Example: anchor 100x40, popup 60x30, yGravity 1 and xGravity 0 give
     * yOff = -40 - 30 = -70 (popup bottom on anchor top) and xOff = 50 - 30 = 20 (centred).
     * yGravity 2 and xGravity 3 need no shift.
     */
    fun showAtAnchorView(anchor: View, yGravity: Int, xGravity: Int, x: Int = 0, y: Int = 0) {
        // The context is taken from the anchor first, so the apply call below always has one.
        if (context == null) context = anchor.context
        if (popupWindow == null) apply()
        val window = popupWindow ?: return
        // Measured again against this anchor on every show, so MATCH_PARENT and changed content
        // get current sizes.
        measure(anchor)
        val popupWidth = content?.measuredWidth ?: 0
        val popupHeight = content?.measuredHeight ?: 0
        var xOff = x
        var yOff = y
        when (yGravity) {
            0 -> yOff += -anchor.height / 2 - popupHeight / 2
            1 -> yOff += -anchor.height - popupHeight
            3 -> yOff += -anchor.height
            4 -> yOff += -popupHeight
        }
        when (xGravity) {
            0 -> xOff += anchor.width / 2 - popupWidth / 2
            1 -> xOff += -popupWidth
            2 -> xOff += anchor.width
            4 -> xOff += anchor.width - popupWidth
        }
        if (backgroundDim) applyDim(anchor)
        window.showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY)
    }

    /**
     * Covers the whole root view with black at alpha 255 * 0.4 = 102 through its overlay. The
     * overlay from an earlier show is cleared first, so this popup keeps at most one overlay.
     */
    private fun applyDim(anchor: View) {
        val host = anchor.rootView as? ViewGroup ?: return
        val dim = ColorDrawable(Color.BLACK).apply {
            setBounds(0, 0, host.width, host.height)
            alpha = (255 * 0.4f).toInt()
        }
        clearDim()
        host.overlay.add(dim)
        dimDrawable = dim
        dimHost = host
    }

    private fun clearDim() {
        dimDrawable?.let { dimHost?.overlay?.remove(it) }
        dimDrawable = null
        dimHost = null
    }

    fun isShowing(): Boolean = popupWindow?.isShowing == true

    fun dismiss() {
        popupWindow?.dismiss()
    }

    companion object {
        /**
         * Starts with no context; it is taken later from the content view or from the anchor.
         */
        fun create(): EasyPopup = EasyPopup()
    }
}
