/*
 * Drives the topic chat screen, filling the main layout and a separate header binding from the
 * subject data held by `topicViewModel`. `bindSubjectDetail` is the central step: it handles and
 * then removes one-shot intent extras, sets up the subscribe controls, and fills the header,
 * including the island owner avatar, the recommended questions and the cover.
 * `initScrollController` links the view model's scroll controller to the load-history indicator,
 * which responds only while `isLoadingHistory` is true. `topicViewModel`, `adapter` and
 * `headerBinding` are lateinit, so each must be assigned before a method that reads it runs, or
 * Kotlin throws.
 */
package com.dalrarix.main.ui.activity

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalrarix.common.model.ImagePosterItem
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.extractResponse
import com.dalrarix.framework.ext.getFormattedString
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.isGone
import com.dalrarix.framework.ext.orDefault
import com.dalrarix.framework.ext.setVisible
import com.dalrarix.framework.ext.show
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.adapter.TopicChatAdapter
import com.dalrarix.main.adapter.TopicQuestionAdapter
import com.dalrarix.main.adapter.UploadPhotoAdapter
import com.dalrarix.main.bean.SearchSharedData
import com.dalrarix.main.databinding.ActivityTopicChatBinding
import com.dalrarix.main.databinding.ItemTopicChatInfoBinding
import com.dalrarix.main.ui.dialog.SourceSlideDialog
import com.dalrarix.main.utils.ChatScrollController
import com.dalrarix.main.utils.PdfLauncher
import com.dalrarix.main.utils.TopicHelper
import com.dalrarix.main.viewmodel.TopicViewModel
import com.dalrarix.network.bean.SlideData
import com.dalrarix.network.params.SearchParams
import com.dalrarix.network.params.TopicPoster
import image.AvatarGlideKey
import kotlinx.coroutines.launch
import app.res.StringRes
import app.lifecycle.ScreenUtils
import java.math.BigDecimal
import java.math.RoundingMode

class TopicChatActivity : BaseDataBindActivity<ActivityTopicChatBinding>() {

    lateinit var topicViewModel: TopicViewModel
    val recommendQuestionAdapter = TopicQuestionAdapter()
    val posterAdapter = UploadPhotoAdapter()

    /**
     * The knowledge map is inset by the status bar plus the title bar at the top and by the bottom
     * bar at the bottom. View heights are 0 before layout, so calling this too early gives zero
     * offsets.
     */
    fun updateKnowledgeMapOffsets() = mBinding.apply {
        dclKnowledgeMap.topOffset =
            ScreenUtils.getStatusBarHeight() +
                    titleBar.height
        dclKnowledgeMap.bottomOffset = clBottom.height
    }

    lateinit var headerBinding: ItemTopicChatInfoBinding

    lateinit var scrollController: ChatScrollController

    /**
     * Reads `topicViewModel`, so that property must already be set. `binding` is captured once,
     * and the listener uses that copy.
     */
    fun initScrollController() {
        val binding = mBinding
        scrollController = topicViewModel.createScrollController().apply {
            // Does nothing unless `isLoadingHistory` is true. A non-zero `state` flips the arrow
            // to 180° over 300 ms, and state 0 turns it back over 100 ms.
            setOnScrollChangedListener { state, progress ->
                // Only react to scrolling while history can be loaded
                if (!isLoadingHistory) return@setOnScrollChangedListener
                lifecycleScope.launch {
                    binding.run {
                        if (state != 0) {
                            ObjectAnimator.ofFloat(ivLoadHistory, "rotation", 0f, 180f).apply {
                                duration = 300
                                start()
                            }
                        } else {
                            ObjectAnimator.ofFloat(ivLoadHistory, "rotation", 180f, 0f).apply {
                                duration = 100
                                start()
                            }
                        }
                        // The upward shift grows with progress but never goes past a quarter of
                        // the height. For a height of 80, progress 0.3 gives max(-12, -20) = -12,
                        // and progress 0.8 gives max(-32, -20) = -20.
                        llLoadHistory.translationY =
                            maxOf(-llLoadHistory.height / 2f * progress, -llLoadHistory.height / 4f)
                        // Alpha is 1.5 times the progress, so it reaches 1 at progress 2/3, for
                        // example 0.5 × 1.5 = 0.75.
                        llLoadHistory.alpha = progress * 1.5f
                    }
                }

            }
        }
    }
    /**
     * This flag gates the scroll listener: while it is false, scroll changes leave the indicator
     * alone.
     */
    var isLoadingHistory = false
    var animator2: ObjectAnimator? = null

