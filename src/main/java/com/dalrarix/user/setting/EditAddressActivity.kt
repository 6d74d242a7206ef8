/*
 * Collects a name, an area picked through PptUtils, further address text and a phone number, then
 * checks them when the user saves. Picking a new area clears the three text fields first. Save
 * closes the screen only after every check passes.
 */
package com.dalrarix.user.setting

import android.os.Bundle
import com.dalrarix.common.utils.PptUtils
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.clearText
import com.dalrarix.framework.ext.setThrottledClick
import com.dalrarix.user.databinding.ActivityEditAddressBinding
import toast.ToastUtils

@Suppress("Unused")
class EditAddressActivity: BaseDataBindActivity<ActivityEditAddressBinding>() {

    companion object {}

    override fun initView(savedInstanceState: Bundle?) {
        // PptUtils.initJsonData runs once per initView, before pickAddress can open the picker.
        // Both calls are skipped while hostActivity is null.
        hostActivity?.let { PptUtils.initJsonData(it) }
        with(mBinding) {
            ivBack.setThrottledClick { finish() }

            // Choosing a new area wipes the other three fields, so they must be re-entered after
            // each pick.
            tvAddress.setThrottledClick {
                tvName.clearText()
                tvAddressInfo.clearText()
                tvPhone.clearText()
                pickAddress()
            }

            btCancel.setThrottledClick { finish() }

            btSave.setThrottledClick {
                // Required fields are checked before the phone. The area fails if it still equals
                // that fixed string. Each failure shows a toast and returns without finishing.
                if (tvName.text.isNullOrEmpty()
                    || tvAddress.text == "选择未知"
                    || tvAddressInfo.text.isNullOrEmpty()
                ) {
                    ToastUtils.show("请填写必填项!")
                    return@setThrottledClick
                }
                val phone = tvPhone.text
                // Only the length is checked, so any 11 characters pass and 10 or 12 fail.
                if (phone.length != 11) {
                    ToastUtils.show("请填写正确的手机号!")
                    return@setThrottledClick
                }

                finish()
            }
        }
    }

    fun pickAddress() {
        hostActivity?.let {
            // The picker callback writes the chosen string into tvAddress, which btSave then
            // compares with the fixed string.
            PptUtils.showAreaPicker(it) { address ->
                mBinding.tvAddress.setText(address)
            }
        }
    }
}
