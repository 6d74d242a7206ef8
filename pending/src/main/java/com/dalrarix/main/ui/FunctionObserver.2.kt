package com.dalrarix.main.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a plain lambda to a LiveData Observer.
 */
class FunctionObserver(
    private val function: (Any?) -> Unit
) : androidx.lifecycle.Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) { // 回调方法，LiveData 数据改变时执行
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function // 获取函数委托

    // 重写 equals 和 hashCode 以实现相等性判断
    override fun equals(other: Any?): Boolean = (other is Observer<*> &&
            other is FunctionAdapter && functionDelegate == other.functionDelegate)

    /**
     * Equality and hash follow the wrapped function, so two wrappers around one lambda compare
     * equal.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
