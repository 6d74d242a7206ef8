/*
 * Carries one optional flag that is null by default, and implements java.io.Serializable.
 */
package com.dalrarix.network.model

import java.io.Serializable

data class SearchTemplateExtra(
    val appTool:  Boolean?=null, // 是不是应用类型的模版
) : Serializable
