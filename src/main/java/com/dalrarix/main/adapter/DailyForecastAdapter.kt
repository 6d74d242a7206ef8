/*
 * Binds one WeatherDaily per row: the date text, an icon resource that StatusCodeMapper picks from
 * the item's icon code, rounded minimum and maximum temperatures in the shared temperature format,
 * and the wind level text.
 */
package com.dalrarix.main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.main.StyleIds
import com.dalrarix.main.databinding.ItemDailyForecastBinding
import com.dalrarix.main.utils.StatusCodeMapper
import com.dalrarix.network.params.WeatherDaily

/**
 * 每日预报适配器
 */
class DailyForecastAdapter : HeaderFooterAdapter<WeatherDaily, ItemDailyForecastBinding>() {

    override fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDailyForecastBinding {
        return ItemDailyForecastBinding.inflate(layoutInflater, parent, false)
    }

    override fun bindItem(
        holder: BindingViewHolder<ItemDailyForecastBinding>,
        item: WeatherDaily?,
        position: Int
    ) {
        // A null item leaves the row's views as they were.
        if (item == null) return
        val binding = holder.binding
        binding.tvDate.text = item.time
        binding.ivCondition.setImageResource(StatusCodeMapper.mapCode(item.icon))
        // Minimum and maximum go through the same format string, so they look alike apart from
        // their values.
        binding.tvMinTemp.text = getFormattedString(StyleIds.temperatureFormat, item.getMinTempRound())
        binding.tvMaxTemp.text = getFormattedString(StyleIds.temperatureFormat, item.getMaxTempRound())
        binding.tvWindLevel.text = item.getWindLevel()
    }
}
