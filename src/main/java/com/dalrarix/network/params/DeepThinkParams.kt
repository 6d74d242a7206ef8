/*
 * Defines two four-entry Option lists; in each, only the first entry passes true, and every entry
 * repeats its label in both string arguments.
 */
package com.dalrarix.network.params

import com.dalrarix.network.model.Option

val DEFAULT_STYLES = listOf(
    Option(
        true, "友善轻松型", "友善轻松型"
    ),
    Option(
        false, "尖锐刻薄型", "尖锐刻薄型"
    ),
    Option(
        false, "技术深挖型", "技术深挖型"
    ),
    Option(
        false, "高高在上型", "高高在上型"
    ),
)

val DEFAULT_JOBS = listOf(
    Option(
        true, "开发工程师", "开发工程师"
    ),
    Option(
        false, "测试工程师", "测试工程师"
    ),
    Option(
        false, "产品经理", "产品经理"
    ),
    Option(
        false, "社群运营", "社群运营"
    ),
)
