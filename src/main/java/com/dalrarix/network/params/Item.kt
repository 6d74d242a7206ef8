/*
 * Holds one product entry with names, description, original and current integer prices, status,
 * type, features and extra data; the two store product fields default to null.
 */
package com.dalrarix.network.params

data class Item(
    val _id: String,
    val name: String,
    val title: String,
    val desc: String,
    val origin_price: Int,
    val price: Int,
    val status: String,
    val type: String,
    val feature: List<String>,
    val display_title: String,
    val extra: Extra,
    val apple_product_id: String? = null,
    val apple_product_price: Int?=null
)
