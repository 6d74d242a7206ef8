/*
 * A full-screen slider puzzle dialog: it fetches a background and a piece image, lets the user
 * drag a handle along a track, sends the scaled drag offset for checking and, after a pass,
 * submits a second verification with the phone and client id before calling onSuccess and closing.
 * Touch events flow through onDragStart, onDragMove and onDragEnd. The isLocked flag blocks new
 * drags from the moment a drag is released until a load succeeds. The host context must be a
 * FragmentActivity, because every request result is observed with it as the lifecycle owner. When
 * the fetched captcha carries a secretKey, the payloads are AES-encrypted.
 */
package com.dalrarix.user.manmachineverification

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.fragment.app.FragmentActivity
import app.res.DimenRes
import app.resources.Icons
import com.dalrarix.common.utils.ImageUtil
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.login.widgets.modal.manmachineverification.SliderState
import com.dalrarix.network.model.CaptchaGetResultRepData
import com.dalrarix.network.params.CaptchaCheckParams
import com.dalrarix.network.params.CaptchaGetParams
import com.dalrarix.network.params.CaptchaVerifyParams
import com.dalrarix.user.databinding.ManMachineVerificationBinding
import com.dalrarix.user.viewmodel.UserViewModel
import drawable.SliderDrawableRes
import toast.ToastUtils
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

