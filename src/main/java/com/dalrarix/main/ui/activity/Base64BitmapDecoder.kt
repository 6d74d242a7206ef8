/*
 * Decodes the base64 image in a JSON object's value field into a Bitmap.
 */
package com.dalrarix.main.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import org.json.JSONObject

class Base64BitmapDecoder(private val jsonObject: JSONObject)
{
    operator fun invoke(): Bitmap? {
        val value = jsonObject.getString("value")
        // Keeps the text after a data-URL prefix ending in base64, or the whole string if there is
        // none.
        val base64 = value.substringAfter("base64,", value)
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
