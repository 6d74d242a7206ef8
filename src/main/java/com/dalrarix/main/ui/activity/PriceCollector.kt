/*
 * Finds the item named meta_ai_search_deep_analysis_report_interview in the production data and
 * writes its price into the pay button label.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Item
import com.dalrarix.network.params.ProductionData
import kotlinx.coroutines.flow.FlowCollector

class PriceCollector(
    private val activity: VoiceAnswerActivity

) : FlowCollector<ProductionData?> {
    override suspend fun emit(productionData: ProductionData?) {
        var price: Item? = null
        productionData?.let {
            it.items?.let { itemsList ->
                price = itemsList.filter { item ->
                    item.name == "meta_ai_search_deep_analysis_report_interview"
                }.getOrNull(0)
            }
        }
        // The price is stored in hundredths. For example, 990 becomes 9.9 and shows "¥9.9", while
        // 1000 becomes 10.0 and shows "¥10". If no item matches, or the data or item list is null,
        // the label is left unchanged.
        price?.let { item ->
            val priceNum = item.price / 100.0
            activity.mBinding.viewToPay.text = if (priceNum % 1.0 == 0.0) {
                "¥${priceNum.toInt()} 开始分析"
            } else {
                "¥${String.format("%.1f", priceNum)} 开始分析"
            }
        }
    }
}
