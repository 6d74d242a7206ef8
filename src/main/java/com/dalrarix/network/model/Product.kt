/*
 * Holds one product record as a Kotlin data class of limits, prices, identifier strings and
 * descriptive text, with no behaviour of its own beyond the members Kotlin generates for data
 * classes.
 */
package com.dalrarix.network.model

/**
 * All 39 properties are non-null vars with no defaults, so every value must be passed to the
 * constructor; the generated equals, hashCode, toString, copy and componentN functions cover all
 * of them, in declared order.
 */
data class Product(
    var advancedRewriteLimit: Int,
    var aiWordCountByMonth: Int,
    var aiWordCountBySeason: Int,
    var aiWordCountBySingleMonth: Int,
    var aiWordCountByYear: Int,
    var appleMonthProductId: String,
    var appleSeasonProductId: String,
    var appleSingleMonthProductId: String,
    var appleYearProductId: String,
    var checkDailyLimit: Int,
    var checkEachLimit: Int,
    var dialogDailyLimit: Int,
    var duration: Double,
    var generateWordCountMonthLimit: Int,
    var generateWordCountTotalLimit: Int,
    var generateWordTimesDailyLimit: Int,
    var halfYearProductId: String,
    var id: Int,
    var monthProductId: String,
    var originPriceHalfYear: Double,
    var originPriceMonth: Double,
    var originPriceSeason: Double,
    var originPriceYear: Double,
    var priceMonth: Double,
    var priceYear: Double,
    var productDesc: String,
    var productId: String,
    var productName: String,
    var productType: Int,
    var recommend: Int,
    var rewriteDailyLimit: Int,
    var rewriteEachLimit: Int,
    var seasonProductId: String,
    var singleMonthProductId: String,
    var status: Int,
    var textToSpeechDailyLimit: Int,
    var textToSpeechEachLimit: Int,
    var translationDailyLimit: Int,
    var translationEachLimit: Int
)
