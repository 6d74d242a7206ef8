/*
 * Builds a bottom-anchored, screen-wide sheet that lists the given holidays for one year. All
 * setup runs while the binding is initialised during construction: window size and animation, the
 * title, and a HolidayAdapter filled with the list before it is attached to the RecyclerView.
 * Tapping an item passes it to onHolidaySelected and then dismisses the sheet, while the back icon
 * only dismisses it.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment.DialogBuilder
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.adapter.HolidayAdapter
import com.dalrarix.main.databinding.LayoutHolidayChooseBinding
import com.dalrarix.network.params.SearchParams
import app.lifecycle.ScreenUtils

class HolidayChooseDialog(
    activity: FragmentActivity,
    private var year: Int,
    private var holidays: List<SearchParams.HolidayInfo>,
    private var onHolidaySelected: ((SearchParams.HolidayInfo) -> Unit)?
) : DialogBuilder<HolidayChooseDialog>(activity) {

    private val binding = LayoutHolidayChooseBinding.inflate(LayoutInflater.from(context)).apply {
        setContentView(root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)
        val adapter = HolidayAdapter().also {
            // When onHolidaySelected is null, a click still closes the sheet.
            it.onHolidayClick = { item ->
                onHolidaySelected?.invoke(item)
                dismiss()
            }
        }
        tvTitle.text = "${year}年假期"
        adapter.appendData(holidays)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        ivBack.setThrottledClick { dismiss() }
    }

}
