/*
 * Predicate that matches only categories named exactly the plain solve label, not the
 * deep-reasoning one.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.ImageCategory

// 解题分类过滤器
object SolveCategoryFilter : (ImageCategory) -> Boolean {
    override fun invoke(it: ImageCategory): Boolean = it.name == "解题"
}
