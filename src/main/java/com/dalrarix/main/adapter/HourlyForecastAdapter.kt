/*
 * Shows one hourly forecast per row: a time label, a weather icon and a rounded temperature. The
 * label depends on the row's position. The icon comes from StatusCodeMapper, which turns the
 * item's icon code into a drawable id. Both the time and the temperature are formatted through
 * style-id format strings.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.ItemHourlyForecastBinding
import com.dalrarix.main.utils.StatusCodeMapper
import com.dalrarix.network.params.WeatherHourly

class HourlyForecastAdapter
    : HeaderFooterAdapter<WeatherHourly, ItemHourlyForecastBinding>() {

    override fun createBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemHourlyForecastBinding {
        return ItemHourlyForecastBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemHourlyForecastBinding>, item: WeatherHourly?, position: Int) {
        item ?: return
        // 时间，第一项显示“现在”
        holder.binding.tvTime.text = if (position == 0) {
            "现在"
        } else {
            // Only rows after the first format item.time, so the first row's time value is never
            // shown.
            getFormattedString(StyleIds.styleLId, item.time)
        }
        
        // 天气图标映射
        val iconResId = StatusCodeMapper.mapCode(item.icon)
        holder.binding.ivCondition.setImageResource(iconResId)

        // 温度
        holder.binding.tvTemperature.text = getFormattedString(StyleIds.styleYId, item.getTempRound())
    }
}
