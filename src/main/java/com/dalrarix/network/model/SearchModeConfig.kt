/*
 * Holds a version number and a mode string that defaults to "think-research".
 */
package com.dalrarix.network.model

class SearchModeConfig {
    var version:Int =0
    var value:String ="think-research"
}
