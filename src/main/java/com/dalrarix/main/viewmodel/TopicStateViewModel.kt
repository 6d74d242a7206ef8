/*
 * A ViewModel that holds a mutable keyword and a string-to-string extras map.
 */
package com.dalrarix.main.viewmodel

import androidx.lifecycle.ViewModel

class TopicStateViewModel : ViewModel(){
    var keyword:String=""
    val extras: HashMap<String, String> = hashMapOf()
}
