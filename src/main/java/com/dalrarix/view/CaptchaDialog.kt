/*
 * Shows a full-screen slider puzzle that fetches a captcha, lets the user drag a block along a
 * track, then submits the drag distance for a check and a final verification. loadCaptcha runs
 * from onCreate and from the refresh button; a good response draws both images, unlocks dragging
 * and resets to INIT. Touch down, move and up drive moveBlock and the timing fields, and lifting
 * the finger locks the slider and calls verifySlide, whose success leads on to verifyCaptcha.
 * Network results arrive through observers bound to the context, which must be a FragmentActivity.
 */
package com.dalrarix.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity

import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.ManMachineVerificationBinding
import com.dalrarix.main.viewmodel.MainViewModel
import com.dalrarix.network.model.CaptchaGetResultRepData
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.view.CaptchaDialogLauncher.FunctionObserver
import com.dalrarix.login.widgets.modal.manmachineverification.SliderState as CaptchaState

import app.res.DimenRes
import app.resources.Icons

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class CaptchaDialog(
    mContent: Context,
    private val sceneId: String?,
    private val onSuccess: () -> Unit
) : Dialog(mContent) {
    private val context = mContent
    private var binding: ManMachineVerificationBinding
    /**
     * Made once per dialog, so every captchaGet from it, refreshes included, sends the same id.
     */
    private val sliderId = generateSliderId()
    /**
     * Set when the finger lifts and cleared only after a captcha loads successfully; touches in
     * between are ignored.
     */
    private var isLocked = false
    /**
     * Uses rawX (screen x) because the handle itself moves, which would shift any view-relative x.
     */
    private var touchStartX = 0f
    /**
     * Delta from the touch start, clamped to 0..maxOffset. verifySlide sends this value, which
     * matches the shown block position.
     */
    var dragOffset = 0f // 用于保存拖动的偏移量
    var dragStartTime = 0L // 用于记录拖动开始时间
    var dragEndTime = 0L

    // 用于计算时间差
    val elapsedTime: Long
        get() = dragEndTime - dragStartTime

    private val viewModel by lazy {
        MainViewModel()
    }
    //最大拖动距离(控件宽度-滑块宽度)
    private val maxOffset: Float =
        getContext().resources.getDimension(DimenRes.slider_track_width) - getContext().resources.getDimension(
            DimenRes.slider_block_width
        )

    //验证码组件数据
    private var captchaData: CaptchaGetResultRepData? = null

    private var state: CaptchaState = CaptchaState.INIT

    /**
     * Only wires listeners; the inflated view is attached to the window later, in onCreate.
     */
    init {
        binding = ManMachineVerificationBinding.inflate(LayoutInflater.from(mContent))
        binding.imgMoveBlock.setOnTouchListener { v, event -> onTouch(v, event) }
        binding.btnClose.setThrottledClick {
            dismiss()
        }
        binding.btnRefresh.setThrottledClick {
            loadCaptcha()
        }
    }

    /**
     * Consumes down, move and up so the handle keeps receiving the gesture; every other action
     * returns false.
     */
    private fun onTouch(v: View?, event: MotionEvent): Boolean {
        return when (event.action) {
            //手指按下
            MotionEvent.ACTION_DOWN -> {
                onTouchDown(event)
                true
            }
            //手指抬起
            MotionEvent.ACTION_UP -> {
                onTouchUp()
                true
            }
            //手指移动
            MotionEvent.ACTION_MOVE -> {
                onTouchMove(event)
                true
            }
            MotionEvent.ACTION_CANCEL -> {
                false
            }
            else -> false
        }
    }

    /**
     * Fills 36 random hex digits, then forces the UUID version-4 layout: '4' at index 14, dashes
     * at 8, 13, 18 and 23, and index 19 limited to 8, 9, a or b.
     */
    private fun generateSliderId(): String {
        val hexChars = "0123456789abcdef"
        val chars = CharArray(36)
        for (i in 0 until 36) {
            chars[i] = hexChars[Random.nextInt(16)]
        }
        // UUID v4 格式：版本位与变体位
        chars[14] = '4'
        // Keeps the low two bits of the digit's char code and sets bit 3; for example 'c' (code
        // 99) gives 3 or 8 = 11, so 'b'.
        chars[19] = hexChars[(chars[19].code and 0x3) or 0x8]
        chars[8] = '-'
        chars[13] = '-'
        chars[18] = '-'
        chars[23] = '-'
        return "slider-" + chars.joinToString("")
    }

    //当前弹窗状态
    @SuppressLint("SetTextI18n")
    fun renderState(newState: CaptchaState) {
        // Works only from its argument: INIT shows the hint, START hides it, ERROR and SUCCESS
        // leave its visibility as it was; the chosen color then goes to the track border and the
        // handle fill.
        var color = Color.parseColor("#FFFFFF") // 设置默认颜色值
        when (newState) {
            CaptchaState.INIT -> {
                binding.tvDes.visibility = View.VISIBLE
                binding.tvState.text = ""
                binding.tvState.setBackgroundColor(Color.TRANSPARENT)
                color = Color.parseColor("#FFFFFF")
                binding.imgMoveBlock.setImageResource(DrawableIds.ic_slider_block)
            }

            CaptchaState.START -> {
                binding.tvDes.visibility = View.GONE
                binding.tvState.text = ""
                binding.tvState.setBackgroundColor(Color.TRANSPARENT)
                color = Color.parseColor("#1f7ab4")
                binding.imgMoveBlock.setImageResource(DrawableIds.ic_slider_block)
            }

            CaptchaState.ERROR -> {
                binding.tvState.text = "验证失败"
                binding.tvState.setBackgroundColor(Color.parseColor("#80E15253"))
                color = Color.parseColor("#e15253")
                binding.imgMoveBlock.setImageResource(Icons.ic_slider_error)
            }

            CaptchaState.SUCCESS -> {
                // elapsedTime is read here, so markEndTime must run first; 1234 ms shows as 1.23s.
                binding.tvState.text = "${String.format("%.2f", elapsedTime / 1000.0)}s验证成功"
                binding.tvState.setBackgroundColor(Color.parseColor("#804FB462"))
                color = Color.parseColor("#4fb462")
                binding.imgMoveBlock.setImageResource(DrawableIds.ic_slider_success)
            }
        }
        // 更新滑块进度条颜色
        applyTrackColor(color)
        // 更新滑块颜色
        applyBlockColor(color)
    }

    // 记录验证结束时间
    fun markEndTime() {
        dragEndTime = System.currentTimeMillis()
    }

    // 记录拖动开始时间
    fun markStartTime() {
        dragStartTime = System.currentTimeMillis()
    }

    /**
     * constantState.newDrawable().mutate() gives a private copy, so recoloring does not touch
     * other drawables from the same resource; the fill stays fixed and only the 4-pixel border
     * takes the state color.
     */
    fun applyTrackColor(color: Int) {
        val trackDrawable = ResourcesCompat.getDrawable(
            context.resources,
            DrawableIds.bg_slider_shape,
            null
        )!!
        // The cast throws unless the resource is a GradientDrawable with a constant state.
        val gradientTrack = trackDrawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        gradientTrack.setColor(Color.parseColor("#1F7AB41A")) // 设置填充色
        gradientTrack.setStroke(4, color) // 设置边框颜色
        binding.vProgress.background = gradientTrack
    }

    /**
     * Same copy step as applyTrackColor, but the whole handle background takes the state color.
     */
    fun applyBlockColor(color: Int) {
        val blockDrawable = ResourcesCompat.getDrawable(
            context.resources,
            DrawableIds.bg_slider_shape,
            null
        )!!
        val gradientBlock = blockDrawable.constantState?.newDrawable()?.mutate() as GradientDrawable
        gradientBlock.setColor(color)
        binding.imgMoveBlock.background = gradientBlock
    }

    // 更新状态的封装方法
    fun updateState(newState: CaptchaState) {
        renderState(newState) // 根据新状态更新 UI
        state = newState // 设置状态
    }

    //按下
    fun onTouchDown(event: MotionEvent) {
        // A new start time is taken on every accepted press.
        if (isLocked) return
        touchStartX = event.rawX
        // 使用 updateState 方法
        updateState(CaptchaState.START)
        // 开始时间标记
        markStartTime()
    }

    //移动
    fun onTouchMove(event: MotionEvent) {
        if (isLocked) return
        // The delta is used as the absolute block x, which tracks the finger because each load
        // puts the block back at 0 and no press is accepted before that.
        val deltaX = event.rawX - touchStartX
        moveBlock(deltaX)
    }

    //抬起
    fun onTouchUp() {
        if (isLocked) return
        isLocked = true
        verifySlide()
    }

    //更新滑块位置
    fun moveBlock(offset: Float) {
        // With maxOffset 250, -20 becomes 0 and 400 becomes 250; the handle, the puzzle piece and
        // the progress bar all follow this one value.
        val clampedOffset = min(max(offset, 0f), maxOffset)
        dragOffset = clampedOffset // 保存拖动的偏移量
        binding.imgMoveBlock.x = clampedOffset
        binding.imgBlock.x = clampedOffset
        // 更新进度条宽度
        val layoutParams = binding.vProgress.layoutParams
        layoutParams.width = clampedOffset.toInt()
        binding.vProgress.layoutParams = layoutParams
    }

    //验证滑动位置区间
    fun verifySlide() {
        // Does nothing if no captcha has been loaded yet.
        captchaData?.let { captchaData ->
            // 将偏移量换算到 310 宽度的坐标
            val moveDistancePlainText = """{"x":${dragOffset * 310 / trackWidth},"y":5.0}"""
            // A blank secretKey sends the JSON as is; otherwise it is encrypted and the Base64
            // line breaks are removed.
            val moveDistance = if (captchaData.secretKey.isBlank()) {
                moveDistancePlainText
            } else {
                encryptAes(moveDistancePlainText, captchaData.secretKey).replace("\n", "")
            }
            viewModel.captchaCheck(CaptchaCheckParams("blockPuzzle", moveDistance, captchaData.token))
                .observe((context as FragmentActivity), FunctionObserver {
                    it?.let { it1 ->
                        if (it1.repCode == "0000") {
                            //成功
                            markEndTime()
                            updateState(CaptchaState.SUCCESS)
                            //请求验证码验证
                            val checkData =
                                captchaData.token + "---" + moveDistancePlainText
                            // The verification string joins the token, "---" and the unencrypted
                            // JSON, then applies the same optional encryption to the whole.
                            val captchaVerificationStr =
                                if (captchaData.secretKey.isBlank()) {
                                    checkData
                                } else {
                                    encryptAes(checkData, captchaData.secretKey).replace("\n", "")
                                }
                            verifyCaptcha(captchaVerificationStr)
                        } else {
                            // A failed check shows ERROR and fetches a new puzzle; if that load
                            // succeeds it resets to INIT and unlocks the slider.
                            updateState(CaptchaState.ERROR)
                            loadCaptcha()
                        }
                    }
                })
        }
    }

    /**
     * The key is the UTF-8 bytes of secretKey, so it must be 16, 24 or 32 bytes or init throws;
     * Base64.DEFAULT wraps long output with newlines, which is why callers strip them.
     */
    fun encryptAes(strToEncrypt: String, secretKey: String): String {
        val key = secretKey.toByteArray(Charsets.UTF_8)
        val keySpec = SecretKeySpec(key, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        return Base64.encodeToString(
            cipher.doFinal(strToEncrypt.toByteArray(Charsets.UTF_8)),
            Base64.DEFAULT
        )
    }
    //加载验证码
    fun loadCaptcha() {
        // Sends the fixed sliderId and the current time; when repCode is "0000" both images are
        // drawn, then the slider is unlocked, moved to 0 and set to INIT.
        viewModel.captchaGet(CaptchaGetParams("blockPuzzle", sliderId, System.currentTimeMillis()))
            .observe((context as FragmentActivity), FunctionObserver {
                it?.let { it1 ->
                    if (it1.repCode == "0000") {
                        captchaData = it1.repData
                        ImageUtil.showBase64Image(
                            captchaData!!.originalImageBase64,
                            binding.imgBg
                        )
                        ImageUtil.showBase64Image(
                            captchaData!!.jigsawImageBase64,
                            binding.imgBlock
                        )
                        isLocked = false
                        moveBlock(0F)
                        updateState(CaptchaState.INIT)
                    } else {
                        // Only the ERROR look is shown here; captchaData and the lock are left as
                        // they were.
                        updateState(CaptchaState.ERROR)
                    }
                }
            })
    }

    //请求滑动验证结果
    fun verifyCaptcha(token: String) {
        // Both outcomes close the dialog; onSuccess runs only when errCode is 0, before dismiss.
        viewModel.captchaVerify(CaptchaVerifyParams(token, 3, null, sceneId, true))
            .observe((context as FragmentActivity), FunctionObserver {
                it?.let { it1 ->
                    if (it1.errCode == 0) {
                        //成功
                        updateState(CaptchaState.SUCCESS)
                        onSuccess.invoke()
                        dismiss()
                    } else {
                        updateState(CaptchaState.ERROR)
                        dismiss()
                    }
                }
            })
    }

    private val trackWidth: Float
        get() = getContext().resources.getDimension(DimenRes.slider_track_width)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // 隐藏标题
        setContentView(binding.root)
        // 让弹窗填充整个屏幕
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT // 设置为横向填充屏幕
        params?.height = WindowManager.LayoutParams.MATCH_PARENT // 设置为纵向填充屏幕
        window?.attributes = params
        // 设置背景颜色，包括透明度
        val colorDrawable = ColorDrawable(Color.parseColor("#80000000"))
        window?.setBackgroundDrawable(colorDrawable)
        // The first fetch happens here, when the dialog is created on show, not in the
        // constructor.
        loadCaptcha()
    }

}
