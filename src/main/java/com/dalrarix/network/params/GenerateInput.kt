/*
 * An immutable set of generation inputs that travels through Android Parcels, where the strings
 * default to empty. writeToParcel and the nested Creator read and write the same fields in the
 * same order, because a Parcel stores its values by position.
 */
package com.dalrarix.network.params

import android.os.Parcel
import android.os.Parcelable

data class GenerateInput(
    val type: Int,
    val question: String = "",
    val text: String = "",
    val fileId: String = "",
    val websiteUrl: String = "",
    val sourceType: Int = 2,
    val sourceId: String = "",
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeString(question)
        dest.writeString(text)
        dest.writeString(fileId)
        dest.writeString(websiteUrl)
        dest.writeInt(sourceType)
        dest.writeString(sourceId)
    }

    class Creator : android.os.Parcelable.Creator<GenerateInput> {
        override fun createFromParcel(parcel: android.os.Parcel): GenerateInput {
            // The !! assertions hold for parcels written by writeToParcel, since it only writes
            // non-null String fields.
            return GenerateInput(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenerateInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GenerateInput> = Creator()
    }
}
