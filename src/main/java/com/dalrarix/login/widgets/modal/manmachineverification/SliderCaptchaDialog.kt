/*
 * Shows a full-screen slider puzzle captcha and runs its whole round trip through the
 * LoginViewModel. onCreate loads a puzzle with captchaGet. Touches on the block move both block
 * images and the progress bar, and releasing the block sends the scaled x position to
 * captchaCheck. A passing check sends the token plus the point to captchaVerify, whose success
 * fires onSuccess and dismisses the dialog, while a failing check loads a new puzzle. When the
 * server supplies a secretKey, both payloads are AES-encrypted and Base64-encoded, and the
 * dragFinished flag and the stored captchaData tie these steps together.
 */
package com.dalrarix.login.widgets.modal.manmachineverification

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
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import app.res.DimenRes
import app.resources.Icons
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.utils.AppGlobals
import com.dalrarix.login.LoginDrawables
import com.dalrarix.login.databinding.ManMachineVerificationBinding
import com.dalrarix.login.loginview.LoginViewModel
import com.dalrarix.network.model.CaptchaGetResultRepData
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import toast.ToastUtils
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/**
 * 滑动验证码弹窗。
 *
 * 负责验证码加载、拖动交互、提交校验，以及校验通过后的回调。
 */
@SuppressLint("ClickableViewAccessibility")
class SliderCaptchaDialog(
    private val mContent: Context,
    private val phone: String,
    private val extra: String?,
    val onSuccess: () -> Unit,
) : Dialog(mContent) {

    /**
     * Inflated at construction so the init block can attach listeners before onCreate sets
     * binding.root as the content view.
     */
    private val binding = ManMachineVerificationBinding.inflate(LayoutInflater.from(mContent))
    /**
     * Looked up lazily by class in the app-wide ViewModel store, on the first network call.
     */
    private val viewModel by lazy {
        AppGlobals.viewModelStore[LoginViewModel::class.java]
    }

    /**
     * Set only by a successful captchaGet; while it is null, submitCaptcha sends nothing.
     */
    private var captchaData: CaptchaGetResultRepData? = null

    /**
     * Raw screen X at touch-down, so the drag offset is measured from where the finger landed
     * rather than from the block's left edge.
     */
    private var startX = 0F

    /**
     * Unclamped drag distance in pixels, which can be negative or exceed maxOffset; submitCaptcha
     * clamps it again.
     */
    private var offsetX = 0F

    private var currentState = SliderState.INIT

    /**
     * True from release until the next successful load; while it is set, every touch handler
     * returns early, so each puzzle gets one submission.
     */
    private var dragFinished = false

    /**
     * startTime is stamped at touch-down and endTime when captchaCheck passes; their difference
     * becomes the seconds in the SUCCESS label.
     */
    private var startTime = 0L
    private var endTime = 0L

    /**
     * maxOffset is how far the block's left edge can travel: a 600 px track and a 100 px block
     * give 500.
     */
    private val trackWidth = context.resources.getDimension(DimenRes.sliderTrackWidth)
    private val maxOffset = trackWidth - context.resources.getDimension(DimenRes.sliderBlockWidth)

    /**
     * Generated once per dialog, so every reload within the same dialog sends the same id to
     * captchaGet.
     */
    private val sliderId = generateSliderId()

    private fun recordEndTime() {
        endTime = System.currentTimeMillis()
    }

    private fun recordStartTime() {
        startTime = System.currentTimeMillis()
    }

    private fun elapsedTime(): Long {
        return endTime - startTime
    }

    private fun setDragFinished(finished: Boolean) {
        dragFinished = finished
    }

    /**
     * applyState runs before currentState changes, so it styles the views from its argument alone.
     */
    private fun setState(newState: SliderState) {
        applyState(newState)
        currentState = newState
    }

    @SuppressLint("SetTextI18n")
    private fun applyState(state: SliderState) {
        // Each branch overrides this, and the final color tints both the progress stroke and the
        // block fill.
        var themeColor = Color.parseColor("#FFFFFF")
        when (state) {
            SliderState.INIT -> {
                binding.tvDes.visibility = View.VISIBLE
                binding.tvState.text = ""
                binding.tvState.setBackgroundColor(Color.TRANSPARENT)
                themeColor = Color.parseColor("#FFFFFF")
                binding.imgMoveBlock.setImageResource(LoginDrawables.sliderBlock)
            }

            SliderState.START -> {
                binding.tvDes.visibility = View.GONE
                binding.tvState.text = ""
                binding.tvState.setBackgroundColor(Color.TRANSPARENT)
                themeColor = Color.parseColor("#1f7ab4")
                binding.imgMoveBlock.setImageResource(LoginDrawables.sliderBlock)
            }

            // ERROR and SUCCESS leave tvDes visibility as it was.
            SliderState.ERROR -> {
                binding.tvState.text = "验证失败"
                binding.tvState.setBackgroundColor(Color.parseColor("#80E15253"))
                themeColor = Color.parseColor("#e15253")
                binding.imgMoveBlock.setImageResource(Icons.verifyFailed)
            }

            SliderState.SUCCESS -> {
                // elapsedTime is in milliseconds, so 1234 ms is shown as 1.23 followed by the
                // success text.
                binding.tvState.text = String.format("%.2f", elapsedTime() / 1000.0) + "s验证成功"
                binding.tvState.setBackgroundColor(Color.parseColor("#804FB462"))
                themeColor = Color.parseColor("#4fb462")
                binding.imgMoveBlock.setImageResource(LoginDrawables.sliderBlockSuccess)
            }
        }
        setProgressBackground(themeColor)
        setBlockBackground(themeColor)
    }

    /**
     * 更新进度条背景，复用同一形状并设置描边颜色。
     */
    private fun setProgressBackground(strokeColor: Int) {
        // A fresh mutated copy of the shape each time, so changing its fill and stroke does not
        // alter the cached resource drawable; the cast fails if the resource is not a
        // GradientDrawable.
        val originalDrawable = ResourcesCompat.getDrawable(mContent.resources, LoginDrawables.sliderBackground, null)
        val drawable = originalDrawable!!.constantState?.newDrawable()?.mutate() as GradientDrawable
        drawable.setColor(Color.parseColor("#1F7AB41A"))
        // Stroke width 4 is in pixels.
        drawable.setStroke(4, strokeColor)
        binding.vProgress.background = drawable
    }

    /**
     * Same copy-then-mutate approach, but here the state color fills the block.
     */
    private fun setBlockBackground(color: Int) {
        val originalDrawable = ResourcesCompat.getDrawable(mContent.resources, LoginDrawables.sliderBackground, null)
        val drawable = originalDrawable!!.constantState?.newDrawable()?.mutate() as GradientDrawable
        drawable.setColor(color)
        binding.imgMoveBlock.background = drawable
    }

    init {

        // Returning true for DOWN claims the gesture, so the later MOVE and UP events reach this
        // listener. Other actions such as CANCEL return false, so a cancelled drag neither submits
        // nor resets.
        binding.imgMoveBlock.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown(event)
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    onTouchMove(event)
                    true
                }

                MotionEvent.ACTION_UP -> {
                    onTouchUp()
                    true
                }

                else -> false
            }
        }

        binding.btnClose.setThrottledClick {
            dismiss()
        }

        // Refresh fetches a new puzzle, and the lock and slider position reset only if that load
        // succeeds.
        binding.btnRefresh.setThrottledClick {
            loadCaptcha()
        }


    }

    /**
     * Ignored after a release until the next puzzle loads; otherwise it starts the drag and the
     * timer.
     */
    private fun onTouchDown(event: MotionEvent) {
        if (dragFinished) return
        startX = event.rawX
        setState(SliderState.START)
        recordStartTime()
    }

    private fun onTouchMove(event: MotionEvent) {
        if (dragFinished) return
        // A touch-down at 200 and a move to 350 give an offset of 150.
        updateOffset(event.rawX - startX)
    }

    /**
     * Locks the slider before submitting so that a repeated touch cannot submit the same puzzle
     * twice.
     */
    private fun onTouchUp() {
        if (dragFinished) return
        setDragFinished(true)
        submitCaptcha()
    }

    private fun submitCaptcha() {
        // Nothing is sent until a puzzle has loaded.
        val data = captchaData ?: return
        // The offset, clamped to the track, is rescaled to a 0..310 range; for example, a 300 px
        // offset on a 600 px track gives x = 155.0.
        val pointJson = "{\"x\":${(minOf(maxOf(offsetX, 0F), maxOffset) * 310 / trackWidth)},\"y\":5.0}"
        // A blank secretKey sends the point as plain JSON; Base64.DEFAULT inserts line breaks,
        // which are stripped here.
        val encryptedPoint = if (data.secretKey.isBlank()) pointJson
        else encrypt(pointJson, data.secretKey).replace("\n", "")

        // Observed with the hosting activity as lifecycle owner; the cast fails for any other
        // Context, and a null result does nothing.
        viewModel.captchaCheck(CaptchaCheckParams("blockPuzzle", encryptedPoint, data.token)).observe(mContent as FragmentActivity) { result ->
            result?.let {
                // Only repCode "0000" counts as a passed check.
                if (it.repCode == "0000") {
                    recordEndTime()
                    setState(SliderState.SUCCESS)
                    // The verification string is the token, three dashes, then the unencrypted
                    // point JSON; the whole string is encrypted when a key is present.
                    val tokenPayload = "${data.token}---$pointJson"
                    verify(
                        if (data.secretKey.isBlank()) tokenPayload
                        else encrypt(tokenPayload, data.secretKey).replace("\n", "")
                    )
                } else {
                    setState(SliderState.ERROR)
                    // A failed check fetches a new puzzle; if that load succeeds, the slider
                    // returns to INIT and the ERROR look is replaced.
                    loadCaptcha()
                }
            }
        }
    }

    /**
     * Requests a puzzle with the dialog's fixed sliderId and the current time in milliseconds.
     */
    private fun loadCaptcha() {
        viewModel.captchaGet(CaptchaGetParams("blockPuzzle", sliderId, System.currentTimeMillis()))
            .observe((mContent as FragmentActivity)) { result ->
                result?.let {
                    if (it.repCode == "0000") {
                        // Stores the new puzzle and draws both Base64 images, then unlocks the
                        // slider and returns the block to 0 before switching to INIT.
                        captchaData = it.repData
                        val data = captchaData!!
                        ImageUtil.showBase64Image(data.originalImageBase64, binding.imgBg)
                        ImageUtil.showBase64Image(data.jigsawImageBase64, binding.imgBlock)
                        setDragFinished(false)
                        // Also sets offsetX and the progress width to zero.
                        updateOffset(0F)
                        setState(SliderState.INIT)
                    } else {
                        // A failed load keeps the previous captchaData and leaves the lock as it
                        // was.
                        setState(SliderState.ERROR)
                    }
                }
            }
    }

    /**
     * 提交滑动验证结果，成功后回调并关闭弹窗。
     */
    private fun verify(token: String) {
        // clientType 3 and liftLockdown true are fixed values, and phone and extra come from the
        // constructor, with extra sent as realIp.
        val params = CaptchaVerifyParams(
            captchaVerification = token,
            clientType = 3,
            phone = phone,
            realIp = extra,
            liftLockdown = true,
        )
        viewModel.captchaVerify(params).observe((mContent as FragmentActivity)) { response ->
            if (response != null && response.errCode == 0) {
                // Sets SUCCESS again, which recomputes the elapsed label, then calls back and
                // closes the dialog.
                setState(SliderState.SUCCESS)
                onSuccess.invoke()
                dismiss()
            } else {
                ToastUtils.show("验证失败，请刷新后重试")
            }
        }
    }

    /**
     * 为滑动验证码坐标和验证文本进行加密。
     *
     * @param content 待加密的原始文本
     * @param keyStr 作为AES密钥的secretKey
     * @return Base64编码后的密文
     */
    private fun encrypt(content: String, keyStr: String): String {
        // The key's UTF-8 bytes are used directly as the AES key, so their length must be 16, 24
        // or 32 bytes or init throws.
        val keyBytes = keyStr.toByteArray(Charsets.UTF_8)
        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding") // 使用AES/ECB/PKCS7Padding模式
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        val contentBytes = content.toByteArray(Charsets.UTF_8)
        val encryptedBytes = cipher.doFinal(contentBytes)
        // Base64.DEFAULT wraps its output with newlines, so callers strip them.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    /**
     * Builds a random string shaped like a version-4 UUID and adds a prefix.
     */
    private fun generateSliderId(): String {
        val chars = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        val uuid = CharArray(36)
        for (i in 0 until 36) {
            uuid[i] = chars[Random.nextInt(16)]
        }
        // Position 14 holds the version digit 4.
        uuid[14] = '4'
        // Keeps the low two bits of the random char's code and sets bit 3, giving an index from 8
        // to 11: 'c' (code 99, low bits 3) gives 11, so position 19 becomes 'b'.
        val variantIndex = (uuid[19].code and 0x3) or 0x8
        uuid[19] = chars[variantIndex]
        // Dashes overwrite four random chars to form the 8-4-4-4-12 groups.
        uuid[8] = '-'
        uuid[13] = '-'
        uuid[18] = '-'
        uuid[23] = '-'
        return "slider-" + uuid.joinToString("")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-screen window over a translucent dark background; the first puzzle loads only once
        // the dialog is created on first show.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        val layoutParams = window?.attributes
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = layoutParams
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        loadCaptcha()
    }

    private fun updateOffset(offset: Float) {
        // 保存原始偏移量；提交与界面位置都限制在滑轨范围内
        offsetX = offset
        // An offset of -20 gives 0, and 700 with a maxOffset of 500 gives 500.
        val clampedOffset = minOf(maxOf(offset, 0F), maxOffset)
        binding.imgMoveBlock.x = clampedOffset
        binding.imgBlock.x = clampedOffset
        val layoutParams = binding.vProgress.layoutParams
        // The progress width follows the block's left edge, truncated to whole pixels.
        layoutParams.width = clampedOffset.toInt()
        binding.vProgress.layoutParams = layoutParams
    }
}
