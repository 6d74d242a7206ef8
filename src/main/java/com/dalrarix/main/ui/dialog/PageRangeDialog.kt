/*
 * Lets the user choose a PDF page range of at most 20 pages in a sheet dialog. onViewCreated needs
 * a PdfProtocol. It prefills both fields, from the saved range when hasCustomRange is true or from
 * defaults otherwise, and clamps each field to the total page count while typing. On confirm it
 * validates the fields, then hands the range to onRangeSelected and dismisses.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import app.res.StringRes
import com.dalrarix.common.view.ZeroInputFilter
import com.dalrarix.framework.base.BaseSheetDialogFragment
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.dp
import com.dalrarix.main.databinding.DialogPptPageSelectBinding
import com.dalrarix.main.ui.activity.MetaPdfActivity
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.model.PdfProtocol
import shape.ShapeUtils
import toast.ToastUtils

class PageRangeDialog(
    private val pdfProtocol: PdfProtocol? = null,
    var hasCustomRange: Boolean? = false,
    private val onRangeSelected: ((Int, Int) -> Unit)? = null
) : BaseSheetDialogFragment<DialogPptPageSelectBinding>() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // Resizes the window when the soft keyboard opens so the page fields are not hidden
            // behind it.
            it.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a protocol there is no page count to work with, so the dialog closes before any
        // view setup.
        if (pdfProtocol == null) {
            dismiss()
            return
        }

        // 提取数据
        val totalPage = pdfProtocol.totalPage

        binding.apply {
            // The typeface is applied only when the loader returns one; otherwise the label keeps
            // its default font.
            SilentFontLoader.getInstance().getTypeface(root.context, "${UrlConfig.host("cdn.fonts.example")}/fonts/SourceHanSerifCN-Bold.otf")?.let { tvCustom.setTypeface(it) }
            root.background = ShapeUtils.cornerShape(Color.parseColor("#15161A"), 12.dp(), 12.dp())
            ivClose.setVisible(isLandscape())
            ivClose.setThrottledClick { dismiss() }
            clCustom.apply {
                tvHint.text =getFormattedString(StringRes.pptPageLimitHint , 20)
                tvTotal.text = getFormattedString(StringRes.pptTotalPages , totalPage )
                llOrigin.setVisible(hasCustomRange == true)
                llOrigin.setThrottledClick { MetaPdfActivity.start(it.context, pdfProtocol) }
                flContainer.root.background = ShapeUtils.createShape(Color.parseColor("#25262B"), 10.dp())
                flContainer.etPageStart.background = ShapeUtils.createShape(color = Color.parseColor("#35363B"), radius = 4.dp(), strokeColor = Color.parseColor("#1AFFFFFF"), strokeWidth = 1.dp())
                flContainer.etPageEnd.background = ShapeUtils.createShape(color = Color.parseColor("#35363B"), radius = 4.dp(), strokeColor = Color.parseColor("#1AFFFFFF"), strokeWidth = 1.dp())
                if (hasCustomRange == true) {
                    flContainer.etPageStart.setText(pdfProtocol.startPage.toString())
                    flContainer.etPageEnd.setText(pdfProtocol.endPage.toString())
                } else {
                    flContainer.etPageStart.setText("1")
                    // Defaults to the first page through page 20, or through the last page for
                    // short documents: totalPage 8 gives 1–8, totalPage 50 gives 1–20.
                    flContainer.etPageEnd.setText(minOf(totalPage, 20).toString())
                }
                flContainer.etPageStart.filters = arrayOf(ZeroInputFilter())
                flContainer.etPageEnd.filters = arrayOf(ZeroInputFilter())
                flContainer.etPageStart.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    // Typing a value above totalPage replaces the whole text with totalPage; with
                    // totalPage 30, entering 45 becomes 30. The replace fires this watcher again,
                    // but the new value is no longer above the limit, so it stops there. Text that
                    // does not parse as an integer, such as an empty field, is left alone.
                    override fun afterTextChanged(editable: Editable?) {
                        editable?.let {
                            val inputValue = it.toString().toIntOrNull() ?: return
                            if (inputValue > totalPage) {
                                it.replace(0, it.length, totalPage.toString()) // 直接替换为 最大值 totalPage
                            }
                        }
                    }
                })
                // Same clamping as the start field, applied to the end field.
                flContainer.etPageEnd.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(editable: Editable?) {
                        editable?.let {
                            val inputValue = it.toString().toIntOrNull() ?: return
                            if (inputValue > totalPage) {
                                it.replace(0, it.length, totalPage.toString()) // 直接替换为 最大值 totalPage
                            }
                        }
                    }
                })
            }
            tvConfirm.background = ShapeUtils.createShape(Color.parseColor("#35363B"), 27.dp())
            tvConfirm.setThrottledClick {

                // An empty or unparsable field becomes 0, which the check below rejects.
                val pageStart = binding.clCustom.flContainer.etPageStart.text.toString().toIntOrNull() ?: 0
                val pageEnd = binding.clCustom.flContainer.etPageEnd.text.toString().toIntOrNull() ?: 0

                // Both ends must be positive and in order, and the range may span at most 20 pages
                // inclusive: 5 to 24 passes (difference 19), 5 to 25 fails (difference 20).
                if (pageStart == 0 || pageEnd == 0 || pageStart > pageEnd || (pageEnd - pageStart) >= 20){
                    ToastUtils.show("请输入正确的页码范围")
                    return@setThrottledClick
                }
                // The callback receives the validated start and end before the dialog closes.
                onRangeSelected?.invoke(pageStart, pageEnd)
                dismiss()
            }
        }
    }
}
