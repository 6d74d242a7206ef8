/*
 * Holds demo counts, word limits and demo strings separately for PC and app, plus guest search
 * counts.
 */
package com.dalrarix.network.model

data class DemoData(
    val id: Int,
    val pcDemoCount: Int,
    val pcDemoMaxWordCount: Int,
    val pcDemos: String,
    val appDemoCount: Int,
    val appDemoMaxWordCount: Int,
    val appDemos: String,
    val appMessage: String,
    val extraInfo: String?,
    val guestSearchCount: Int,
    val guestResearchSearchCount: Int
)
