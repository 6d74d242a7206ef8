/*
 * Declares a callback that receives string results and a completion notice.
 */
package com.dalrarix.main

interface MainCallback {
    fun onResult(result: String)
    fun onComplete()
}
