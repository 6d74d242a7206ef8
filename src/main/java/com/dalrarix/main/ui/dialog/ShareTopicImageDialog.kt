/*
 * Builds a full-screen, bottom-anchored share dialog that lays out a topic card from the view
 * model's subject data, an optional cover bitmap and a QR code for the share link. When one of the
 * three share options is tapped, it renders the card into a bitmap. setupViews runs from init and
 * fills every view, while tag layout is deferred until the list container has been measured.
 * captureView and createQrCode are the drawing helpers behind the card image and the QR image. The
 * callback receives 0, 1 or 2 for the tapped option together with the captured card.
 */
package com.dalrarix.main.ui.dialog

import config.UrlConfig
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.res.ColorRes
import com.google.android.flexbox.FlexboxLayout
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.databinding.LayoutShareTopicImgBinding
import com.dalrarix.main.viewmodel.TopicViewModel

@SuppressLint("SetTextI18n")
class ShareTopicImageDialog(
    val act: FragmentActivity,
    val viewModel: TopicViewModel,
    val bitmap: Bitmap?,
    var shareCallback: ((Int, Bitmap)->Unit)?
) : BaseDialogFragment.DialogBuilder<ShareTopicImageDialog>(act) {
    private val binding = LayoutShareTopicImgBinding.inflate(LayoutInflater.from(context))

    init {
        setupViews()
    }

    private fun setupViews() {
        setContentView(binding.root)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setWindowAnimations(BaseDialog.ThemeStyles.bottomStyle)
        setGravity(Gravity.BOTTOM) // 确保从底部弹出
        setCanceledOnTouchOutside(true)
        // With a cover bitmap, the first title block and the top divider are shown; without one,
        // only the second title block is.
        binding.clTitle1.setVisible(bitmap != null)
        binding.clTitle2.setVisible(bitmap == null)
        if (bitmap!=null){
            binding.ivCover.setImageBitmap(bitmap)
        }
        binding.vTopDivider.setVisible(bitmap !=null)
        // Only the first entry of the flow's replay cache is used; if nothing has been emitted
        // yet, every field below keeps its layout default.
        val data = viewModel.subjectData.replayCache.getOrNull(0)?.data
        if (data != null) {
            binding.tvTitle1.text = data.name
            binding.tvTitle2.text = data.name
            binding.tvAuthor1.text = data.byUser
            binding.tvAuthor2.text = data.byUser
            // An empty description falls back to fixed placeholder text when there are no
            // suggestions, or to a tag list when there are some.
            if(data.description.isNullOrEmpty()){
                if(viewModel.suggestions.isNullOrEmpty()){
                    binding.tvTopicDesc.setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerS))
                    binding.tvTopicDesc.text = "加入专题 共享知识"
                }else{
                    binding.tvTopicDesc.hide()
                    binding.flexboxLayout.show()
                    // Posting defers tag creation until after layout, so clList.width is measured;
                    // before layout the width would be 0 and the computed item width would be
                    // negative.
                    binding.clList.post { addTopicTags(binding) }
                }
            }else{
                binding.tvTopicDesc.text = data.description
            }

            binding.tvKnowledge.text = data.knowledgeNum.toString()
            binding.tvArticle.text = data.questionNum.toString()
            // A count of zero hides its row, and a missing visitRecord hides both the visit row
            // and the search row.
            binding.llKnowledge.setVisible(data.knowledgeNum>0)
            binding.llArticle.setVisible(data.questionNum>0)
            data.visitRecord?.let {
                binding.tvVisit.text = it.visitCount.toString()
                binding.tvSearch.text = it.searchCount.toString()
                binding.llVisit.setVisible(it.visitCount>0)
                binding.llSearch.setVisible(it.searchCount>0)
            } ?: run {
                binding.llVisit.hide()
                binding.llSearch.hide()
            }
        }
        val shareTopicResp = viewModel.shareTopicResp

        // Without a share response, the QR code points at the configured host instead.
        val shareUrl = shareTopicResp?.fullUrl ?: UrlConfig.host("app.example")
        // The QR code is drawn at 1024 pixels and scaled down to 39 by 38 dp. The 4 dp radius is
        // applied before scaling, so it shrinks along with the image.
        val createQrCode = createQrCode(
            shareUrl,
            AndroidUtils.dpToPx(39f),
            AndroidUtils.dpToPx(38f),
            0,
            AndroidUtils.dpToPx(4f)
        )
        binding.ivQrCode.setImageBitmap(createQrCode)
        // Each option captures llShare at tap time, so the image matches the card as it is
        // currently laid out; 0, 1 and 2 tell the callback which option was chosen.
        binding.tvWx.setThrottledClick {
            val captureView = captureView(binding.llShare)
            shareCallback?.invoke(0, captureView)
            dismiss()
        }
        binding.tvPyq.setThrottledClick {
            val captureView = captureView(binding.llShare)
            shareCallback?.invoke(1, captureView)
            dismiss()
        }
        binding.tvSave.setThrottledClick {
            val captureView = captureView(binding.llShare)
            shareCallback?.invoke(2, captureView)
            dismiss()
        }
        binding.ivClose.setThrottledClick {
            dismiss()
        }
    }

    private fun addTopicTags(binding: LayoutShareTopicImgBinding) {
        val listWidth = binding.clList.width
        // Two columns share the list width minus 72 dp; for example, 1000 px minus 216 px (72 dp
        // at density 3) gives 392 px per tag, using integer division.
        val itemWidth = (listWidth - AndroidUtils.dpToPx(72f)) / 2
        // At most five suggestions are shown, each on one line and cut off with an ellipsis if it
        // is too long.
        for (i in viewModel.suggestions.orEmpty().take(5)) {
            TextView(
                context
            ).apply {
                text = "· $i"
                // These padding values are raw pixels, not dp.
                setPadding(0, 8, 0, 8)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                setTextColor(AndroidUtils.getColor2(ColorRes.colorC))
                layoutParams = FlexboxLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.flexboxLayout.addView(this)
            }
        }
        // A trailing marker is added only when more than five suggestions exist.
        if(viewModel.suggestions.orEmpty().size>5){
            TextView(
                context
            ).apply {
                text = " ...."
                setPadding(0, 8, 0, 8)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(AndroidUtils.getColor2(ColorRes.colorLowerA))
                layoutParams = FlexboxLayout.LayoutParams(itemWidth,ViewGroup.LayoutParams.WRAP_CONTENT)
                binding.flexboxLayout.addView(this)
            }
        }
    }

    /**
     * The view must already be laid out: createBitmap rejects a zero width or height.
     */
    private fun captureView(view: View): Bitmap {
        // 创建一个更高分辨率的Bitmap来捕获内容
        val scale = 2f  // 渲染缩放比例
        // The bitmap is twice the view's size; for example, a 360×640 view becomes 720×1280.
        val bitmap = Bitmap.createBitmap(
            (view.width * scale).toInt(),
            (view.height * scale).toInt(),
            Bitmap.Config.ARGB_8888
        )

        // 创建Canvas并应用缩放
        val canvas = Canvas(bitmap)
        // Scaling the canvas lets the view draw in its own coordinates while filling the doubled
        // bitmap.
        canvas.scale(scale, scale)

        // 绘制View内容
        view.draw(canvas)

        return bitmap
    }
    fun createQrCode(
        content: String,
        width: Int,
        height: Int,
        padding: Int,
        radius: Int
    ): Bitmap {
        // 生成 QR 码的比特矩阵
        val multiFormatWriter = com.google.zxing.MultiFormatWriter()
        // ZXing returns a matrix at least as large as the requested 1024 square, including its
        // quiet-zone margin.
        val qrData = multiFormatWriter.encode(content, com.google.zxing.BarcodeFormat.QR_CODE, 1024, 1024)

        // 创建更高分辨率的 Bitmap
        val highResBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
        // Everything is drawn on a 1024 square first, so scaling down later smooths the module
        // edges.
        val canvas = Canvas(highResBitmap)
        canvas.drawColor(Color.TRANSPARENT) // 清空背景

        // 绘制黑色码点
        val paint = Paint()
        paint.color = Color.BLACK
        paint.style = Paint.Style.FILL

        // 绘制白色圆角矩形
        val bgPaint = Paint()
        bgPaint.color = Color.WHITE
        bgPaint.style = Paint.Style.FILL
        val rect = RectF(0f, 0f, 1024f, 1024f)
        // The white rounded background covers the whole square, so the finished code is black on
        // white rather than on transparency.
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), bgPaint)

        // 绘制 QR 码到高分辨率 Bitmap
        val cellSize = 1024 / qrData.width
        // With a 1024-wide matrix, cellSize is 1 and each set bit fills one pixel. A larger matrix
        // would make cellSize 0 through integer division. Padding insets each cell on every side.
        for (i in 0 until qrData.width) {
            for (j in 0 until qrData.height) {
                if (qrData.get(i, j)) {
                    canvas.drawRect(
                        (i * cellSize + padding).toFloat(),
                        (j * cellSize + padding).toFloat(),
                        ((i + 1) * cellSize - padding).toFloat(),
                        ((j + 1) * cellSize - padding).toFloat(),
                        paint
                    )
                }
            }
        }

        // 缩小 Bitmap 到目标分辨率
        val scaledBitmap =
            Bitmap.createScaledBitmap(
                highResBitmap,
                width,
                height,
                true
            )

        // Filtering is enabled, so neighboring pixels are blended when the 1024 image is reduced
        // to the target size.
        return scaledBitmap
    }
}
