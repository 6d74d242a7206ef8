/*
 * Inflates the screen's ViewBinding by reflection from the binding type argument. Subclasses
 * therefore only declare the binding type, and the layout id is not used.
 */
package com.dalrarix.framework.base

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.dalrarix.framework.ext.uncheckedCast
import java.lang.reflect.ParameterizedType

abstract class BaseDataBindActivity<DB : ViewBinding> : BaseActivity() {


    lateinit var mBinding: DB

    override fun getLayoutResId(): Int {
        return 0
    }

    override fun setContentLayout() {
        val genericSuperclass = javaClass.genericSuperclass as ParameterizedType
        // Index 0 is the binding in both BaseDataBindActivity<DB> and BaseMvvmActivity<DB, VM>;
        // the static inflate ignores its receiver.
        val viewBindingClass = genericSuperclass.actualTypeArguments[0] as Class<ViewBinding>
        mBinding = viewBindingClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(this, layoutInflater)!!.uncheckedCast<DB>()
        setContentView(mBinding.root)
    }
}
