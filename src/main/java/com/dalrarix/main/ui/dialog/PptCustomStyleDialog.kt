/*
 * Bottom dialog for editing a text that is then passed to onSubmit. The field starts with the
 * given content, a TextWatcher copies every edit into content and toggles the send button, and the
 * send click submits content and dismisses. darkMode only swaps the background and the text, hint,
 * title and back-icon colours.
 */
package com.dalrarix.main.ui.dialog

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.resources.ColorResources
import app.resources.Icons
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setTint
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.MiscIds
import com.dalrarix.main.databinding.DialogPptCustomStyleBinding

class PptCustomStyleDialog(activity: FragmentActivity, private var content: String, private var darkMode: Boolean=false, private val onSubmit: ((content: String) -> Unit)? = null) : BaseDialogFragment.DialogBuilder<PptCustomStyleDialog>(activity) {

    private val binding = DialogPptCustomStyleBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setGravity(Gravity.BOTTOM)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)

        if(darkMode){
            binding.root.background = AndroidUtils.getDrawable2(Icons.darkDialogBackground)
            binding.etText.setTextColor(AndroidUtils.getColor2(ColorResources.darkText))
            binding.etText.setHintTextColor(Color.parseColor("#4b5866"))
            binding.tvTitle.setTextColor(AndroidUtils.getColor2(MiscIds.darkModeTitle))
            binding.ivBack.setTint(AndroidUtils.getColor2(MiscIds.darkModeTitle))
        }

        // The text is set before the watcher is added, so the initial text does not run
        // afterTextChanged. The send button keeps whatever state the layout gives it, even when
        // content is empty.
        binding.etText.setText(content)
        binding.etText.requestFocusDelayed(200)

        binding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The text is not trimmed here, so whitespace-only text enables send and is
                // submitted as it is.
                content = s.toString()
                if(content.isEmpty()){
                    binding.ivSend.isEnabled = false
                    // Half alpha marks the disabled state; the icon itself is not swapped.
                    binding.ivSend.alpha = 0.5f
                }else{
                    binding.ivSend.isEnabled = true
                    binding.ivSend.alpha = 1f
                }
            }
        })


        // Back only dismisses: onSubmit is not called and edits are dropped.
        binding.ivBack.setThrottledClick {
            dismiss()
        }
        binding.ivSend.setThrottledClick {
            // Submits the last text the watcher copied, or the constructor content if the field
            // was never edited.
            onSubmit?.invoke(content)
            dismiss()
        }
    }
}
