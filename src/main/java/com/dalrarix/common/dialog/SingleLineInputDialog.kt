/*
 * Shows a centred dialog with a title, one input field, an optional clear icon and an optional
 * length limit. setupBinding styles the views, adds a TextWatcher and then sets the starting text.
 * That order lets the watcher compute the starting state of the confirm and clear views. Confirm
 * passes the trimmed, non-empty input to onConfirm and then dismisses.
 */
package com.dalrarix.common.dialog

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import app.resources.ColorResources
import androidx.core.graphics.ColorUtils
import com.dalrarix.common.databinding.DialogSingleLineInputBinding
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import kotlin.math.min
import shape.ShapeUtils

class SingleLineInputDialog(
    activity: FragmentActivity,
    val title: String,
    val content: String = "",
    val hint: String = "",
    val maxLength: Int = -1,
    private val clearable: Boolean = false,
    private val onConfirm: (String) -> Unit
) : BaseDialog.Builder<SingleLineInputDialog>(activity) {

    private val binding = DialogSingleLineInputBinding.inflate(
        LayoutInflater.from(activity)
    )

    init {
        setContentView(binding.root)
        // The width is the smaller of 335.dp() and 85% of the screen width. For example, if
        // 335.dp() came to 1005 on a 1080-pixel screen, 1080 × 0.85 = 918 would win.
        setWidth(min(335.dp(), (ScreenUtils.getScreenWidth() * 0.85f).toInt()))
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.CENTER)
        setupBinding()
    }

    /**
     * setupBinding is public and is called from init. Each call adds another TextWatcher and
     * replaces the click handlers.
     */
    fun setupBinding(): DialogSingleLineInputBinding {
        binding.root.background = ShapeUtils.createShape(
            AndroidUtils.getColor2(ColorRes.dialogBackground),
            10.dp()
        )

        // An alpha of 128 out of 255 draws the input background at about half opacity.
        binding.clInput.background = ShapeUtils.createShape(
            ColorUtils.setAlphaComponent(AndroidUtils.getColor2(ColorResources.inputBackground), 128),
            20.dp()
        )
        binding.tvTitle.text = title

        // This watcher is registered before setText(content) below, so it also runs for the
        // initial content. With the default empty content, confirm starts at 0.4 alpha and the
        // clear icon starts hidden.
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val text = s?.trim()?.toString().orEmpty()

                binding.tvConfirm.alpha = if (text.isEmpty()) 0.4f else 1f
                binding.tvConfirm.isClickable = text.isNotEmpty()
                // The clear icon appears only when clearable is true and the trimmed text is not
                // empty.
                binding.ivClear.setVisible(clearable && text.isNotEmpty())
            }
        })
        binding.etContent.setText(content)
        binding.etContent.hint = hint
        // With the default of -1, or with 0, no filter is installed. A positive value replaces the
        // field's filter array with a single LengthFilter.
        if (maxLength > 0) {
            binding.etContent.filters = arrayOf(
                InputFilter.LengthFilter(maxLength)
            )
        }

        binding.etContent.requestFocusDelayed()
        binding.ivClear.setThrottledClick {
            // Setting the text to an empty string runs the watcher, which hides the clear icon and
            // dims confirm again.
            binding.etContent.setText("")
        }
        binding.tvCancel.setThrottledClick {
            dismiss()
        }
        binding.tvConfirm.setThrottledClick {
            // This local title shadows the title property and holds the trimmed input. Empty input
            // leaves the dialog open and does not call onConfirm.
            val title = binding.etContent.text?.trim()?.toString().orEmpty()
            if (title.isNotEmpty()) {
                onConfirm.invoke(title)
                dismiss()
            }
        }
        // The same binding instance that is held in the field is returned.
        return binding
    }
}
