/*
 * Uploads the image file as multipart, refreshes the advanced-search usage shown in the window,
 * then fetches the image's categories and reshapes them for the category adapter. Both network
 * calls suspend, so this runs inside a coroutine. The window's imageId is set from the upload
 * response before categories are requested, so later searches use it. The loading view is hidden
 * on upload failure or once the category call returns.
 */
package com.dalrarix.main.ui.floating

import androidx.lifecycle.lifecycleScope
import com.dalrarix.common.provider.LoginServiceProvider
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.utils.MmkvStore
import com.dalrarix.network.params.CategoryReq
import com.dalrarix.network.params.ImageCategory
import com.dalrarix.network.params.SearchParams
import app.session.SessionManager
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

/**
 * 上传图片，刷新高级搜索次数，并加载图片的分类
 */
internal suspend fun uploadImageJob(imageFile: File, imageOptionsWindow: ImageOptionsWindow) {
    val api = SessionManager.apiService
    val requestFile = imageFile.asRequestBody("image/*".toMediaTypeOrNull())
    val multipartBody = MultipartBody.Part.createFormData("file", imageFile.name, requestFile)
    val imageUploadResponse = api.uploadImageFile(multipartBody)
    // Logged-in users get usage refreshed by the window; otherwise usage is built locally with
    // total 1 and the stored count, defaulting to 1.
    if (LoginServiceProvider.isLogin()){
        imageOptionsWindow.updateAdvanceVisibility()
    }else{
        val usage = SearchParams.AdvanceUsage().apply {
            total = 1
            count = MmkvStore.get("searchAdvanceCount", 1) as Int
        }
        imageOptionsWindow.setAdvanceUsage(usage)
    }
    // A separate coroutine keeps applying usage from the view model's flow while the lifecycle
    // scope lives.
    imageOptionsWindow.lifecycleOwner.lifecycleScope.launch {
        imageOptionsWindow.searchViewModel.advanceUsageFlow.collect { usage ->
            imageOptionsWindow.setAdvanceUsage(usage)
        }
    }
    imageOptionsWindow.imageId = imageUploadResponse.data.toString()

    val imagePermalink = imageOptionsWindow.imageId
    // Stops early if the upload failed or no id came back.
    if (!imageUploadResponse.isSuc() || imagePermalink.isNullOrEmpty()) {
        imageOptionsWindow.binding?.llLoading?.hide()
        return
    }
    val req = CategoryReq(imagePermalink)
    val categoryResp = api.getImageCategory(req)
    imageOptionsWindow.binding?.llLoading?.hide()
    if (categoryResp.isSuc()) {
        categoryResp.data?.categories?.let {
            imageOptionsWindow.categories = it as ArrayList<ImageCategory>
        }
        // If a "解题" category exists, a copy named "解题·深度推理" with the same category, engine type
        // and icon is inserted at index 1.
        val filteredList =
            imageOptionsWindow.categories.filter { it.name == "解题" }
        if (filteredList.isNotEmpty()) {
            val copy = ImageCategory().apply {
                this.category = filteredList[0].category // 复制原始数据的分类信息
                this.name = "解题·深度推理" // 添加新的 name 字段说明
                this.engineType = filteredList[0].engineType
                this.iconUrl = filteredList[0].iconUrl
            }
            imageOptionsWindow.categories.add(1, copy)
        }

        // The first "以图搜图" entry is removed before the list reaches the adapter.
        val imageSearchCategories =
            imageOptionsWindow.categories.filter { it.name == "以图搜图" }
        if (imageSearchCategories.isNotEmpty()) {
            imageOptionsWindow.categories.remove(imageSearchCategories[0])
        }
        imageOptionsWindow.categoryAdapter.setData(imageOptionsWindow.categories)
        // The send button state is refreshed against the current trimmed input.
        var inputText = imageOptionsWindow.binding?.etInput?.text?.trim()?.toString() ?: ""
        imageOptionsWindow.updateSendButtonFor(inputText)
    }
}
