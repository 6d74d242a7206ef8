/*
 * Builds a horizontal pill with a trailing icon that slides a row of labelled actions open to its
 * left and shuts it again. populateItems fills contentLayout with one TextView and one divider per
 * ExpandItem and adds up an estimated expandedWidth. expand and collapse then animate
 * contentLayout's width between 0 and that sum, fade it, and rotate and dim the icon. Root and
 * icon clicks go to toggle, and isExpanded decides which animation runs. In click mode, set
 * through setClickMode, the row is hidden and those clicks go only to clickModeListener.
 */
package com.dalrarix.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import app.res.ColorRes

class ExpandAnimationV2View @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null
    ) : LinearLayout(context, attrs) {
    /**
     * When true, root and icon clicks are forwarded to clickModeListener, and expand, collapse and
     * toggle do nothing.
     */
    private var clickMode = false;
    // 动画相关
    private var animatorSet = AnimatorSet()
    /**
     * Tracks the target state, not the animation, so it flips as soon as an animation starts.
     */
    private var isExpanded = false
    /**
     * Open width in px for contentLayout, reset and recomputed by every populateItems call.
     */
    private var expandedWidth = 0
    // 标签数据
    var expandListener: ExpandViewListener? = null
    /**
     * This default is overwritten in init, because setExpandViewType assigns its own list before
     * populateItems runs.
     */
    private var items: List<ExpandItem> = listOf(
      ExpandItem(DrawableIds.icNewFolder, "新建文件夹"),
      ExpandItem(DrawableIds.icUpload, "上传")
    )
    private var expandViewType = 0

    // 容器布局
    private val contentLayout = LinearLayout(context)

    lateinit var mImageView:ImageView

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        background = ResourcesCompat.getDrawable(context.resources, DrawableIds.bgExpandV2, null)
        // The icon is added first, and contentLayout is later inserted at index 0 so the items sit
        // to its left.
        mImageView = ImageView(context)
        //设置大小
        addView(mImageView)
        mImageView.layoutParams = LayoutParams(dpToPx(26f),
            dpToPx(26f)
        )
        val layoutParams = mImageView.layoutParams as LayoutParams
        mImageView.layoutParams = layoutParams
        mImageView.setImageResource(DrawableIds.icExpandAdd)

        // 主布局设置
        setOnClickListener { it->
            onRootClick(it)
        }
        mImageView.setOnClickListener { it->
            onIconClick(it)
        }
        setExpandViewType(expandViewType)

    }

    /**
     * A click anywhere on the background acts like the icon: it either passes this view to
     * clickModeListener or opens and shuts the row.
     */
    fun onRootClick(view: View) {
        if(clickMode){
            //点击模式，直接回调是什么类型的
            clickModeListener?.onClick(this)
        }else{
            toggle()
        }
    }
    fun onIconClick(view: View) {
        if(clickMode){
            //点击模式，直接回调是什么类型的
            clickModeListener?.onClick(this)
        }else{ toggle() }
    }

  /**
   * Reports the chosen label, then clicks the icon so that onIconClick runs toggle and the row
   * collapses after a choice.
   */
  fun onItemClick(item: ExpandItem, view: View){
        expandListener?.onItemSelected(item.text)
        mImageView.performClick()
    }

    private fun collapse() {
        // The guard keeps repeated calls from replaying the animation and keeps the view static in
        // click mode.
        if (!isExpanded || clickMode) return
        isExpanded = false

        // 并行动画（旋转+透明度+宽度）
        val rotateAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", -45f, 0f)
        val iconAlphaAnimator = ObjectAnimator.ofFloat(mImageView, "alpha", 0.5f, 1f)
        // ObjectAnimator finds setExpandWidth through the property name expandWidth and calls it
        // on each frame, shrinking contentLayout to 0 px.
        val widthAnimator = ObjectAnimator.ofFloat(this, "expandWidth", expandedWidth.toFloat(), 0f)
        val contentAlphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 1f, 0f)
        // The running set is cancelled first so that two sets never drive the same properties at
        // once, and the new set always starts from fixed values.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(rotateAnimator, iconAlphaAnimator, widthAnimator, contentAlphaAnimator)
        animatorSet.start()

        // Listeners are notified as soon as the animation starts, not when it ends.
        expandListener?.onCollapse()
    }

    // dp转px单位转换工具方法
     fun dpToPx(dp: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 26 dp at density 1.5 gives 39
        // + 0.5 = 39.5, which becomes 39.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun expand() {
        if (isExpanded || clickMode) return
        isExpanded = true
        // 并行动画（旋转+透明度+宽度）
        val rotateAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", 0f, -45f)
        val iconAlphaAnimator = ObjectAnimator.ofFloat(mImageView, "alpha", 1f, 0.5f)
        val widthAnimator = ObjectAnimator.ofFloat(this, "expandWidth", 0f, expandedWidth.toFloat())
        val contentAlphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 0f, 1f)
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(rotateAnimator, iconAlphaAnimator, widthAnimator, contentAlphaAnimator)
        animatorSet.start()
        expandListener?.onExpand()
    }

    // 动态填充标签项
    @SuppressLint("SuspiciousIndentation")
    private fun populateItems() {
        if (items.isEmpty()) return
        // When the list is refilled, removing the view before re-adding it avoids adding a child
        // that already has a parent, which ViewGroup rejects.
        removeView(contentLayout)
        expandedWidth = 0
        contentLayout.removeAllViews() // 清空旧视图
        addView(contentLayout, 0)
         // Zero width keeps the row hidden until setExpandWidth widens it during expand.
         contentLayout.layoutParams =  LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val contentLayoutParams = contentLayout.layoutParams as LayoutParams
        contentLayout.gravity = Gravity.CENTER_VERTICAL
            // 添加新标签项
        items.forEachIndexed { index, item ->
            // 标签容器
            val textView = TextView(context).apply {

                gravity = Gravity.CENTER_VERTICAL
                textSize = 16f
                setTextColor(AndroidUtils.getColor2(ColorRes.expandItemTextV2))
                text = item.text
                maxLines = 1
                // setCompoundDrawables draws with the drawable's own bounds, so a 15 dp square is
                // set first.
                val drawable = ResourcesCompat.getDrawable(context.resources, item.icon, null);
                drawable?.setBounds(0, 0, dpToPx(15F), dpToPx(15F));
                setCompoundDrawables(drawable, null, null, null); //画左边
                compoundDrawablePadding = dpToPx(6f);

                // 文本
                contentLayout.addView(this)
                setOnClickListener{
                    onItemClick(item, it)
                }
                // 文本间距
                 layoutParams =  (layoutParams as LayoutParams).apply {
                    val col1Size = 23f;
                   // The cast above works only after addView, which gives the child LinearLayout
                   // params. The first item gets a 23 dp left margin and every other item 16 dp.
                   setMargins(if(index == 0) dpToPx(col1Size) else dpToPx(16f),0, dpToPx(16f),0)
                }
            }
            // A 1 dp by 20 dp divider follows each item, including the last.
            val vectorLine = View(context)
            vectorLine.setBackgroundColor(Color.parseColor("#fafafa"))
            vectorLine.layoutParams = LayoutParams(dpToPx(1f), dpToPx(20f))
            contentLayout.addView(vectorLine)
            // 计算单项宽度 = 文字 + margin + padding + 分割线宽度

                expandedWidth += (textView.textSize * item.text.length).toInt() + dpToPx(52f)
        }
        // Adds the icon's 26 dp to the per-item estimates. Each estimate is one text size per
        // character plus 52 dp. With density and font scale 2, 上传 gives 32×2+104=168, 新建文件夹 gives
        // 32×5+104=264, and the total is 168+264+52=484 px.
        expandedWidth += dpToPx(26f)
        // 初始状态关闭
        contentLayout.alpha = 0f
    }

    /**
     * Picks the animation from isExpanded. In click mode it returns before either one runs.
     */
    fun toggle() {
        if (clickMode) return
        if (isExpanded) collapse() else expand()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

      setMeasuredDimension(measuredWidth, measuredHeight)
    }

    // 数据类
    data class ExpandItem(val icon: Int, val text: String)
    // 事件接口
    interface ExpandViewListener {
        fun onExpand()
        fun onCollapse()
        fun onItemSelected(item: String)
    }
    fun setOnExpandViewClickListener(lis: ExpandViewListener) {
        expandListener = lis
    }

    /**
     * In click mode this listener receives this whole view, not the tapped child.
     */
    var clickModeListener: OnClickListener? = null;
    fun setOnClickModeListener(lis: OnClickListener?) {
        clickModeListener = lis
    }

    /**
     * Collapses while clickMode is still false, because collapse returns early once click mode is
     * on. It then snaps the icon back and hides or shows the row.
     */
    fun setClickMode(click: Boolean) {
        if(click && isExpanded){
            collapse()
        }
        clickMode = click;
        if(clickMode){
            contentLayout.visibility = GONE
            mImageView.rotation = 0f
            mImageView.alpha = 1f
        }else{
            contentLayout.visibility = VISIBLE
        }
    }
    /**
     * Sets the item list and rebuilds the row. init fills the row the same way.
     */
    fun setExpandViewType(type: Int) {
        items = listOf(
            ExpandItem(DrawableIds.icUpload, "上传"),
            ExpandItem(DrawableIds.icNewFolder, "新建文件夹")
        )

        populateItems()
    }

    /**
     * The width animator calls this on every frame. Writing the params back triggers a new layout,
     * so the row visibly grows or shrinks.
     */
    fun setExpandWidth(width:Float){
        val layoutParams = contentLayout.layoutParams
        layoutParams.width = width.toInt()
        contentLayout.layoutParams = layoutParams
    }
}
