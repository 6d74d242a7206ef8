/*
 * Pairs one page of items with its pagination details.
 */
package com.dalrarix.network.params

data class ProductionData(
    val pagination: Pagination,
    val items: List<Item>
)
