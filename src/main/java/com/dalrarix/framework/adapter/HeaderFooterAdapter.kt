/*
 * Abstract RecyclerView adapter that puts an optional header row before a list of data items and
 * an optional footer row after them. Each of these rows is one lazily built vertical LinearLayout
 * that can hold any number of added views, and it takes an adapter position only while it has
 * children. Every data mutation shifts its positions by getHeaderCount() before notifying, and the
 * ListUpdateCallback from getDataObserver applies the same shift to diff results. Subclasses
 * supply the ViewBinding through createBinding and fill rows in bindItem, which receives data
 * indexes rather than adapter positions.
 */
package com.dalrarix.framework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.ext.setThrottledClick

/**
 * 支持头部和底部View的 ViewBinding 适配器
 * @param T 数据类型
 * @param B ViewBinding 的具体类型
 */
abstract class HeaderFooterAdapter<T, B : ViewBinding>() :
    RecyclerView.Adapter<SimpleViewHolder>() {

    /**
     * Created by the first addHeadView call using that view's context; until then hasHeader() is
     * false and the header takes no position.
     */
    private lateinit var mHeaderLayout: LinearLayout

    /**
     * Created by the first addFootView call; until then hasFooter() is false and no footer row
     * exists.
     */
    private lateinit var mFooterLayout: LinearLayout

    /**
     * Read once per data ViewHolder at creation, so a listener set later does not reach holders
     * that already exist.
     */
    private var itemClickListener: ((view: View, position: Int) -> Unit)? = null

    /**
     * 适配器持有的数据列表
     */
    val data: MutableList<T> = mutableListOf()

    /**
     * Adapter position of the header row, which stays 0, so data rows start at 1 when a header
     * exists.
     */
    private var headerPosition = 0

    /**
     * The header counts as a row only when its layout exists and holds at least one view.
     */
    fun hasHeader(): Boolean {
        return ::mHeaderLayout.isInitialized && mHeaderLayout.childCount > 0
    }


    /**
     * Built on first use and then reused. It adds the header offset to positions from a diff
     * dispatch, e.g. with a header, onInserted(2, 3) notifies inserts at 3 to 5. It never changes
     * data, so the caller must update the list to match before dispatching.
     */
    private val dataObserver by lazy {
        object : ListUpdateCallback {

            override fun onMoved(fromPosition: Int, toPosition: Int) {
                notifyItemMoved(fromPosition + getHeaderCount(), toPosition + getHeaderCount())
            }

            override fun onInserted(position: Int, count: Int) {
                notifyItemRangeInserted(position + getHeaderCount(), count)
            }

            override fun onRemoved(position: Int, count: Int) {
                notifyItemRangeRemoved(position + getHeaderCount(), count)
            }


            override fun onChanged(
                position: Int,
                count: Int,
                payload: Any?
            ) {
                notifyItemRangeChanged(position + getHeaderCount(), count, payload)
            }
        }
    }

    /**
     * 处理项目被长点击的情况
     */
    private var itemLongClickListener: (view: View, position: Int) -> Boolean = { _, _ -> false }

    /**
     * 设置项目点击监听器
     */
    fun setOnItemClickListener(listener: ((view: View, position: Int) -> Unit)?) {
        itemClickListener = listener
    }

    /**
     * 获取数据的观察者
     */
    fun getDataObserver(): ListUpdateCallback = dataObserver

    /**
     * 获取数据列表
     */
    @JvmName("dataList")
    fun getData(): List<T> {
        // Returns the data list itself behind a read-only type, so later changes show through.
        return data
    }

    /**
     * 获取数据项数量(不包含headerView 和 footerView)
     */
    open fun getDataCount(): Int {
        // getItemCount adds header and footer rows to this count.
        return data.count()
    }


    /**
     * 根据position获取数据项
     */
    fun getItem(position: Int): T? {
        // Only indexes at or past the end yield null; a negative index still reaches the list and
        // throws.
        return if (position >= data.size) null else data[position] //防止出现数组越界的问题
    }

    /**
     * 设置数据到适配器
     */
    fun setData(newData: Collection<T>?, silent: Boolean = false) {
        data.clear()
        // Null or empty input leaves the list empty. With silent set, the caller must notify
        // before the RecyclerView lays out again.
        newData?.takeIf { it.isNotEmpty() }?.let { data.addAll(it) }
        if (!silent) {
            notifyDataSetChanged()
        }
    }

    /**
     * 在指定位置添加数据项
     */
    fun addItemAt(position: Int, item: T) {
        // Positions past the end are clamped so the item is appended, e.g. size 3 and position 7
        // inserts at 3; negative positions are not clamped.
        val safePos = if (position > data.size) data.size else position
        data.add(safePos, item)
        notifyItemInserted(safePos + getHeaderCount())
        notifyItemChanged(safePos + getHeaderCount())
    }

    /**
     * 添加单个数据项
     */
    fun addItem(item: T) {
        data.add(item)
        // The new last element has data index size - 1, which is shifted by the header to its
        // adapter position.
        notifyItemInserted(data.size - 1 + getHeaderCount())
    }


    /**
     * 移除指定数据项
     * @param item 要移除的数据项
     * @return 被移除项的位置，未找到返回-1
     */
    fun removeItem(item: T): Int {
        // indexOf compares with equals, so only the first equal item is removed.
        val position = data.indexOf(item)
        if (position != -1) {
            removeItemAt(position)
        }
        return position
    }

    /**
     * 根据位置移除数据项
     * @param position 要移除的位置
     * @return 被移除的数据，位置无效返回null
     */
    fun removeItemAt(position: Int): T? {
        // Positions at or past the end return null without touching the list.
        if (position >= data.size) return null
        return data.removeAt(position).apply {
            // apply keeps the removed element as the return value while notifying at its adapter
            // position.
            notifyItemRemoved(position + getHeaderCount())
        }
    }

    /**
     * 批量添加数据并触发通知
     */
    fun appendData(newData: Collection<T>?) {
        newData?.let { collection ->
            if (collection.isEmpty()) return
            // The start is taken before addAll, e.g. with a header and 4 items, appending 2
            // notifies inserts at 5 and 6.
            val startPos = data.size + getHeaderCount()
            if (data.addAll(collection)) {
                notifyItemRangeInserted(startPos, collection.size)
            }
        }
    }

    /**
     * 在列表开头批量添加数据并触发通知
     */
    fun prependData(newData: Collection<T>?) {

        newData?.let { collection ->
            if (collection.isEmpty()) return

            if (data.addAll(0, collection)) {
                // Prepended items take adapter positions right after the header, i.e. from 1 when
                // a header exists and from 0 otherwise.
                notifyItemRangeInserted(getHeaderCount(), collection.size)
            }
        }
    }

    /**
     * 添加底部View
     * @param view 要添加的底部View
     * @param position 添加位置，-1表示添加到最后
     */
    fun addFootView(view: View, position: Int = -1): Int {
        // 延迟初始化底部布局
        if (!::mFooterLayout.isInitialized) {
            // Vertical and full width, so stacked footer views span the list and wrap their
            // height.
            mFooterLayout = LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        val childCount = mFooterLayout.childCount
        // Out-of-range positions, including the default -1, append to the end of the layout.
        val index = if (position < 0 || position > childCount) childCount else position

        mFooterLayout.addView(view, index)

        // 首次添加时通知插入底部项
        if (mFooterLayout.childCount == 1) {
            // Only the first view creates the footer row, at header count plus data size, e.g. 1 +
            // 5 = 6. Later views only grow the existing layout.
            notifyItemInserted(getDataCountWithHeader())
        }

        return index
    }

    /**
     * 移除底部View
     * @param header 要移除的View
     */
    fun removeFooterView(header: View) {
        if (!hasFooter()) return

        mFooterLayout.removeView(header)

        // 底部布局为空时通知移除
        if (mFooterLayout.childCount == 0) {
            // Once the last footer view is gone, hasFooter() turns false and the row at header
            // count plus data size is reported as removed.
            notifyItemRemoved(getDataCountWithHeader())
        }
    }


    /**
     * 添加顶部View
     * @param view 要添加的顶部View
     * @param position 添加位置，-1表示添加到最后
     */
    fun addHeadView(view: View, position: Int = -1): Int {
        // 延迟初始化头部布局
        if (!::mHeaderLayout.isInitialized) {
            // Built the same way as the footer layout, from the first header view's context.
            mHeaderLayout = LinearLayout(view.context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }

        val childCount = mHeaderLayout.childCount
        val index = if (position < 0 || position > childCount) childCount else position

        mHeaderLayout.addView(view, index)

        // 首次添加时通知插入头部项
        if (mHeaderLayout.childCount == 1) {
            // The new header row takes position 0 and pushes every data row down by one.
            notifyItemInserted(headerPosition)
        }

        return index
    }

    /**
     * 更新指定位置的数据项
     */
    fun setItem(position: Int, item: T) {
        // Positions at or past the end are ignored.
        if (position >= data.size) return
        data[position] = item
        notifyItemChanged(position + getHeaderCount())
    }

    /**
     * 更新视图项
     */
    fun updateItemView(position: Int, item: Any? = null) {
        if (position >= data.size + getHeaderCount()) return

        // Without a payload the whole row rebinds. With a payload, onBindViewHolder passes it on
        // to bindItemPayloads.
        if (item == null) {
            notifyItemChanged(position + getHeaderCount())
            return
        }

        notifyItemChanged(position + getHeaderCount(), item)
    }

    /**
     * 清空数据
     */
    fun clearData() {
        data.clear()
        notifyDataSetChanged()
    }

    /**
     * 获取数据项总数
     */
    override fun getItemCount(): Int {
        // Header and footer each add at most one row, e.g. header + 5 items + footer = 7.
        return getHeaderCount() + getDataCount() + getFooterCount()
    }


    /**
     * 获取头部view数量
     */
    fun getHeaderCount(): Int {
        // The header layout counts as one row however many views it holds.
        return if (hasHeader()) 1 else 0
    }

    /**
     * 获取头部子View数量
     */
    fun getHeaderChildCount(): Int {
        return if (hasHeader()) mHeaderLayout.childCount else 0
    }

    /**
     * 判断是否存在底部view
     */
    fun hasFooter(): Boolean {
        return ::mFooterLayout.isInitialized && mFooterLayout.childCount > 0
    }

    /**
     * 获取底部view数量
     */
    fun getFooterCount(): Int {
        return if (hasFooter()) 1 else 0
    }

    /**
     * 获取头部与数据项的数量(不包括footer)
     */
    fun getDataCountWithHeader(): Int {
        // Uses data.size, and the result is also the footer row's adapter position.
        return getHeaderCount() + data.size
    }

    /**
     * 获取Item的view类型
     * 首先看position的位置，头部view的位置，尾部view的位置，然后在判断列表内容
     */
    override fun getItemViewType(position: Int): Int {
        // Header and footer are checked before data. Data rows are mapped back to data indexes by
        // subtracting one when a header exists.
        return when {
            //头部
            hasHeader() && position == headerPosition -> HEADER_VIEW

            //底部
            hasFooter() && position == getDataCountWithHeader() -> FOOTER_VIEW

            //列表内容
            else -> getDataItemViewType(if (hasHeader()) position - 1 else position)
        }
    }

    /**
     * 根据视图类型创建ViewHolder
     * @param parent 父视图
     * @param viewType 视图类型
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SimpleViewHolder {
        // Header and footer holders wrap the shared layouts. Each layout is first detached from
        // any earlier parent, since a view can have only one parent.
        return when (viewType) {
            //头部view
            HEADER_VIEW -> {
                (mHeaderLayout.parent as? ViewGroup)?.removeView(mHeaderLayout)
                SimpleViewHolder(mHeaderLayout)
            }

            //底部view
            FOOTER_VIEW -> {
                (mFooterLayout.parent as? ViewGroup)?.removeView(mFooterLayout)
                SimpleViewHolder(mFooterLayout)
            }

            //列表内容
            else -> {
                // 创建数据项的绑定实例
                val layoutInflater = LayoutInflater.from(parent.context)
                // Click handling is attached once here at creation, not on every bind.
                createBaseViewHolder(layoutInflater, parent, viewType).apply {
                    setupClickListeners(this)
                }
            }
        }
    }

    /**
     * 为itemView设置防重复点击监听和长按监听
     */
    open fun setupClickListeners(holder: SimpleViewHolder) {

        val clickListener = itemClickListener

        // 设置常规点击监听器
        clickListener?.let { handler ->
            holder.itemView.setThrottledClick {
                // bindingAdapterPosition is NO_POSITION while the holder is being removed or not
                // yet laid out, and such clicks are dropped. The handler receives a data index.
                val pos =
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                        ?: return@setThrottledClick
                handler(holder.itemView, pos - getHeaderCount())
            }
        }

        // 设置长按监听器
        val longClickHandler = itemLongClickListener
        // This listener is set on every data holder. Its return value tells the view whether the
        // press was consumed, and the default handler returns false.
        holder.itemView.setOnLongClickListener {
            val pos = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                ?: return@setOnLongClickListener false


            longClickHandler(holder.itemView, pos - getHeaderCount())
        }

    }




    open fun createBaseViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): SimpleViewHolder {
        // The subclass binding is wrapped in a BindingViewHolder, which onBindViewHolder needs
        // before it binds any data.
        return BindingViewHolder(createBinding(layoutInflater, parent, viewType))
    }

    /**
     * 创建ViewBinding实例
     */
    protected abstract fun createBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): B

    /**
     * 绑定通用数据，子类必须实现此方法
     */
    protected abstract fun bindItem(holder: BindingViewHolder<B>, item: T?, position: Int)

    /**
     * 带有效负载的数据项绑定，子类可选择性重写
     */
    protected open fun bindItemPayloads(
        holder: BindingViewHolder<B>,
        item: T?,
        position: Int,
        payloads: MutableList<Any?>
    ) {
        // By default payloads are ignored and a full bind is done.
        bindItem(holder, item, position)
    }

    /**
     * 获取对应位置的item类型。
     * @param position 位置
     */
    protected open fun getDataItemViewType(position: Int): Int {
        // Defaults to RecyclerView's type 0 for every data row. An override must not return the
        // header or footer constants.
        return super.getItemViewType(position)
    }

    /**
     * 只有对应item类型的绑定方法
     */
    override fun onBindViewHolder(holder: SimpleViewHolder, position: Int) {

        val viewType = holder.itemViewType

        // 头部、底部不绑定数据
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && holder is BindingViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = holder as BindingViewHolder<B>

            // Converts to a data index. getItem yields null past the end, so bindItem may receive
            // a null item.
            val dataPosition = position - getHeaderCount()
            val item = getItem(dataPosition)

            bindItem(viewHolder, item, dataPosition)
        }
    }

    /**
     * 列表内容项按有无有效负载分别绑定，头部和底部不绑定
     */
    override fun onBindViewHolder(
        holder: SimpleViewHolder,
        position: Int,
        payloads: MutableList<Any?>
    ) {

        val viewType = holder.itemViewType

        // 头部、底部不绑定数据
        if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && holder is BindingViewHolder<*>) {
            @Suppress("UNCHECKED_CAST")
            val viewHolder = holder as BindingViewHolder<B>

            val dataPosition = position - getHeaderCount()
            val item = getItem(dataPosition)

            // An empty payload list means a full rebind, which is what RecyclerView sends when no
            // payload was given.
            if (payloads.isEmpty()) {
                bindItem(viewHolder, item, dataPosition)
            } else {
                bindItemPayloads(viewHolder, item, dataPosition, payloads)
            }
        }
    }

    /**
     * header 与 footer 的 view 类型
     */
    companion object {
        /**
         * Compared with viewType in getItemViewType, onCreateViewHolder and both bind methods, so
         * a data view type equal to either would be handled as a header or footer.
         */
        private const val HEADER_VIEW = 0x10000111
        private const val FOOTER_VIEW = 0x10000222
    }
}
