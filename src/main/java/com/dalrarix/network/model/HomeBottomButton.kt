package com.dalrarix.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 首页底部按钮模型
 */
data class HomeBottomButton(
    /** 按钮类型 */
    val type: String? = null,
    
    /** 动作 */
    val action: String? = null,
    
    /** 按钮标题 */
    val title: String? = null,
    
    /** 按钮名称 */
    val name: String? = null,
    
    /** 
     * 图标URL
     * 支持字段名: icon, iconUrl, icon_url
     */
    @SerializedName(value = "icon", alternate = ["iconUrl", "icon_url"])
    val icon: String? = null,
    
    /** 
     * 跳转URL
     * 支持字段名: url, jumpUrl, jump_url, link
     */
    @SerializedName(value = "url", alternate = ["jumpUrl", "jump_url", "link"])
    val url: String? = null,
    
    /** 
     * 是否显示"新"标签
     * 支持字段名: showNew, isNew, new, showNewTag
     */
    @SerializedName(value = "showNew", alternate = ["isNew", "new", "showNewTag"])
    val showNew: Boolean = false,
    
    /** 是否可见，默认可见 */
    val visible: Boolean = true
) : Serializable
