/*
 * Shows a full-width, bottom-anchored dialog in which the user picks a date range on a
 * CalendarView and confirms it. The six constructor numbers preselect a range unless the start is
 * the 1993-1-1 sentinel. The range-select listener stores the picked bounds in startDate and
 * endDate and switches the confirm button and the date labels between states. On confirm, each
 * picked bound replaces its constructor value and all six numbers go to onRangeConfirmed. A
 * month-change listener keeps the header text and the arrows in step with the month on screen.
 */
package com.dalrarix.main.ui.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.login.LoginColorRes
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.LayoutPdfCalendarBinding
import log.LogUtil
import app.res.ColorRes
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils

/**
 * Months use the calendar view's own numbering, because they are passed to it unchanged. When
 * onRangeConfirmed is null, confirm only dismisses the dialog.
 */
class CalendarRangeDialog(
    activity: FragmentActivity,
    var startYear: Int,
    var startMonth: Int,
    var startDay: Int,
    var endYear: Int,
    var endMonth: Int,
    var endDay: Int,
    var onRangeConfirmed: ((Int, Int, Int, Int, Int, Int) -> Unit)?
) : BaseDialogFragment.DialogBuilder<CalendarRangeDialog>(activity) {

    /**
     * For callers that take the range as text: the start and end as shown ("y-m-d"), then the
     * same dates as "yyyy-MM-dd" for a filter value.
     */
    constructor(
        activity: FragmentActivity,
        startYear: Int,
        startMonth: Int,
        startDay: Int,
        endYear: Int,
        endMonth: Int,
        endDay: Int,
        onDatesConfirmed: (String, String, String, String) -> Unit,
    ) : this(activity, startYear, startMonth, startDay, endYear, endMonth, endDay, { sy, sm, sd, ey, em, ed ->
        onDatesConfirmed(
            "$sy-$sm-$sd",
            "$ey-$em-$ed",
            "%04d-%02d-%02d".format(sy, sm, sd),
            "%04d-%02d-%02d".format(ey, em, ed),
        )
    })

    /**
     * This must stay above the init block because initView reads it. Fields declared below init
     * are initialised after initView returns, so initView must not write values into them that it
     * expects to keep.
     */
    private val binding = LayoutPdfCalendarBinding.inflate(LayoutInflater.from(context))

    init {
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        // Width is the whole screen and height wraps the content. The dialog slides in at the
        // bottom, and a touch outside it cancels.
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        // 1993-1-1 means no range was preselected
        if (startYear != 1993 || startMonth != 1 || startDay != 1) {
            // Without a preselection, the start and end labels keep the text they have in the
            // layout.
            binding.calendarView.setSelectCalendarRange(
                startYear,
                startMonth,
                startDay,
                endYear,
                endMonth,
                endDay
            )
            binding.tvStartTime.text =
                startYear.toString() + "-" + startMonth.toString() + "-" + startDay.toString()
            binding.tvEndTime.text =
                endYear.toString() + "-" + endMonth.toString() + "-" + endDay.toString()
        }
        // The month of the end date is shown even for the sentinel, so the end values always
        // choose the first month on screen.
        binding.calendarView.scrollToCalendar(endYear, endMonth, endDay)
        // The upper bound is the view's current day, so no later day can be picked. The min and
        // max calendars set here are what isAtMinMonth and isAtMaxMonth compare against.
        binding.calendarView.setRange(1903, 1, 1,
            binding.calendarView.curYear, binding.calendarView.curMonth, binding.calendarView.curDay)
        // This is set directly because the month-change listener is registered later and misses
        // this first scroll.
        binding.tvDate.text = "${endYear}年${endMonth}月"

        binding.calendarView.setOnCalendarRangeSelectListener(object : CalendarView.OnCalendarRangeSelectListener {
            @SuppressLint("SetTextI18n")
            override fun onCalendarRangeSelect(calendar: Calendar?, isEnd: Boolean) {
                calendar?.let {
                    LogUtil.debug("calendar:" + calendar + " isEnd:" + isEnd)
                    var tvSure = binding.tvSure
                    var tvStartTime = binding.tvStartTime
                    var tvEndTime = binding.tvEndTime

                    // isEnd false means the view took this tap as the start of a new range.
                    if (!isEnd) {
                        // Tapping the current start day again makes a one-day range: the end
                        // becomes that day and confirm is enabled.
                        if(startDate != null && startDate == it) {//终止
                            endDate = it
                            tvSure.isClickable = true
                            tvSure.background = AndroidUtils.getDrawable2(DrawableIds.bgSureEnabled)
                            tvEndTime.text =
                                it.year.toString() + "-" + it.month.toString() + "-" + it.day.toString()
                            tvEndTime.setTextColor(AndroidUtils.getColor2(ColorRes.colorDateText))
                        }else{
                            // Any other tap starts over. Confirm is disabled until an end is
                            // chosen, and the end label goes back to placeholder text and colour.
                            startDate = it
                            tvSure.isClickable = false
                            tvSure.background = AndroidUtils.getDrawable2(DrawableIds.bgSureDisabled)
                            tvStartTime.text =
                                it.year.toString() + "-" + it.month.toString() + "-" + it.day.toString()
                            tvStartTime.setTextColor(AndroidUtils.getColor2(ColorRes.colorDateText))
                            tvEndTime.text = "终止时间"
                            tvEndTime.setTextColor(AndroidUtils.getColor2(LoginColorRes.colorPlaceholder))
                        }
                    } else {
                        // A completed range makes confirm usable. The start label is recoloured
                        // because the start was set earlier.
                        endDate = it
                        tvSure.isClickable = true
                        tvSure.background = AndroidUtils.getDrawable2(DrawableIds.bgSureEnabled)
                        tvEndTime.text =
                            it.year.toString() + "-" + it.month.toString() + "-" + it.day.toString()
                        tvEndTime.setTextColor(AndroidUtils.getColor2(ColorRes.colorDateText))
                        tvStartTime.setTextColor(AndroidUtils.getColor2(ColorRes.colorDateText))
                    }
                }
            }
            // Taps outside the allowed range are ignored, so the current selection stays as it
            // was.
            override fun onSelectOutOfRange(calendar: Calendar?, isOutOfMinRange: Boolean) {
            }
            override fun onCalendarSelectOutOfRange(calendar: Calendar?) {
            }
        })

        // Only hides both tab indicators; pickTarget is stored but not read here.
        binding.tvStartTime.setThrottledClick {
            pickTarget = 0
            hideTabIndicators()
        }
        binding.tvEndTime.setThrottledClick {
            pickTarget = 1
            hideTabIndicators()
        }
        // The month chooser opens on the last month reported by the month-change listener. A value
        // of 0 means the listener has not fired yet, so the end month is used instead.
        binding.tvDate.setThrottledClick {
            val calendarChooseDialog = CalendarChooseDialog(
                activity, if(displayYear != 0) displayYear else endYear,
                if(displayMonth != 0) displayMonth else endMonth
            ) { selectedYear, selectedMonth ->
                binding.calendarView.scrollToCalendar(selectedYear, selectedMonth, startDay)
            }
            calendarChooseDialog.createAndShow()

        }
        // Fires as the shown month changes, including changes made by the arrows and by the
        // chooser.
        binding.calendarView.setOnMonthChangeListener { year, month ->
            displayYear = year
            displayMonth = month
            binding.tvDate.text = "${year}年${month}月"
            // At either bound the arrow is hidden, so the user cannot scroll past setRange's
            // limits.
            if (isAtMinMonth(year, month)) {
                binding.ivPreMouth.hide()
            } else {
                binding.ivPreMouth.show()
            }
            if (isAtMaxMonth(year, month)) {
                binding.ivNextMouth.hide()
            } else {
                binding.ivNextMouth.show()
            }
        }
        binding.ivPreMouth.setThrottledClick {
            binding.calendarView.scrollToPre()
        }
        binding.ivNextMouth.setThrottledClick {
            binding.calendarView.scrollToNext()
        }
        binding.tvCancel.setThrottledClick { dismiss() }
        binding.ivClose.setThrottledClick { dismiss() }
        // A bound the user did not pick keeps its constructor value. For example, picking only a
        // new start still sends the preselected end. The fields are overwritten, so they hold the
        // confirmed range afterwards.
        binding.tvSure.setThrottledClick {
            startYear =  startDate?.year ?: startYear
            startMonth =  startDate?.month ?: startMonth
            startDay =  startDate?.day ?: startDay
            endYear =  endDate?.year ?: endYear
            endMonth =  endDate?.month ?: endMonth
            endDay =  endDate?.day ?: endDay
            onRangeConfirmed?.invoke(startYear, startMonth, startDay, endYear, endMonth, endDay)
            dismiss()
        }
        // With no preselection, confirm stays disabled until the listener receives an end date.
        if (startYear == 1993 && startMonth == 1 && startDay == 1) {
            binding.tvSure.isClickable = false
            binding.tvSure.background = AndroidUtils.getDrawable2(DrawableIds.bgSureDisabled)
        }
    }

    private fun hideTabIndicators() {
        binding.viewTabStart.hide()
        binding.viewTabEnd.hide()
    }
    /**
     * Both are null until the first tap, which makes confirm fall back to the constructor values.
     */
    var startDate: Calendar?= null
    var endDate: Calendar?= null

    // 0 = 开始时间, 1 = 终止时间
    private var pickTarget: Int = 0
    private var displayYear: Int = 0
    private var displayMonth: Int = 0

    /**
     * Compares against maxRangeCalendar, which setRange set to the current day's month.
     */
    fun isAtMaxMonth(year: Int, month: Int): Boolean {
        return year == binding.calendarView.maxRangeCalendar.year
                    && month == binding.calendarView.maxRangeCalendar.month
    }

    fun isAtMinMonth(year: Int, month: Int): Boolean {
        return year == binding.calendarView.minRangeCalendar.year
                    && month == binding.calendarView.minRangeCalendar.month
    }
}
