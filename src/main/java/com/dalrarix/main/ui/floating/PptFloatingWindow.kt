/*
 * Places a fixed-size overlay that docks on the left or right edge. When expanded it shows fully;
 * when collapsed only a snapThreshold-wide strip stays visible. The init block measures the real
 * display and derives x from the stored dock side and expand flag. It restores or centres y and
 * picks an overlay type by SDK level. onYChanged recomputes x, clamps and saves y, then reapplies
 * the layout. AppPreferences holds the shared placement state and is re-read on every calculation.
 */
package com.dalrarix.main.ui.floating

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowManager
import app.lifecycle.ScreenUtils
import app.res.ColorRes
import com.dalrarix.common.utils.AppPreferences
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.common.viewmodel.PptViewModel
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.ext.dp
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.main.databinding.LayoutPptFloatingWindowBinding
import shape.ShapeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class PptFloatingWindow(private val context: Context) {

   /**
    * Fetched from the app-wide view model store, keyed by PptUtils.selectedArea.
    */
   private val viewModel = AppGlobals.activityViewModelStore.get(PptUtils.selectedArea, PptViewModel::class.java)

   private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

   private  var binding : LayoutPptFloatingWindowBinding? = null

   private var screenWidth = 0
   private var screenHeight = 0

   /**
    * The window is 68dp wide and 88dp tall, so snapThreshold is 17dp.
    */
   private val windowWidth = 68.dp()
   private val windowHeight = 88.dp()

   private val snapThreshold = windowWidth / 4   // 吸附阈值（窗口宽度的四分之一）

   private val edgeMargin = 4.dp()   // 到边缘的距离

   // 当前方向下的屏幕高度
   private val longSide get() = if (isLandscape) screenWidth  else screenHeight
   // 当前方向下的屏幕宽度
   private val shortSide get() = if (isLandscape) screenHeight else screenWidth

   private val isExpanded get() = AppPreferences.isPptWindowExpand

   private val isDockedLeft get() = AppPreferences.isPptWindowLeft

   private val snapIndex = 4

   /**
    * The backgrounds are created lazily, so the colour and corner shape are built on first use.
    */
   private val mainBackgroundStart by lazy { ShapeUtils.cornerShape(AndroidUtils.getColor2(ColorRes.primary), 0, edgeMargin, edgeMargin, 0) }

   private val mainBackgroundEnd by lazy { ShapeUtils.cornerShape(AndroidUtils.getColor2(ColorRes.primary), edgeMargin, 0, 0, edgeMargin) }

   private val grayBackgroundStart by lazy { ShapeUtils.cornerShape(Color.parseColor("#CCCCCC"), 0, edgeMargin, edgeMargin, 0) }

   private val grayBackgroundEnd by lazy { ShapeUtils.cornerShape(Color.parseColor("#CCCCCC"), edgeMargin, 0, 0, edgeMargin) }

   private val isLandscape get() = AppGlobals.appContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

   private val layoutParams: WindowManager.LayoutParams

   private val onYChanged : (Int) -> Unit

   /**
    * With SupervisorJob, one failed child coroutine does not cancel the others in the scope, which
    * runs on the main thread.
    */
   private val job = SupervisorJob()

   private val scope = CoroutineScope(Dispatchers.Main + job)

   init {
      // Real metrics include the system bars, so the sizes are the full display in the orientation
      // at construction time.
      DisplayMetrics().also { outMetrics ->
         windowManager.defaultDisplay.getRealMetrics(outMetrics)
         screenWidth = outMetrics.widthPixels
         screenHeight = outMetrics.heightPixels
      }
      // x when docked left: 0 if expanded, or 17dp-68dp = -51dp if collapsed, leaving 17dp on
      // screen. When docked right it is shortSide-68dp if expanded or shortSide-17dp if collapsed.
      layoutParams =  WindowManager.LayoutParams().apply {
         width = windowWidth
         height = windowHeight
         gravity = android.view.Gravity.TOP or android.view.Gravity.START
         // 根据停靠的一侧和展开状态计算横坐标
         x = if (isDockedLeft) if (isExpanded) 0 else (snapThreshold-windowWidth) else shortSide - if (!isExpanded) snapThreshold else windowWidth
         // 初始出现在屏幕垂直居中
         if (AppPreferences.pptWindowYPos == -1) {
            // -1 marks a position that was never stored. The window is then centred: (longSide -
            // 88dp) / 2 is saved and used.
            AppPreferences.setPptWindowYPos((longSide - windowHeight) / 2)
         }
         y = AppPreferences.pptWindowYPos
         // From Android O, overlays must use TYPE_APPLICATION_OVERLAY, and both types need the
         // draw-over-other-apps permission.
         type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
         } else {
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
         }
         format = PixelFormat.TRANSLUCENT
         // NOT_FOCUSABLE leaves key input with the app beneath. LAYOUT_NO_LIMITS allows the
         // negative x used when collapsed on the left.
         flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
      }
      // The argument is ignored; y comes from layoutParams. It is clamped between the status bar
      // height and longSide - 88dp, then saved. The view update only runs once binding is set.
      onYChanged = { it ->
         val i = if (isDockedLeft) if (isExpanded) 0 else (snapThreshold-windowWidth) else shortSide - if (isExpanded) windowWidth else snapThreshold
         layoutParams.x = i
         layoutParams.y = layoutParams.y.coerceIn(ScreenUtils.getStatusBarHeight(), longSide - windowHeight)
         AppPreferences.setPptWindowYPos(layoutParams.y)
         binding?.root?.let { root ->
            root.hide()
            // The root stays hidden for 100 ms, then the new layout is applied and the view is
            // shown again.
            root.postDelayed({
               windowManager.updateViewLayout(root, layoutParams)
               root.show()
            }, 100L)
         }
      }
   }

}
