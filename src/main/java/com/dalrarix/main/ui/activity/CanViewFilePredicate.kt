/*
 * Lambda that reports whether a Permission allows viewing files, taken directly from canViewFile.
 */
package com.dalrarix.main.ui.activity

import com.dalrarix.network.params.Permission

val CanViewFilePredicate = { it: Permission ->
    it.canViewFile
}
