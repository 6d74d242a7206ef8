/*
 * Shows a bottom sheet whose content is the ViewBinding named as the first type argument, inflated
 * by reflection through the three-argument inflate. The window animation is chosen by orientation
 * when the dialog is created. onViewCreated then reshapes the sheet container: it gets a
 * transparent background, an optional custom size, top-end placement in landscape, no dragging in
 * landscape and no collapsed step on a pad, and it hides once it slides below its collapsed
 * position.
 */
package com.dalrarix.framework.base

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.lifecycle.ScreenUtils
import app.res.StringRes
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalrarix.framework.utils.LoadingUtils
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var binding: VB

    private var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    /**
     * These defaults mean no resize; setWidth or setHeight only take effect when called before
     * onViewCreated.
     */
    private var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT

    private val loadingUtilsLazy = lazy { LoadingUtils(requireContext()) }

    private fun getLoadingUtils() = loadingUtilsLazy.value

    fun dismissLoading() {
        getLoadingUtils().dismiss()
    }

    open fun getHeight(): Int {
        return this.height
    }

    open fun getWidth(): Int {
        return this.width
    }

    fun isLandscape(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    open fun setHeight(height: Int) {
        this.height = height
    }

    open fun setWidth(width: Int) {
        this.width = width
    }

    fun show(manager: FragmentManager) {
        // The tag is the runtime class's simple name, so two instances of one subclass share it.
        show(manager, this.javaClass.kotlin.simpleName)
    }

    fun showLoading() {
        showLoading(getString(StringRes.loading))
    }

    fun showLoading(
        tips: String?,
        outSideTouch: Boolean = false
    ) {
        getLoadingUtils().show(tips, outSideTouch)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.window?.setWindowAnimations(
                if (isLandscape()) BaseDialog.ThemeStyles.rightStyle
                else BaseDialog.ThemeStyles.bottomStyle
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val type: Type = javaClass.genericSuperclass
        val vb = ((type as ParameterizedType).actualTypeArguments[0] as Class<*>).getMethod(
            "inflate",
            LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java
        ).invoke(null, layoutInflater, container, false) as VB
        binding = vb
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.let {
            //当处于横屏时,默认挪至右边
            it.setBackgroundColor(Color.TRANSPARENT)
            val behavior = BottomSheetBehavior.from(it)
            // The size is applied only when one side differs from the defaults; for example, width
            // 600 with height WRAP_CONTENT is applied. Gravity then moves the sheet to the top
            // end, but only in landscape.
            if (getWidth() != ViewGroup.LayoutParams.MATCH_PARENT || getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
                val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams

                layoutParams.width = getWidth()
                layoutParams.height = getHeight()
                if (isLandscape()) layoutParams.gravity = Gravity.TOP or Gravity.END
                it.layoutParams = layoutParams
            }
            behavior.setDraggable(isLandscape().not())
            behavior.setSkipCollapsed(ScreenUtils.isPad())
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {}

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    //直接向下拖拽
                    if (behavior.state != BottomSheetBehavior.STATE_DRAGGING && slideOffset < -0.05) {
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                }
            })
        }
    }
}
