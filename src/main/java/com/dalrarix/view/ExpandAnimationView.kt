/*
 * Shows a horizontal pill with a 38 dp trailing icon that animates a row of labelled actions open
 * to its left and back shut. populateItems builds a TextView and a divider per ExpandItem into
 * contentLayout and sums an estimated expandedWidth. expand and collapse animate contentLayout's
 * width between 0 and that sum, fade it, and rotate and dim the icon. Root clicks are routed
 * through the icon's click handler, so every tap ends in toggle. onMeasure pins the height at 49
 * dp.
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

class ExpandAnimationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // 动画相关
    private var animatorSet = AnimatorSet()
    /**
     * Tracks the target state and flips as soon as an animation starts, so a second tap
     * mid-animation reverses it.
     */
    private var isExpanded = false
    /**
     * Open width in px, recomputed from scratch by populateItems.
     */
    private var expandedWidth = 0

    // 标签数据
    var expandListener: ExpandViewListener? = null
    /**
     * Replaced in init, because setExpandViewType assigns a new list before anything is drawn.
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
        background = ResourcesCompat.getDrawable(context.resources, DrawableIds.bgExpand, null)
        // The icon is added before contentLayout, which is inserted at index 0 so the labels
        // appear to its left.
        mImageView = ImageView(context)
        //设置大小
        addView(mImageView)
        mImageView.layoutParams = LayoutParams(dpToPx(38f),
            dpToPx(38f)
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

    fun onRootClick(view: View) {
        // Reuses the icon's click handler, so a tap on the background toggles exactly as a tap on
        // the icon does.
        mImageView.performClick()
    }
    fun onIconClick(view: View) {
       toggle()
    }

  /**
   * After reporting the label, the icon click runs toggle and closes the row.
   */
  fun onItemClick(item: ExpandItem, view: View){
        expandListener?.onItemSelected(item.text)
        mImageView.performClick()
    }

    private fun collapse() {
        // Guarding on isExpanded keeps repeated calls from restarting the animation.
        if (!isExpanded) return
        isExpanded = false

        // 并行动画（旋转+透明度+宽度）
        val rotateAnimator = ObjectAnimator.ofFloat(mImageView, "rotation", -45f, 0f)
        val iconAlphaAnimator = ObjectAnimator.ofFloat(mImageView, "alpha", 0.5f, 1f)
        // The name expandWidth makes ObjectAnimator call setExpandWidth with each frame's value.
        val widthAnimator = ObjectAnimator.ofFloat(this, "expandWidth", expandedWidth.toFloat(), 0f)
        val contentAlphaAnimator = ObjectAnimator.ofFloat(contentLayout, "alpha", 1f, 0f)
        // Cancelling first keeps the old and new sets from fighting over the same properties.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(rotateAnimator, iconAlphaAnimator, widthAnimator, contentAlphaAnimator)
        animatorSet.start()

        // Called right after start, before the row has finished closing.
        expandListener?.onCollapse()
    }

    // dp转px单位转换工具方法
     fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel: 38 dp at density 2.625 gives 99.75 + 0.5 = 100.25, which
        // becomes 100.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    private fun expand() {
        if (isExpanded) return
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
        // Detaching first lets the same contentLayout be re-added on every refill without a parent
        // conflict.
        removeView(contentLayout)
        expandedWidth = 0
        contentLayout.removeAllViews() // 清空旧视图
        addView(contentLayout, 0)
         // Starts at zero width, so the row stays hidden until expand animates it open.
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
                setTextColor(AndroidUtils.getColor2(ColorRes.expandItemText))
                text = item.text
                maxLines = 1
                // The bounds must be set because setCompoundDrawables uses them as given.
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
                   // The params exist only after addView. The first label is inset 23 dp and the
                   // others 16 dp, each with 16 dp on the right.
                   setMargins(if(index == 0) dpToPx(col1Size) else dpToPx(16f),0, dpToPx(16f),0)
                }
            }
            // A thin divider is appended after every label, including the last.
            val vectorLine = View(context)
            vectorLine.setBackgroundColor(Color.parseColor("#fafafa"))
            vectorLine.layoutParams = LayoutParams(dpToPx(1f), dpToPx(20f))
            contentLayout.addView(vectorLine)
            // 计算单项宽度 = 文字 + margin + padding + 分割线宽度

                expandedWidth += (textView.textSize * item.text.length).toInt() + dpToPx(52f)
        }
        // Adds the icon's 26 dp to the per-item estimates, each one text size per character plus
        // 52 dp. At density and font scale 3, 上传 gives 48×2+156=252, 新建文件夹 gives 48×5+156=396, and
        // the total is 252+396+78=726 px.
        expandedWidth += dpToPx(26f)
        // 初始状态关闭
        contentLayout.alpha = 0f
    }

    /**
     * The only entry point for opening and closing, reached through icon, root and item clicks.
     */
    fun toggle() {
        if (isExpanded) collapse() else expand()
    }

    // 高度固定为 49dp
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width stays what LinearLayout computed from the icon and the animated row.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = dpToPx(49f)
      setMeasuredDimension(width, height)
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
     * Assigns the list and rebuilds the row. init also fills the row through this call.
     */
    fun setExpandViewType(type: Int) {
        items = listOf(
            ExpandItem(DrawableIds.icUpload, "上传"),
            ExpandItem(DrawableIds.icNewFolder, "新建文件夹")
        )

        populateItems()
    }

    /**
     * Invoked per animation frame. Reassigning the params triggers a new layout at the new width.
     */
    fun setExpandWidth(width:Float){
        val layoutParams = contentLayout.layoutParams
        layoutParams.width = width.toInt()
        contentLayout.layoutParams = layoutParams
    }
}
