/*
 * Holds a realtime result's type code and its parsed, type-specific payload.
 */
package com.dalrarix.network.params

class RealtimeData<D : CommonData>{ 
    var type: String = ""
    var data: D? = null
}
