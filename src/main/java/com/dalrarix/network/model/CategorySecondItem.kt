/*
 * Carries a nullable id, link, title and chapter id between Android components by flattening them
 * into a Parcel and rebuilding them through CREATOR in the same field order.
 */
package com.dalrarix.network.model

import android.os.Parcel
import android.os.Parcelable

data class CategorySecondItem(
    val id: Int?,
    val link: String?,
    val title: String?,
    val chapterId: Int?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A nullable Int is written as a presence flag, then the value only when present: null
        // writes just 0, while id 5 writes 1 then 5.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(link)
        parcel.writeString(title)
        if (chapterId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(chapterId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CategorySecondItem> {
            // Reads must mirror writeToParcel field by field, because changing the order on either
            // side misreads every later field.
            override fun createFromParcel(parcel: Parcel) = CategorySecondItem(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<CategorySecondItem?>(size)
        }
    }
}