@SuppressLint("ClickableViewAccessibility")
class SliderCaptchaDialog(
    private val mContent: Context,
    private val phone: String,
    private val clientId: String?,
    private val onSuccess: () -> Unit,
) : Dialog(mContent) {

    /**
     * The binding is inflated at construction so that init can attach listeners before onCreate
     * sets it as the content.
     */
    private val binding = ManMachineVerificationBinding.inflate(LayoutInflater.from(mContent))

    private var state = SliderState.INIT
    /**
     * While this is true, all touches are ignored, so one drag leads to at most one check.
     */
    private var isLocked = false

    /**
     * Set when a drag starts and when a check passes; the difference between the two appears in
     * the success text.
     */
    private var startTime = 0L
    private var endTime = 0L

    /**
     * Stays null until the first successful load; verifyCaptcha returns without doing anything
     * while it is null.
     */
    private var captchaData: CaptchaGetResultRepData? = null

    private var dragStartX = 0f
    /**
     * The last clamped handle position in pixels, which verifyCaptcha reads.
     */
    private var currentOffset = 0f

    private val trackWidth: Float = context.resources.getDimension(DimenRes.sliderTrackWidth)
    private val sliderWidth: Float = context.resources.getDimension(DimenRes.sliderBlockWidth)
    /**
     * The furthest the handle can travel while staying inside the track, for example a 300 track
     * with a 50 block gives 250.
     */
    private val maxOffset = trackWidth - sliderWidth

    /**
     * Generated once per dialog, so every reload sends the same id.
     */
    private val sliderId = generateSliderId()

    private val viewModel by lazy { UserViewModel() }

    init {
        // 滑块拖动
        binding.imgMoveBlock.setOnTouchListener { _, event ->
            when (event.action) {
                // Returning true on DOWN is what makes MOVE and UP reach this listener.
                // ACTION_CANCEL falls through to else, so a cancelled gesture neither locks nor
                // verifies.
                MotionEvent.ACTION_DOWN -> {
                    onDragStart(event)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    onDragMove(event)
                    true
                }
                MotionEvent.ACTION_UP -> {
                    onDragEnd()
                    true
                }
                else -> false
            }
        }

        // 关闭
        binding.btnClose.setThrottledClick {
            dismiss()
        }

        // 刷新
        binding.btnRefresh.setThrottledClick {
            // A successful reload unlocks the slider and puts the handle back at 0.
            loadCaptcha()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requestWindowFeature must run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root) //  dialog 真正内容

        window?.attributes = window?.attributes?.apply {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = WindowManager.LayoutParams.MATCH_PARENT
        }

        window?.setBackgroundDrawable(
            "#80000000".toColorInt().toDrawable()
        )

        // The first captcha is fetched when the dialog is created.
        loadCaptcha()
    }

    private fun markStartTime() {
        startTime = System.currentTimeMillis()
    }

    private fun markEndTimeNow() {
        endTime = System.currentTimeMillis()
    }

    private fun getElapsedTime(): Long {
        return endTime - startTime
    }

    private fun setLocked(locked: Boolean) {
        isLocked = locked
    }

    private fun applyState(newState: SliderState) {
        setState(newState)
    }

    private fun onDragStart(event: MotionEvent) {
        if (isLocked) return
        // rawX uses screen coordinates, so the handle moving under the finger does not change the
        // reference point.
        dragStartX = event.rawX
        applyState(SliderState.START)
        markStartTime()
    }

    private fun onDragMove(event: MotionEvent) {
        if (isLocked) return
        // The offset is measured from the touch-down point, so touching at 100 and moving to 180
        // gives 80.
        val offset = event.rawX - dragStartX
        moveSlider(offset)
    }

    private fun onDragEnd() {
        if (isLocked) return
        // The lock is set before verifying. If captchaData is still null, nothing is sent and the
        // slider stays locked until a refresh succeeds.
        setLocked(true)
        verifyCaptcha()
    }

    @SuppressLint("SetTextI18n")
    private fun updateState(newState: SliderState) {

        // This is assigned in every branch of the exhaustive when and then used for both the
        // progress stroke and the handle fill.
        val borderColor: Int
        when (newState) {
            SliderState.INIT -> {
                binding.tvDes.visibility = View.VISIBLE
                binding.tvState.text = ""
                binding.tvState.setBackgroundColor(0)
                borderColor = "#FFFFFF".toColorInt()
                binding.imgMoveBlock.setImageResource(SliderDrawableRes.sliderHandle)
            }
            SliderState.START -> {
                binding.tvDes.visibility = View.GONE
                binding.tvState.text = ""
                binding.tvState.setBackgroundColor(0)
                borderColor = "#1f7ab4".toColorInt()
                binding.imgMoveBlock.setImageResource(SliderDrawableRes.sliderHandle)
            }
            SliderState.SUCCESS -> {
                // For example, an elapsed time of 1234 ms shows as "1.23s".
                binding.tvState.text = "${"%.2f".format(getElapsedTime() / 1000.0)}s验证成功"
                binding.tvState.setBackgroundColor("#804FB462".toColorInt())
                borderColor = "#4fb462".toColorInt()
                binding.imgMoveBlock.setImageResource(SliderDrawableRes.sliderSuccess)
            }
            SliderState.ERROR -> {
                binding.tvState.text = "验证失败"
                binding.tvState.setBackgroundColor("#80E15253".toColorInt())
                borderColor = "#e15253".toColorInt()
                binding.imgMoveBlock.setImageResource(Icons.sliderError)
            }
        }
        applyProgressColor(borderColor)
        applyTrackColor(borderColor)
    }


    private fun setState(newState: SliderState) {
        // The views are updated before the state field is stored.
        updateState(newState)
        state = newState
    }

    private fun moveSlider(offset: Float) {
        // Values are clamped to the range 0 to maxOffset, so -20 becomes 0 and 300 becomes 250
        // when maxOffset is 250. The handle and the puzzle piece move to the same x, and the
        // progress bar is given the same width.
        val clamped = offset.coerceAtLeast(0f).coerceAtMost(maxOffset)
        currentOffset = clamped
        binding.imgMoveBlock.x = clamped
        binding.imgBlock.x = clamped

        val lp = binding.vProgress.layoutParams
        lp.width = clamped.toInt()
        binding.vProgress.layoutParams = lp
    }

    private fun applyTrackColor(color: Int) {
        val drawable = ResourcesCompat.getDrawable(
            mContent.resources,
            SliderDrawableRes.sliderShape,
            null
        )!!

        // Mutating a new copy keeps the colour change from affecting other drawables made from the
        // same resource.
        val bg = drawable.constantState!!.newDrawable().mutate() as GradientDrawable
        bg.setColor(color)

        binding.imgMoveBlock.background = bg
    }

    private fun applyProgressColor(color: Int) {
        //进度背景
        val drawable = ResourcesCompat.getDrawable(
            mContent.resources,
            SliderDrawableRes.sliderShape,
            null
        )!!

        val bg = drawable.constantState!!
            .newDrawable()
            .mutate() as GradientDrawable

        // The fill is fixed; only the stroke colour follows the state.
        bg.setColor("#1F7AB41A".toColorInt())
        bg.setStroke(4, color)

        binding.vProgress.background = bg
    }

    private fun verifyCaptcha() {

        val original = captchaData ?: return

        // The pixel offset is scaled onto a width of 310, so an offset of 150 on a 300 track gives
        // x 155.0; y is always 5.0.
        val json =
            """{"x":${currentOffset * 310 / trackWidth},"y":5.0}"""

        // A null or blank key sends plain JSON. Otherwise the JSON is encrypted and the newlines
        // that Base64.DEFAULT inserts are removed.
        val pointJson = if (original.secretKey.isNullOrBlank())
            json
        else
            encryptAes(json, original.secretKey)
                .replace("\n", "")

        viewModel.captchaCheck(
            CaptchaCheckParams(captchaType = "blockPuzzle", pointJson = pointJson, token = original.token)
        ).observe(mContent as FragmentActivity) {
            it?.let {
                // "0000" means the check passed. Any other code shows the error state and loads a
                // new puzzle. A null result does nothing and leaves the slider locked.
                if (it.repCode == "0000") {
                    markEndTimeNow()
                    applyState(SliderState.SUCCESS)
                    // This joins the token and the unencrypted point JSON with "---".
                    val validate = original.token + "---" + json
                    submitVerification(
                        if (original.secretKey.isNullOrBlank())
                            validate
                        else
                            encryptAes(validate, original.secretKey)
                                .replace("\n", "")
                    )
                } else {
                    // Once the reload succeeds, the INIT state replaces this error state.
                    applyState(SliderState.ERROR)
                    loadCaptcha()
                }
            }
        }
    }

    private fun submitVerification(verifyData : String) {
        viewModel.captchaVerify(
            CaptchaVerifyParams(
                verifyData,
                3,
                phone,
                clientId,
                null
            )
        ).observe(mContent as FragmentActivity) {
            // On success, onSuccess runs before the dialog is dismissed. Otherwise a toast is
            // shown and the slider stays locked until refresh is tapped.
            if (it?.errCode == 0) {
                applyState(SliderState.SUCCESS)
                onSuccess.invoke()
                this@SliderCaptchaDialog.dismiss()
            } else {
                ToastUtils.show("验证失败，请刷新后重试")
            }
        }
    }

    private fun encryptAes(plain: String, key: String): String {
        // The key's bytes are used directly as the AES key, so they must be 16, 24 or 32 bytes
        // long or init throws. ECB mode uses no IV, and the output is Base64 with line wrapping.
        val keySpec = SecretKeySpec(key.toByteArray(), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec)
        val encrypted = cipher.doFinal(plain.toByteArray())
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }

    private fun loadCaptcha() {
        // Each request carries a fresh timestamp together with the dialog's fixed sliderId.
        viewModel.captchaGet(
            CaptchaGetParams(
                captchaType = "blockPuzzle",
                clientUid = sliderId,
                ts = System.currentTimeMillis(),
            )
        ).observe(mContent as FragmentActivity) {
            it?.let {
                if (it.repCode == "0000") {
                    captchaData = it.repData
                    // On "0000", repData is assumed to be non-null.
                    ImageUtil.showBase64Image(captchaData!!.originalImageBase64, binding.imgBg)
                    ImageUtil.showBase64Image(captchaData!!.jigsawImageBase64, binding.imgBlock)
                    // The slider is unlocked, the handle returns to 0 and the views go back to
                    // INIT, in that order.
                    setLocked(false)
                    moveSlider(0f)
                    applyState(SliderState.INIT)
                } else {
                    // A failed load leaves isLocked and captchaData unchanged.
                    applyState(SliderState.ERROR)
                }
            }
        }
    }

    /**
     * Builds 36 random hex characters in version-4 UUID layout: hyphens at 8, 13, 18 and 23, '4'
     * at 14, and at 19 an index of (code and 3) or 8, which gives 8 to 11 and so one of '8', '9',
     * 'a' or 'b'. The result is prefixed with "slider-".
     */
    private fun generateSliderId(): String {
        val chars = "0123456789abcdef"
        val uuid = CharArray(36) { chars[Random.nextInt(chars.length)] }
        uuid[14] = '4'
        uuid[19] = chars[(uuid[19].code and 0x3) or 0x8]
        uuid[8] = '-'; uuid[13] = '-'; uuid[18] = '-'; uuid[23] = '-'
        return "slider-" + String(uuid)
    }
}
