/*
 * Carries one hot-search entry and lets Android pass it through a Parcel. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order: id, link, name, order,
 * visible.
 */
package com.dalrarix.network.model

import android.os.Parcel
import android.os.Parcelable

data class HotSearch(
    val id: Int?, val link: String?, val name: String? = "", val order: Int?, val visible: Int?
) :
    Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotSearch> = Creator()
    }

    class Creator : Parcelable.Creator<HotSearch> {
        override fun createFromParcel(parcel: Parcel): HotSearch {
            // Each nullable Int is stored as a presence flag followed by the value when present
            return HotSearch(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HotSearch?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null Int, or 1 followed by the value. A null id takes one int slot and an id
     * of 5 takes two, so any change to this layout needs the same change in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(id)
        }
        out.writeString(link)
        out.writeString(name)
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(order)
        }
        if (visible == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(visible)
        }
    }


}
