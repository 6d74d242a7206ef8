/*
 * Shows a bottom-anchored dialog with two NumberPickers for a year and a month, and hands the
 * choice back through onConfirm. All setup runs once from init: the layout is bound, the window is
 * placed and animated, picker ranges, starting values and formatters are applied, and the clicks
 * are wired. Confirm rejects a month later than the current one in the current year, and otherwise
 * reports the choice and dismisses.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.NumberPicker
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.databinding.LayoutCalendarChooseBinding
import com.dalrarix.main.utils.DateUtils
import toast.ToastUtils
import java.lang.reflect.InvocationTargetException

class CalendarChooseDialog(
    activity: FragmentActivity,
    var year: Int,
    var month: Int,
    var onConfirm: ((year: Int, month: Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<CalendarChooseDialog>(activity) {

    private val binding: LayoutCalendarChooseBinding =
        LayoutCalendarChooseBinding.inflate(LayoutInflater.from(activity))

    /**
     * Runs after binding is assigned, because property initializers and init blocks execute in
     * declaration order. Moved above binding, setupViews would read an unassigned binding.
     */
    init {
        setupViews()
    }
    private fun setupViews() {
        val view = binding.root
        setContentView(view)
        setTopMargin(ScreenUtils.getStatusBarHeight())
        setHeight(
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCancelable(true)
        binding.yearPicker.minValue = 1903
        // The upper year bound is the current year, so later years cannot be scrolled to; months
        // still need the check in the confirm handler.
        binding.yearPicker.maxValue = (DateUtils.getCurrentYear())
        binding.yearPicker.value = (year)
        binding.monthPicker.minValue = (1)
        binding.monthPicker.maxValue = (12)
        binding.monthPicker.value = (month)
        // 格式化
        binding.yearPicker.setFormatter { formatYear(it) }
        binding.monthPicker.setFormatter { formatMonth(it) }

        // 通过反射调用 NumberPicker 的 changeValueByOne(true)
        try {
            val f = binding.yearPicker.javaClass
                .getDeclaredMethod(
                    "changeValueByOne",
                    Boolean::class.javaPrimitiveType
                )
            f.isAccessible = true
            f.invoke(binding.yearPicker, true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        try {
            val f = binding.monthPicker.javaClass
                .getDeclaredMethod(
                    "changeValueByOne",
                    Boolean::class.javaPrimitiveType
                )
            f.isAccessible = true
            f.invoke(binding.monthPicker, true)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

        // Blocks focus on the picker's inner text field, so values change by scrolling instead of
        // typed input.
        binding.yearPicker.descendantFocusability = NumberPicker.FOCUS_BLOCK_DESCENDANTS
        binding.monthPicker.descendantFocusability =
            NumberPicker.FOCUS_BLOCK_DESCENDANTS

        // Back does not dismiss; it resets both pickers to the year and month properties.
        binding.tvBack.setThrottledClick {
            binding.yearPicker.value = (year)
            binding.monthPicker.value = (month)

        }
        binding.tvSure.setThrottledClick {
            // Example: if the current month is 6, month 7 of the current year shows the toast and
            // keeps the dialog open, while month 6 or any earlier year passes.
            if (binding.yearPicker.value >= DateUtils.getCurrentYear()) {
                if (binding.monthPicker.value > DateUtils.getCurrentMonth()) {
                    ToastUtils.show("不支持查询未来的时间")
                    return@setThrottledClick
                }
            }
            onConfirm?.invoke(binding.yearPicker.value,binding.monthPicker.value)
            dismiss()
        }
    }
    private fun formatYear(value: Int): String {
        return value.toString() + "年"
    }
    private fun formatMonth(value: Int): String {
        // Pads to two digits, so 3 displays as 03 followed by the suffix.
        return String.format("%02d", value) + "月"
    }

}
