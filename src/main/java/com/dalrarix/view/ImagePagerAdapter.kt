/*
 * Pages through a list of images, each shown in a zoomable PhotoView that loads its item's
 * thumbnailUrl. Each page's view is also its key object, so isViewFromObject compares by identity
 * and destroyItem removes that view directly.
 */
package com.dalrarix.view

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter

import com.github.chrisbanes.photoview.PhotoView
import com.dalrarix.glide.loadBitmap
import com.dalrarix.network.params.SearchParams

import toast.ToastUtils

class ImagePagerAdapter(
    private val context: Context,
    private val imgList: List<SearchParams.ImageInfo>
) : PagerAdapter() {

    /**
     * 返回当前显示bitmap
     * String url 当前显示bitmap url
     */
    var onImageLoaded: (bitmap: Bitmap, thumbnailUrl: String) -> Unit = { _, _ -> }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int = imgList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(context)
        photoView.scaleType = ImageView.ScaleType.FIT_CENTER
        // 设置最大缩放比例
        photoView.maximumScale = 20.0f

        // Runs for every instantiated page, including those the pager builds off screen, so
        // onImageLoaded can report a page that is not the visible one; a null result only shows a
        // toast.
        photoView.loadBitmap(imgList[position].thumbnailUrl) { resource ->
            val bitmap = resource
            if (bitmap != null) {
                // 如果图片拉取成功，设置图片
                photoView.setImageBitmap(bitmap)
                onImageLoaded.invoke(bitmap, imgList[position].thumbnailUrl)
            } else {
                // 图片加载失败时弹出提示
                ToastUtils.show("图片加载失败")
            }
        }

        container.addView(photoView)
        return photoView
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
