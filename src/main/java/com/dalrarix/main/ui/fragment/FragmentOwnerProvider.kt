/*
 * Returns the same fragment instance on every call.
 */
package com.dalrarix.main.ui.fragment

import androidx.fragment.app.Fragment

// 提供 ViewModel 所有者的 Lambda
class FragmentOwnerProvider(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
