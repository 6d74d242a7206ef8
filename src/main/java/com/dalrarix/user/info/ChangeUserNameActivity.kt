/*
 * Runs a screen for editing the user's name. The caller starts it through an
 * ActivityResultLauncher with the current name in the "data" extra. initView fills and focuses the
 * field, and UserNameWatcher keeps the confirm button enabled only for non-blank text. submit
 * trims the input, skips empty or unchanged names, asks UserViewModel to save the rest and returns
 * the outcome in the "success" extra. trackAction reports page entry, page exit and each save
 * attempt.
 */
package com.dalrarix.user.info

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalrarix.framework.base.BaseDataBindActivity
import com.dalrarix.framework.ext.click
import com.dalrarix.framework.ext.requestFocusDelayed
import com.dalrarix.network.event.EventTracker
import com.dalrarix.user.databinding.ActivityChangeUserNameBinding
import com.dalrarix.user.viewmodel.UserViewModel
import app.res.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import pi.MessageRes
import toast.ToastUtils

class ChangeUserNameActivity : BaseDataBindActivity<ActivityChangeUserNameBinding>() {
    companion object {
        /**
         * A null name reaches initView as a missing extra and becomes an empty string.
         */
        fun start(context: Context, result: ActivityResultLauncher<Intent>, name: String?) {
            val intent = Intent(context, ChangeUserNameActivity::class.java).apply {
                putExtra("data", name)
            }
            result.launch(intent)
        }
    }

    private val viewModel by lazy { ViewModelProvider(this)[UserViewModel::class.java] }
    private var initialName: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        trackAction("pageIn")
        initialName = intent.getStringExtra("data") ?: ""
        mBinding.apply {
            tvCancel.click { finish() }
            tvConfirm.click { submit() }
            // The watcher is attached before setText, so filling in the initial name already sets
            // the confirm button's state.
            etName.addTextChangedListener(UserNameWatcher(this))
            etName.setText(initialName)
            etName.requestFocusDelayed()
            ivClear.click { etName.setText("") }
        }
    }

    override fun onDestroy() {
        trackAction("pageOut")
        super.onDestroy()
    }

    fun submit() {
        val newName = mBinding.etName.text?.trim()?.toString() ?: ""
        // The attempt is tracked before the checks, so blank or unchanged submissions are recorded
        // too.
        trackAction("saveUserName", newName)
        if (newName.isEmpty()) return
        // An unchanged name closes the screen with no save call and no result set.
        if (newName == initialName) return finish()
        lifecycleScope.launch(Dispatchers.Main) {
            showLoading(StringRes.loading)
            val isSuccess = viewModel.modifyUserName(newName)
            // If the scope was cancelled while the save was pending, the toast and result are
            // skipped.
            if (!isActive) return@launch
            val message = if (isSuccess) {
                MessageRes.modifySuccess
            } else {
                MessageRes.modifyFailed
            }
            ToastUtils.show(message)
            dismissLoading()
            val intent = Intent().apply {
                putExtra("success", isSuccess)
            }
            // The outcome is passed through the "success" extra, not the result code
            setResult(RESULT_CANCELED, intent)
            finish()
        }
    }

    fun trackAction(action: String, userName: String = "") {
        EventTracker.track(
            "AccountPage-modify",
            hashMapOf("action" to action, "page" to "modify_name").apply {
                if (action == "saveUserName") {
                    put("new_username", userName)
                }
            })
    }
}
