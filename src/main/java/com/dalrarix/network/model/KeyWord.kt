/*
 * Holds a search keyword with an optional id and lets Android pass it through a Parcel, writing id
 * and then keyWord.
 */
package com.dalrarix.network.model

import android.os.Parcel
import android.os.Parcelable

data class KeyWord(val id: String?, val keyWord: String) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyWord> = Creator()
    }

    class Creator : Parcelable.Creator<KeyWord> {
        override fun createFromParcel(parcel: Parcel): KeyWord {
            return KeyWord(
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KeyWord?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(keyWord)
    }
}
