/*
 * Builds the fragment's view from the ViewBinding class named as the first type argument of the
 * direct superclass, and keeps that binding only from view creation until onDestroyView.
 */
package com.dalrarix.framework.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.ext.uncheckedCast
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * fragment配置基类(ViewBinding方式)
 *
 */
abstract class BaseBindingFragment<DB : ViewBinding> : BaseFragment() {

    var binding: DB? = null

    /** The same binding under the name some subclasses use. */
    val mBinding: DB? get() = binding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val type: Type = javaClass.genericSuperclass
        // inflate(LayoutInflater) is looked up by reflection on the binding class, so the binding
        // must be the direct superclass's first type argument; a class that extends a concrete
        // subclass fails the ParameterizedType cast.
        val db = ((type as ParameterizedType).actualTypeArguments[0] as Class<*>).getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        ).invoke(this, layoutInflater)!!.uncheckedCast<DB>()
        binding = db
        return db.root
    }

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
