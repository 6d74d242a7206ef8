package com.dalrarix.main.bean

import android.net.Uri
import java.io.Serializable

/**
 * Wraps one Uri in a type declared Serializable.
 */
class Image(
    val uri: Uri,
) : Serializable {

}
