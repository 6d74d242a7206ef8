/*
 * Sends content to WeChat by two routes: the Umeng ShareAction for web pages with a result toast,
 * and the WeChat OpenSDK directly for mini programs, images and plain web page messages.
 * showShareDialog turns the integer code picked in ShareDialog into a web page share, a link copy,
 * or a ShareType passed back to the caller. The direct OpenSDK methods first check that WeChat is
 * installed, and each request gets a transaction id built from the current time.
 */
package com.dalrarix.common.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import app.resources.Icons
import com.dalrarix.common.dialog.ShareDialog
import com.dalrarix.framework.utils.AndroidUtils.compressToSize
import com.dalrarix.framework.utils.IntentUtils.copyText
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import toast.ToastUtils

object ShareUtils {

    /**
     * copyUrl is what code 2 copies and defaults to the shared url; codes 3 and 4 do nothing
     * unless onShareType is given. The show flags go to the dialog, so which codes can arrive
     * depends on ShareDialog.
     */
    fun showShareDialog(
        activity: FragmentActivity, url: String, title: String, content: String = "",
        copyUrl: String = url,
        cover: Any? = null,
        showExport: Boolean = true,
        showLongImg: Boolean = false,
        showCopyLink: Boolean = false,
        showSystemShare: Boolean = false,
        dialogTitle: String = "",
        onShareType: ((ShareType) -> Unit)? = null,
    ) {
        ShareDialog(
            activity,
            title,
            url,
            content,
            showLongImg,
            showExport,
            showCopyLink ,
            showSystemShare ,
            dialogTitle
        ) { shareType ->
            when (shareType) {
                // Codes 0 and 1 go through shareWebPage, which uses cover as the thumbnail only
                // when it is a Bitmap.
                0 -> {
                    shareWebPage(activity, SHARE_MEDIA.WEIXIN, url, title, content, cover)
                }
                1 -> {
                    shareWebPage(activity, SHARE_MEDIA.WEIXIN_CIRCLE, url, title, content, cover)
                }
                2 -> {
                    copyText(copyUrl)
                    ToastUtils.show("复制成功")
                }
                3 -> {
                    onShareType?.invoke(ShareType.ExportPdf)
                }
                4 -> {
                    onShareType?.invoke(ShareType.Image)
                }
            }
        }.createAndShow()
    }

    /**
     * Sends a released mini program card to a WeChat chat; wechatId becomes the mini program's
     * user name and url its webpage url. The thumbnail is the image compressed with a limit of
     * 128, and it is left unset when image is null.
     */
    fun shareMiniProgram(context: Context, url: String, path: String, title: String, image: Bitmap?,
                         wechatId: String){
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.show("微信未安装")
            return
        }
        val wxMiniProgramObject = WXMiniProgramObject()
        wxMiniProgramObject.webpageUrl = url // 正常版本:0，测试版本:1，体验版本:2
        wxMiniProgramObject.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE
        wxMiniProgramObject.userName = wechatId          // 小程序原始id
        wxMiniProgramObject.path = path            //小程序页面路径
        val msg = WXMediaMessage(wxMiniProgramObject)
        msg.title = title                    // 小程序消息title
        msg.thumbData = image?.let { compressToSize(it, 128) } // 小程序消息thumbData

        val req = SendMessageToWX.Req()
        // WeChat echoes the transaction string back in its response; the time suffix keeps it
        // distinct per request.
        req.transaction = "miniProgram" + System.currentTimeMillis()
        req.message = msg
        req.scene = SendMessageToWX.Req.WXSceneSession

        wxApi.sendReq(req)
    }


    /**
     * Shares a web page straight to WeChat: shareType 0 a chat, 1 Moments (the codes of showShareDialog).
     */
    fun showWebPageShare(context: Context, shareType: Int, title: String, desc: String, url: String, bitmap: Bitmap? = null) {
        // Any shareType other than 1 falls back to a chat. context must be a FragmentActivity,
        // otherwise the cast throws ClassCastException.
        val platform = if (shareType == 1) SHARE_MEDIA.WEIXIN_CIRCLE else SHARE_MEDIA.WEIXIN
        shareWebPage(context as FragmentActivity, platform, url, title, desc, bitmap)
    }

    /**
     * A null cover, or one of any other type such as a URL string, falls back to Icons.shareIcon.
     * An empty desc is sent as a single space rather than an empty string.
     */
    fun shareWebPage(
        activity: FragmentActivity,
        platform: SHARE_MEDIA,
        url: String,
        title: String,
        desc: String,
        cover: Any? = null
    ) {
        val urlMap = UMWeb(url)
        urlMap.title = title
        urlMap.description = if (desc.isEmpty()) " " else desc
        val umImage = if(cover is Bitmap) {
            UMImage(activity, cover)
        } else {
            UMImage(activity, Icons.shareIcon)
        }
        urlMap.setThumb(umImage)
        ShareAction(activity)
            .withMedia(urlMap)
            .setPlatform(platform)//传入平台
            .setCallback(object : UMShareListener {
                // Only the outcome is reported, each as a toast; the start of sharing is ignored.
                override fun onStart(media: SHARE_MEDIA?) {
                }

                override fun onResult(media: SHARE_MEDIA?) {
                    ToastUtils.show("分享成功")
                }

                override fun onError(media: SHARE_MEDIA?, throwable: Throwable?) {
                    ToastUtils.show("分享失败")
                }

                override fun onCancel(media: SHARE_MEDIA?) {
                    ToastUtils.show("分享取消")
                }

            })//回调监听器
            .share()
    }

    /** Shares the picture at picUrl to WeChat: type 0 a chat, 1 Moments. */
    fun shareByType(context: Context, type: Int, picUrl: String) {
        // Any type other than 1 maps to scene 0, the chat scene; scene 1 is Moments.
        shareToWeChat(context, scene = if (type == 1) 1 else 0, imagePath = picUrl)
    }

    // 分享页面
    fun shareToWeChat(
        context: Context, scene: Int, title: String = "", desc: String = "", webpageUrl: String = "",
        thumb: Bitmap? = null, image: Bitmap? = null, imagePath: String? = null
    ) {
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (!wxApi.isWXAppInstalled) {
            ToastUtils.show("微信未安装")
            return
        }
        // The message type is chosen by priority: an in-memory image first, then a non-empty
        // imagePath, else a web page message. Only the web page branch uses title, desc and thumb,
        // and an empty webpageUrl builds it with a null media object. scene is passed to the
        // request unchanged.
        val msg = when {
            image != null -> {
                // 分享图片
                val wextMsg = WXMediaMessage()
                val imgObj = WXImageObject(image)
                wextMsg.mediaObject = imgObj
                wextMsg
            }
            imagePath?.isNotEmpty() == true -> {
                val wextMsg = WXMediaMessage()
                val imgObj = WXImageObject()
                imgObj.imagePath = imagePath
                wextMsg.mediaObject = imgObj
                wextMsg
            }
            else -> {
                val webpage = if(webpageUrl.isEmpty()) null else {
                    WXWebpageObject().apply {
                        this.webpageUrl = webpageUrl
                    }
                }
                WXMediaMessage(webpage).apply {
                    this.title = title
                    description = desc
                    // The web page thumbnail is compressed with a limit of 32, smaller than the
                    // 128 used for mini program cards.
                    thumbData = thumb?.let { compressToSize(it, 32) }
                }
            }
        }
        val req = SendMessageToWX.Req()
        req.transaction = "msg" + System.currentTimeMillis()
        req.message = msg
        req.scene = scene
        wxApi.sendReq(req)
    }
}
