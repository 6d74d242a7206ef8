/*
 * Holds a topic folder's name, id and root flag and implements Parcelable by hand. Name, id, then
 * the flag are written in that order, and CREATOR reads them back in the same order.
 */
package com.dalrarix.main.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @param isRoot 是否为根文件夹
 */
data class TopicFolder(
    val name:String,
    val id:String="",
    val isRoot:Boolean=false
):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(id)
        // The flag travels as 1 or 0, and any nonzero int reads back as true.
        parcel.writeInt(if (isRoot) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TopicFolder> = object : Parcelable.Creator<TopicFolder> {
            // A null string in the parcel throws here because of the !! checks.
            override fun createFromParcel(parcel: Parcel) = TopicFolder(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0)

            override fun newArray(size: Int): Array<TopicFolder?> = arrayOfNulls(size)
        }
    }
}
