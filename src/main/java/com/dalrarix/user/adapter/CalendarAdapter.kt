/*
 * Renders a calendar grid of day cells, with an optional weekday header row at position 0. Callers
 * replace the whole grid through submitDates. Each day is styled against the current date, which
 * is captured once, and against learnedDates. Only days whose formatted date appears in
 * learnedDates respond to taps, and a tap passes that date string to onDaySelected.
 */
package com.dalrarix.user.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.res.ColorRes
import com.dalrarix.DateUtils
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginColorRes
import com.dalrarix.user.databinding.ItemCalendarDayBinding
import com.dalrarix.user.databinding.ItemCalenderHeaderBinding
import slider.SliderDrawableRes
import java.util.Calendar

class CalendarAdapter(private val learnedDates: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        /**
         * Sunday-first labels; bindHeader relies on index 0 being Sunday.
         */
        private val weekDayNames = arrayOf("日", "一", "二", "三", "四", "五", "六")
    }

    /**
     * Fixed at construction, so the today highlight and the in-month check keep using this moment
     * for the adapter's whole life.
     */
    private val today = DateUtils.now()
    var onDaySelected: ((String) -> Unit)? = null
    private var dates: List<Calendar> = emptyList()
    private var showHeader = false;

    /**
     * A full refresh is used because both the item list and the header flag can change at once.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submitDates(newDates: List<Calendar>, showHeader: Boolean) {
        this.dates = newDates
        this.showHeader = showHeader
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // For example, 42 dates with the header shown give 43 items.
        return dates.size + if (showHeader) 1 else 0
    }

    override fun getItemViewType(position: Int) =
        if (position == 0 && showHeader) 0 else 1

    /**
     * Day positions are shifted back by one when the header occupies position 0, so position 1
     * binds dates[0].
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> bindHeader(holder.binding)
            is DayViewHolder -> bindDay(holder.binding, dates[position - if (showHeader) 1 else 0])
        }
    }

    /**
     * View type 0 is the header and 1 is a day; any other type also falls back to a day cell.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                ItemCalenderHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            1 -> DayViewHolder(
                ItemCalendarDayBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )

            else -> DayViewHolder(
                ItemCalendarDayBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * Every visual property is set in both branches because recycled holders would otherwise keep
     * another day's styling.
     */
    private fun bindDay(binding: ItemCalendarDayBinding, calendar: Calendar) {
        val dateStr = DateUtils.formatDate(calendar)
        binding.llDay.setThrottledClick {
            // Matching is by string equality, so learnedDates must use the same format that
            // DateUtils.formatDate produces.
            if (learnedDates.contains(dateStr))
                onDaySelected?.invoke(dateStr)
        }
        binding.tvDay.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
        // Days outside today's month are drawn at half opacity, and viewDay is shown only for days
        // inside it.
        val isInMonth = DateUtils.isSameMonth(calendar, today)
        binding.tvDay.alpha = if (isInMonth) 1f else 0.5f
        binding.viewDay.setVisible(isInMonth)
        if (DateUtils.isSameDay(calendar, today)) {
            binding.llDay.background = AndroidUtils.getDrawable2(SliderDrawableRes.todayBackground)
        } else {
            binding.llDay.background = null
        }
        // Learned days get the selected text color, the learned background and bold text.
        if (learnedDates.contains(dateStr)) {
            binding.tvDay.setTextColor(AndroidUtils.getColor2(ColorRes.selectedText))
            binding.tvDay.background =
                AndroidUtils.getDrawable2(SliderDrawableRes.learnedBackground)
            binding.tvDay.setTypeface(null, Typeface.BOLD)
        } else {
            binding.tvDay.background = null
            binding.tvDay.setTextColor(AndroidUtils.getColor2(LoginColorRes.colorDefault))
            binding.tvDay.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun bindHeader(binding: ItemCalenderHeaderBinding) {
        binding.tvSun.text = weekDayNames[0]
        binding.tvMon.text = weekDayNames[1]
        binding.tvTue.text = weekDayNames[2]
        binding.tvWed.text = weekDayNames[3]
        binding.tvThu.text = weekDayNames[4]
        binding.tvFri.text = weekDayNames[5]
        binding.tvSat.text = weekDayNames[6]
    }

    class DayViewHolder(val binding: ItemCalendarDayBinding) :
        RecyclerView.ViewHolder(binding.root)

    class HeaderViewHolder(val binding: ItemCalenderHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