    lateinit var adapter: TopicChatAdapter

    var currentTopicId: String? = null

    /**
     * Does nothing when the response or its `data` is null. Each intent extra is removed after it
     * is read, so calling this again does not reopen the dialog or PDF, resend the content or
     * repeat the jump.
     */
    fun bindSubjectDetail() = mBinding.apply {
        topicViewModel.subjectData.extractResponse()?.data?.run {
            // One-shot extras are removed once handled
            val slideData = intent?.getSerializableExtra("slideData") as? SlideData
            if (slideData != null) {
                intent?.removeExtra("slideData")
                SourceSlideDialog.newInstance(
                    supportFragmentManager, 0, SearchSharedData(
                        query = "",
                        canUseFileDetail = true,
                        isCooperator = topicViewModel.hasFilePermission { isCooperator }
                    ), false, listOf(slideData)
                ) {}
            }
            val item = intent?.getSerializableExtra("fileContent") as? SearchParams.ReferenceItem

            if (item != null) {
                intent?.removeExtra("fileContent")
                PdfLauncher.openReferencePdf(this@TopicChatActivity, "", item, name = name)
            }

            val text = intent?.getStringExtra("content")
            if (!text.isNullOrEmpty()) {
                intent.removeExtra("content")
                startChat(text)
            }
            // `getIntExtra` falls back to -1 when the extra is absent. The extra is removed in
            // every case, and only a real index opens topic management.
            intent?.getIntExtra("jumpIndex", -1)?.let { jumpIndex ->
                intent?.removeExtra("jumpIndex")
                if (jumpIndex != -1) {
                    openTopicManage(jumpIndex)
                }
            }
            ivAddFile.setVisible((topicViewModel.isSearchInProgress && !topicViewModel.isReadOnly))

            clErrorContainer.hide()
            groupTopButtons.show()
            ivShare.isClickable = true

            // The empty-description view needs a non-null empty description and an empty chat
            // list. A null description keeps it hidden.
            clEmptyDes.setVisible(description?.isEmpty() == true && adapter.data.isEmpty())
            val permission = this.permission
            val sub = subscriptionSetting
            // There are three cases. A non-member sees the paid block if the topic is chargeable,
            // or the free subscribe button if it is not. An owner, cooperator or subscriber sees
            // neither.
            if (!(permission.owner || permission.cooperator || permission.subscribed)) {
                if (sub.chargeable) {
                    tvSubscribe.hide()
                    llPaidSubscribe.show()
                    tvPaidSubscribe.text =
                        getFormattedString(StringRes.paid_subscribe_price, sub.price)
                    // The daily price is the price divided by 365, rounded half-up to 3 places,
                    // with trailing zeros removed. A price of 100 gives 0.27397, which becomes
                    // "0.274", and 365 gives 1.000, which becomes "1".
                    tvDailyPrice.text = getFormattedString(
                        StringRes.daily_price,
                        BigDecimal(sub.price).divide(BigDecimal(365), 3, RoundingMode.HALF_UP)
                            .stripTrailingZeros().toPlainString()
                    )
                } else {
                    tvSubscribe.show()
                    llPaidSubscribe.hide()
                }
            } else {
                tvSubscribe.hide()
                llPaidSubscribe.hide()
            }
            // The empty view takes the list's current height, which is 0 if layout has not
            // happened yet.
            adapter.setEmptyViewHeight(recyclerView.height)
            // This step must come after the subscribe branch because it reads the visibility that
            // branch set. The operation row shows only when both subscribe views are gone and the
            // chat is empty.
            llOperation.setVisible(tvSubscribe.isGone && llPaidSubscribe.isGone && adapter.data.isEmpty())
            headerBinding.apply {
                root.show()
                tvTitle.text = name
                lmvDescription.d(br.tiagohm.markdownview.j_2.parseMarkdownAndRender(description))
                llAddCover.setVisible(!hasCover && canEdit)
                nsvContainer.setVisible(hasCover)
                tvChangeCover.setVisible(hasCover && canEdit)
                clTokenInfoExpand.show()
                // Once the cover bitmap is available, the header is bound again with this data and
                // that bitmap.
                TopicHelper.loadCover(ivImage, mobileCoverUrl, mobileCoverId, thumbnailUrl) { bitmap ->
                    bindHeader(this@run, bitmap)
                }
                groupIslandInfo.setVisible(ownerPanel?.show == true)

                // The owner panel is used only when its `show` flag is true. Otherwise the island
                // block stays hidden and the avatar is not loaded.
                val owner = if (ownerPanel?.show == true) ownerPanel else null
                owner?.let { owner ->
                    groupIslandInfo.show()
                    tvIslandName.text = owner.name
                    tvIslandDesc.text = owner.description.orDefault { "" }

                    // The avatar load key combines this subject's `id` with the owner's avatar
                    // URL.
                    val keyObj = AvatarGlideKey(this@run.id, owner.avatarUrl)

                    Glide.with(ivIslandAvatar)
                        .load(keyObj)
                        .f(ka.j_2.b)
                        .o0(true)
                        .q0(ra.m_2())
                        .j(DrawableIds.default_avatar)
                        .into(object : CustomTarget<Drawable>() {
                            // The loaded drawable is set by hand because the load goes into a
                            // custom target rather than straight into the view.
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                            ) {
                                ivIslandAvatar.setImageDrawable(resource)
                            }

                            // When the load is cleared, the view shows the placeholder passed in,
                            // rather than keeping a drawable that may be recycled.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                ivIslandAvatar.setImageDrawable(placeholder)
                            }
                        })
                }


                // A null list hides the question row, and an empty list hides it too, but the
                // adapter still gets that empty list.
                recommendedQuestions?.let { list ->
                    rvRecommendQuestion.setVisible(list.isNotEmpty())
                    recommendQuestionAdapter.update(list)
                } ?: rvRecommendQuestion.hide()

                tvInitialConversation.setVisible(!initialConversation.isNullOrEmpty())
                tvInitialConversation.text = initialConversation

                // The chat adapter's topic permission follows whether the view model reports
                // multiple turns.
                adapter.setHasTopicPermission(topicViewModel.hasMultipleTurns())

            }


        }
    }

    /**
     * The poster row is hidden when the list is empty. Each `TopicPoster` is wrapped in an
     * `ImagePosterItem` before it goes to the adapter.
     */
    fun bindPosters(list: List<TopicPoster>) = headerBinding.apply {
        rvPoster.setVisible(list.isNotEmpty())
        posterAdapter.updateItems(list.map {
            ImagePosterItem(it)
        })
    }

    /**
     * Removes the limit overlay and disables sending, but keeps alpha at 1 so the button does not
     * look dimmed.
     */
    fun hideLimitAndDisableSend() {
        mBinding.limitClickView.hide()
        with(mBinding.clSendAsk) {
            isEnabled = false
            alpha = 1f
        }
    }

    /**
     * Runs in `lifecycleScope`, so the work is cancelled with the activity. In the `fold` on the
     * prepare result, a `String` goes to `progress` and a `Bitmap` goes to `success`. The
     * `hasBitmap` and `hasUrl` flags are passed through to the topic share arguments unchanged.
     */
    fun loadCoverAndUrl(
        cover: String?,
        title: String,
        hasBitmap: Boolean = true,
        hasUrl: Boolean = true,
        success: (Bitmap) -> Unit = {},
        progress: (String) -> Unit = {},
    ) {

        lifecycleScope.launch {
            ShareImageUseCase().prepare(
                ShareArgun.Topic(
                    cover, "", "", title,
                    hasBitmap,
                    hasUrl
                )
            ).fold({ progress(it) }, { success(it) })
        }
    }


}
