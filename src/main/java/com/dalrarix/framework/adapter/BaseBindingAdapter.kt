/*
 * Multi-type list adapter whose view type is each item's itemType and whose holders wrap the
 * ViewBinding that createBinding makes for that type.
 */
package com.dalrarix.framework.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import adapter.MultiItem

/**
 * 描述：ViewBinding+列表控件
 *
 */
abstract class BaseBindingAdapter<T: MultiItem>(

) : HeaderFooterAdapter<T, ViewBinding>() {


    override fun getDataItemViewType(position: Int): Int = this.getData()[position]!!.itemType


    override fun createBaseViewHolder(
        layoutInflater: LayoutInflater, parent: ViewGroup, itemType: Int,
    ): SimpleViewHolder = BindingViewHolder(createBinding(layoutInflater, parent, itemType))

}
