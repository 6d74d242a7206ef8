/*
 * Builds a full-width bottom sheet that offers upload sources. It picks labels, visible rows and a
 * header image from isPhotoMode and imageType as given to the constructor, then wires each option
 * to one optional callback. Each option click runs its callback, if one is set, and then
 * dismisses; the close and cancel controls only dismiss.
 */
package com.dalrarix.main.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams
import androidx.fragment.app.FragmentActivity
import app.lifecycle.ScreenUtils
import com.dalrarix.framework.base.BaseDialog
import com.dalrarix.framework.base.BaseDialogFragment
import com.dalrarix.framework.ext.hide
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.framework.ext.show
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.main.DrawableIds
import com.dalrarix.main.databinding.DialogChooseImgBinding

class ChooseImgDialog(
    activity: FragmentActivity,
    var imageType: Int? = 0,
    var isPhotoMode:Boolean = false,
    var phoneCallback: (() -> Unit)? = null,
    private var photoCallback: (() -> Unit)? = null,
    private var wxCallback: (() -> Unit)? = null,
    var editCallback: (() -> Unit)? = null
) : BaseDialogFragment.DialogBuilder<ChooseImgDialog>(
    activity
) {

    /**
     * Inflated with the builder's context before init runs; it must stay above the init block,
     * because Kotlin runs initializers in declaration order and initViews reads these views.
     */
    private val binding = DialogChooseImgBinding.inflate(LayoutInflater.from(context))

    init {
        initViews()
    }

    private fun initViews() = binding.run {
        setContentView(root)
        setWidth(ScreenUtils.getScreenWidth())
        setHeight(LayoutParams.WRAP_CONTENT)
        setWindowAnimations(BaseDialog.ThemeStyles.defaultStyle)

        setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(true)

        // isPhotoMode is read once here, so changing the var after construction does not rebuild
        // the layout; photo mode shows tvPhoto and llType1 and hides tvPhone2.
        if(isPhotoMode){
            tvPhoto.show()
            tvPhone2.hide()
            llType1.show()
            tvContent.show()
            tvImg.text = "手机文件"
        }else {
            tvContent.show()
            tvContent.text = "上传后，您的资料将被保存在「书架」"
        }

        // tvPhoto runs wxCallback, while tvWx below runs phoneCallback.
        tvPhoto.setThrottledClick {
            wxCallback?.invoke()
            dismiss()
        }

        // tvPhone2 and tvPhone both run photoCallback.
        tvPhone2.setThrottledClick {
            photoCallback?.invoke()
            dismiss()
        }

        tvEditQuestion.setThrottledClick {
            editCallback?.invoke()
            dismiss()
        }

        // Only imageType 1 selects the alternate drawable; 0, null and every other value use the
        // default one.
        if (imageType == 1) {
            ivImg.background = AndroidUtils.getDrawable2(DrawableIds.chooseImgTypeOne)
        } else {
            ivImg.background = AndroidUtils.getDrawable2(DrawableIds.chooseImgDefault)
        }

        tvWx.setThrottledClick {
            phoneCallback?.invoke()
            dismiss()
        }

        tvPhone.setThrottledClick {
            photoCallback?.invoke()
            dismiss()
        }

        ivClose.setThrottledClick {
            dismiss()
        }

        tvCancel.setThrottledClick { dismiss() }
    }

}
