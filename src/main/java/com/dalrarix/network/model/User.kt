/*
 * Holds an account's profile, credit, session and signup fields and lets Android pass them between
 * components as a Parcelable. writeToParcel writes the fields in declaration order, and
 * createFromParcel reads them back in that same order. The two methods must therefore change
 * together, or every later field is read from the wrong slot. Nullable Booleans are written as an
 * int flag followed by an int value.
 */
package com.dalrarix.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The "" defaults apply only when the constructor is called without those arguments.
 * createFromParcel passes every argument, so any of these strings can come back null.
 */
data class User(
    var userName: String?,
    var phone: String?,
    var amount: Double,
    var searchCount: Int,
    var timeCreate: String? = "",
    var inviteCode: String? = "",
    var creditTotal: Int,
    var creditRest: Int,
    var expiryDate: String? = "",
    val token: String?,
    var icon: String? = "",
    var headImgUrl: String? = "",
    val email: String? = "",
    var password: String?,
    val sid: String?,
    val uid: String?,
    val shoudContinueSignup: Boolean?,
    var signature: String?,
    var sex: String?,
    var birthday: String? = "",
    var showTopicRedDot: Boolean? = null,
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userName)
        out.writeString(phone)
        out.writeDouble(amount)
        out.writeInt(searchCount)
        out.writeString(timeCreate)
        out.writeString(inviteCode)
        out.writeInt(creditTotal)
        out.writeInt(creditRest)
        out.writeString(expiryDate)
        out.writeString(token)
        out.writeString(icon)
        out.writeString(headImgUrl)
        out.writeString(email)
        out.writeString(password)
        out.writeString(sid)
        out.writeString(uid)
        // Nullable booleans: a presence flag, then the value if present
        if (shoudContinueSignup == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (shoudContinueSignup) 1 else 0)
        }
        out.writeString(signature)
        out.writeString(sex)
        out.writeString(birthday)
        // The property is a var, so Kotlin cannot smart-cast it; the local val lets it be used as
        // a plain Boolean. shoudContinueSignup is a val and needs no copy.
        val showTopicRedDot = this.showTopicRedDot
        if (showTopicRedDot == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showTopicRedDot) 1 else 0)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<User> {
        /**
         * Arguments are positional. For each nullable Boolean, a flag of 0 yields null without
         * reading a second int. A flag of 1 followed by 1 yields true.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )
        }

        /**
         * The framework fills the null slots.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
