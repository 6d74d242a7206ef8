/*
 * Describes a search record of twelve nullable strings that Android can flatten into a Parcel and
 * rebuild from one. writeToParcel writes the fields in constructor order, and CREATOR reads them
 * back in that same order. The two sides match only by position, so a field added, removed or
 * moved must change both in step. A null written comes back as null, so mode and model get their
 * "" defaults only when left out of a direct constructor call.
 */
package com.dalrarix.network.model

import android.os.Parcel
import android.os.Parcelable

data class SearchId(
    val id: String?,
    val question: String?,
    val mode: String? = "",
    val model: String? = "",
    val createTime: String?,
    val updateTime: String?,
    val languageDomain: String?,
    val groupId: String?,
    val template: String?, // 模板信息
    val flowId: String?,
    val searchTopicName: String?,
    val searchTopicId: String? //主题id
) : Parcelable {
    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(question)
        out.writeString(mode)
        out.writeString(model)
        out.writeString(createTime)
        out.writeString(updateTime)
        out.writeString(languageDomain)
        out.writeString(groupId)
        out.writeString(template)
        out.writeString(flowId)
        out.writeString(searchTopicName)
        out.writeString(searchTopicId)
    }

    /**
     * The companion is named CREATOR because Android looks up a static field of that name to
     * rebuild Parcelable objects.
     */
    companion object CREATOR : Parcelable.Creator<SearchId> {
        override fun createFromParcel(parcel: Parcel): SearchId {
            return SearchId(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SearchId?> {
            return arrayOfNulls(size)
        }
    }


}
