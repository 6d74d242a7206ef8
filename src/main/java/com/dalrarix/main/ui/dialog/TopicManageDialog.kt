/*
 * Builds a bottom dialog for creating or editing a topic's name and description, and returns the
 * trimmed pair through onConfirm. An empty originName puts it in create mode, which changes the
 * title and the rule updateConfirmButton uses to enable confirm. Each field's watcher reads the
 * other field's current text instead of keeping edited values in fields. Both watchers refresh the
 * confirm state and their own character counter. focusTarget picks which field gets focus on
 * opening, and 2 also expands the advanced group.
 */
package com.dalrarix.main.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.framework.ext.drawables
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.DialogTopicManageBinding

class TopicManageDialog(
    activity: FragmentActivity,
    private val originName: String = "",
    private val originDescription: String = "",
    private val focusTarget: Int = 0,
    private val onConfirm: ((name: String, description: String) -> Unit)? = null,
) : BaseDialogFragment.DialogBuilder<TopicManageDialog>(activity) {

    private val binding: DialogTopicManageBinding = DialogTopicManageBinding.inflate(LayoutInflater.from(context))
    /**
     * Whether the advanced group is expanded; it starts collapsed and flips on each tvHighLevel
     * click.
     */
    private var highLevel = false

    init {
        setContentView(binding.root)
        setWidth(-1)
        setHeight(-2)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)

        binding.tvTitle.text = if (originName.isEmpty()) "创建专题" else "编辑专题"

        // The counters start from the untrimmed original lengths, but after an edit they show
        // trimmed lengths, so an original name "ab " counts 3 here and 2 once edited.
        binding.tvNameCount.text = getFormattedString(StyleIds.nameCountFormat, originName.length)
        binding.tvDescriptionCount.text = getFormattedString(StyleIds.descriptionCountFormat, originDescription.length)

        binding.tvHighLevel.setThrottledClick {
            highLevel = !highLevel
            binding.highGroup.setVisible(highLevel)
            // The end drawable is swapped along with highLevel so that it matches highGroup's
            // visibility.
            binding.tvHighLevel.drawables(
                start = null,
                end = AndroidUtils.getDrawable2(if (highLevel) DrawableIds.iconHighLevelExpanded else DrawableIds.iconHighLevelCollapsed),
                top = null,
                bottom = null
            )
        }
        binding.ivClose.setThrottledClick {
            dismiss()
        }

        // The text is set before the watcher is added, so the original text updates neither the
        // counter nor the button.
        binding.etName.setText(originName)

        binding.etName.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val newName = editable?.trim()?.toString() ?: ""
                val newDescription = binding.etDescription.text?.trim()?.toString() ?: ""
                updateConfirmButton(newName, newDescription)
                binding.tvNameCount.text = getFormattedString(StyleIds.nameCountFormat, newName.length)
            }
        })

        binding.etDescription.setText(originDescription)

        binding.etDescription.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                i: Int,
                i1: Int,
                i2: Int
            ) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                val newDescription = editable?.trim()?.toString() ?: ""
                val newName = binding.etName.text?.trim()?.toString() ?: ""
                updateConfirmButton(newName, newDescription)
                binding.tvDescriptionCount.text = getFormattedString(StyleIds.descriptionCountFormat, newDescription.length)
            }
        })

        binding.tvConfirm.setThrottledClick {
            val newName = binding.etName.text?.trim()?.toString() ?: ""
            val newDescription = binding.etDescription.text?.trim()?.toString() ?: ""
            // Confirm closes the dialog in every case, but onConfirm runs only when the trimmed
            // name is non-empty; the description may be empty.
            if (newName.isNotEmpty()) onConfirm?.invoke(newName, newDescription)
            dismiss()
        }

        when {
            // Values other than 1 and 2, including the default 0, request no focus and leave the
            // group collapsed.
            focusTarget == 1 -> binding.etName.requestFocusDelayed()
            focusTarget == 2 -> {
                // Clicking runs the toggle handler instead of setting highLevel directly, so
                // highGroup and the icon change along with the flag; highLevel is still false
                // here, so the click expands the group.
                binding.tvHighLevel.performClick()
                binding.etDescription.requestFocusDelayed()
            }
        }
    }

    /**
     * In create mode any non-empty trimmed name enables confirm. In edit mode the name must be
     * non-empty and the name or the description must differ from the originals. Example: with
     * originals ("Trip", "notes"), editing the description to "notes " trims back to "notes", so
     * the button stays disabled.
     */
    private fun updateConfirmButton(name: String, description: String) {
        binding.tvConfirm.isEnabled = if (originName.isEmpty()) {
            name.isNotEmpty()
        } else {
            name.isNotEmpty() && (name != originName || description != originDescription)
        }
    }
}
