/*
 * Shows the learning history layout edge to edge, with system-bar insets applied as padding on
 * content_root.
 */
package com.dalrarix.main.ui.activity

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.dalrarix.main.R

class LearnHistoryActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 0️⃣ 让内容 Edge-to-Edge 显示
        enableEdgeToEdge()
        setContentView(R.layout.activity_learn_history)

        // 1️⃣ 给内容根布局加系统栏 padding
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<android.view.View>(R.id.content_root)) { v, insets ->
            val sys = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This replaces any padding already on content_root. The insets are returned
            // unconsumed, so child views still receive them.
            v.setPadding(sys.left, sys.top, sys.right, sys.bottom)
            insets
        }


    }
}
