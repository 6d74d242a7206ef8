package com.dalrarix.framework.adapter

import androidx.viewbinding.ViewBinding

/**
 * 描述：Binding编写的ViewHolder
 */
open class BindingViewHolder<B : ViewBinding>(
    val binding: B,
) : SimpleViewHolder(binding.root)
