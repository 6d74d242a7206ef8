package com.zallara

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Every view binding class in the build inflates its layout and finds each view it binds: a layout, an id or a view
 * class that the binding expects and the resources don't give fails here. Data bindings inflate through the
 * modules' DataBinderMapperImpl to their *BindingImpl, so a layout that no mapper maps fails too.
 */
@RunWith(RobolectricTestRunner::class)
class BindingInflationTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val classes = File("target/classes")
        val names = classes.walk()
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.class") }
            .map { it.relativeTo(classes).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { it.startsWith("com.dalrarix.") || it.startsWith("com.lib.") }
            .toList()
        // An activity: a layout with a FragmentContainerView inflates only within a FragmentActivity.
        val context = Robolectric.buildActivity(FragmentActivity::class.java).create().get().apply { setTheme(R.style.AppTheme) }
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        for (name in names) {
            val type = Class.forName(name)
            if (!ViewBinding::class.java.isAssignableFrom(type)) continue  // data bindings go through DataBindingUtil's mappers
            try {
                val binding = type.methods.firstOrNull {
                    it.name == "inflate" && it.parameterTypes.contentEquals(
                        arrayOf(LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    )
                }?.invoke(null, inflater, FrameLayout(context), false)
                    // a <merge> layout's binding inflates into a parent
                    ?: type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 2 }
                        ?.invoke(null, inflater, FrameLayout(context))
                    ?: type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater)
                (binding as ViewBinding).root
                inflated++
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                failures += "$name: $cause"
            }
        }
        assertTrue("no binding class in the build", inflated > 0)
        assertTrue(failures.joinToString("\n", "${failures.size} of ${failures.size + inflated} failed:\n"), failures.isEmpty())
    }
}
