package com.dalrarix.framework.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 基础 ViewHolder，头部和底部View直接使用
 */
open class SimpleViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView)
