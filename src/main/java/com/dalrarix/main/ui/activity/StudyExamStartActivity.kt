package com.dalrarix.main.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.dalrarix.main.ui.fragment.StudyPlanResultFragment
import com.dalrarix.main.viewmodel.MainViewModel

/**
 * Start of a study run picked on the learn home. Type "plan" shows the study plan result sheet
 * (StudyPlanResultFragment) for the topic, level and duration picked in StudyPlanDialog; the
 * screen closes with the sheet.
 */
class StudyExamStartActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                if (f is DialogFragment && !isChangingConfigurations) finish()
            }
        }, false)
        // A recreated activity gets its sheet back from the fragment manager.
        if (savedInstanceState == null) {
            StudyPlanResultFragment.newInstance(
                intent.getStringExtra(EXTRA_TOPIC) ?: "",
                intent.getStringExtra(EXTRA_LEVEL) ?: "",
                intent.getStringExtra(EXTRA_TIME) ?: ""
            ).show(supportFragmentManager)
        }
    }

    companion object {
        private const val EXTRA_TYPE = "type"
        private const val EXTRA_TOPIC = "topic"
        private const val EXTRA_LEVEL = "level"
        private const val EXTRA_TIME = "time"

        /**
         * The topic and duration are the ones LearnMainFragment stored in the caller's MainViewModel
         * (setImportTime, planTxt) before starting this screen.
         */
        fun startActivity(context: Context, type: String, level: String) {
            val plan = (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[MainViewModel::class.java] }
            context.startActivity(Intent(context, StudyExamStartActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                putExtra(EXTRA_TOPIC, plan?.setImportTime ?: "")
                putExtra(EXTRA_LEVEL, level)
                putExtra(EXTRA_TIME, plan?.planTxt ?: "")
            })
        }
    }
}
