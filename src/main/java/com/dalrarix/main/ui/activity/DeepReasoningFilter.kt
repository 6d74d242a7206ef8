/*
 * Predicate that matches only categories whose name is exactly the deep-reasoning solve label.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.ImageCategory

// 深度推理过滤器
object DeepReasoningFilter : (ImageCategory) -> Boolean {
    override fun invoke(it: ImageCategory): Boolean = it.name == "解题·深度推理"
}
