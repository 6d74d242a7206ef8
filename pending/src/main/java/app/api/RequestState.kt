/*
 * Mutable request record. Reading a lateinit field before it is assigned throws.
 */
package app.api

import core.Callback
import core.CallbackList

class RequestState {
    var enabled:Boolean=false
    lateinit var state:RequestPhase
    var timestamp: Long = 0;
    lateinit var listeners: CallbackList<Callback>;
}
