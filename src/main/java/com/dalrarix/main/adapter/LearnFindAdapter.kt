/*
 * Binds recommendation groups, each a label with a document list, into cards whose inner list
 * shows a window of five documents. In display mode 2 a rotate button moves the window forward by
 * five on each tap, with the position kept per label in rotationOffsets so it survives rebinding;
 * other modes show a see-all link instead. Clicks leave through the three nullable listeners,
 * which do nothing while unset.
 */
package com.dalrarix.main.adapter

import config.UrlConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrarix.framework.adapter.BindingViewHolder
import com.dalrarix.framework.adapter.HeaderFooterAdapter
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.ItemLearnFindBinding
import com.dalrarix.main.utils.SilentFontLoader
import com.dalrarix.network.params.LearnParams
import com.dalrarix.network.params.RecommendDocument

class LearnFindAdapter(val displayMode: Int) : HeaderFooterAdapter<RecommendDocument, ItemLearnFindBinding>() {
    /**
     * Keyed by label, so two groups with the same label share one offset; entries are never
     * removed.
     */
    private val rotationOffsets = mutableMapOf<String, Int>()  // 记录每个label的当前偏移量

    // 点击回调
    var titleClickListener: ((String) -> Unit)? = null
    var labelMoreListener: ((String) -> Unit)? = null
    var documentClickListener: ((LearnParams.DocumentData) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemLearnFindBinding {
        return ItemLearnFindBinding.inflate(inflater, parent, false)
    }

    override fun bindItem(holder: BindingViewHolder<ItemLearnFindBinding>, item: RecommendDocument?, position: Int) {
        item?.let { document ->
            holder.binding.apply {
                // 加载字体
                val loader =  SilentFontLoader.getInstance()
                val context = AppGlobals.appContext
                // The serif font is applied only when the loader returns a typeface; otherwise the
                // label keeps whatever font it already had.
                loader.getTypeface(context, "${UrlConfig.host("cdn.app.example")}/fonts/SourceHanSerifCN-Bold.otf")?.let {
                    tvLabel.typeface = it
                }
                tvLabel.text = document.label
                // A null list skips everything below, leaving buttons, clicks and the inner list
                // as the recycled holder last had them.
                document.list?.let { list ->
                    // 根据显示模式切换入口按钮
                    if (displayMode == 2) {
                        tvToAll.hide()
                        ivChangeList.show()
                    } else {
                        tvToAll.show()
                        ivChangeList.hide()
                    }
                    tvToAll.setThrottledClick {
                        labelMoreListener?.invoke(document.label)
                    }

                    ivChangeList.setThrottledClick {
                        // 获取当前label
                        val currentLabel = document.label

                        // 找到对应的列表项索引
                        val targetIndex = (0 until itemCount).find { index ->
                            val item = getItem(index)
                            item?.label == currentLabel
                        } ?: return@setThrottledClick

                        // 获取数据项
                        val dataItem = getItem(targetIndex) ?: return@setThrottledClick
                        val listSize = dataItem.list?.size ?: 0

                        // 列表为空时不需要轮换
                        if (listSize <= 0) return@setThrottledClick

                        // 获取当前的偏移量，如果不存在则初始化为0
                        val currentOffset = rotationOffsets.getOrDefault(currentLabel, 0)

                        // 计算新的偏移量
                        val newOffset = (currentOffset + 5) % listSize
                        rotationOffsets[currentLabel] = newOffset

                        // 只刷新当前项
                        notifyItemChanged(targetIndex)
                    }

                    // 获取当前label的偏移量
                    val offset = rotationOffsets.getOrDefault(document.label, 0)

                    // 根据偏移量生成要显示的数据列表
                    val shownList: List<LearnParams.DocumentData> = if (list.isEmpty()) {
                        emptyList()
                    } else {
                        (0 until 5).map { index ->
                            // 使用取模来处理循环
                            val realIndex = (index + offset) % list.size
                            list[realIndex]
                        }
                    }

                    // 设置RecyclerView
                    val itemAdapter = RecommendDocumentAdapter(
                        coverWidth = if(displayMode == 2) 72.dp() else 46.dp(),
                        maxTitleLines = if(displayMode == 2) 2 else 1
                    ).apply {
                        onDocumentClick = { docData ->
                            documentClickListener?.invoke(docData)
                        }
                        setData(shownList)
                    }
                    rvDocument.adapter = itemAdapter
                    rvDocument.layoutManager = LinearLayoutManager(rvDocument.context)
                }
            }
        }
    }
}
