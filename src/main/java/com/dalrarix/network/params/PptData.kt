/*
 * Carries a document's metadata, chapter outline, source and session details between Android
 * components as a Parcelable. writeToParcel lays the fields out in a fixed order, and
 * CREATOR.createFromParcel reads them back by position into the constructor, so adding, removing
 * or reordering a property means changing both in step. Booleans travel as 1/0 ints, chapter and
 * pdfProtocol go through Java serialization, and the nullable sessionType is written as a flag
 * followed by its value.
 */
package com.dalrarix.network.params

import android.os.Parcel
import android.os.Parcelable

import com.dalrarix.network.model.PdfProtocol

data class PptData(
    var docId: String = "", // 文档ID
    var title: String = "", // 标题
    var author: String = "", // 作者
    var thumbUrl: String = "", // 缩略图
    var summary: String = "", // PPT总结
    var pageCount: Int = 0, // 总页数
    var chapter: PptChapterVO? = null, // 目录
    var chapterIndex: Int = 0,
    var sourceUrl: String = "",
    var shareUrl: String = "",
    var chapterId: String = "",
    var pptSetting: String = "",
    var lastChapterId: String = "",
    var date:String="",
    var isQuestion: Boolean = false,
    var sourceId: String = "",
    var sourceType: Int = 1,
    var pdfProtocol: PdfProtocol? = null, // pdf大纲
    var toAnswer: Boolean = false,
    var toShare: Boolean = false, // 是否分享
    var sessionId: String = "",
    var resultId: String = "",
    var sessionType: Int? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Decided only by sourceType, not by the isQuestion flag; with the default sourceType of 1 it
     * returns false.
     */
    fun isQuestionV2() : Boolean {
        return sourceType == 2
    }

    /**
     * The write order here is the parcel format: the n-th write must match the n-th read in
     * createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(docId);
        out.writeString(title);
        out.writeString(author);
        out.writeString(thumbUrl);
        out.writeString(summary);
        out.writeInt(pageCount);
        // A null chapter is written as null and reads back as null.
        out.writeSerializable(chapter);
        out.writeInt(chapterIndex);
        out.writeString(sourceUrl);
        out.writeString(shareUrl);
        out.writeString(chapterId);
        out.writeString(pptSetting);
        out.writeString(lastChapterId);
        out.writeString(date);
        // Stored as 1 or 0; the reader maps any nonzero value to true.
        out.writeInt(if (isQuestion) 1 else 0);
        out.writeString(sourceId);
        out.writeInt(sourceType);
        out.writeSerializable(pdfProtocol);
        out.writeInt(if (toAnswer) 1 else 0);
        out.writeInt(if (toShare) 1 else 0);
        out.writeString(sessionId);
        out.writeString(resultId);
        // Nullable sessionType: presence flag, then the value
        if (sessionType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(sessionType!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<PptData> {
        override fun createFromParcel(parcel: Parcel): PptData {
             // Each readString()!! relies on every string property being non-null when written.
             // The last argument reads the presence flag first: flag 0 gives null with no further
             // read, while flag 1 followed by 5 gives 5.
             return PptData(
                 parcel.readString()!!,parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt(),parcel.readSerializable() as PptChapterVO?,parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readString()!!, parcel.readInt(), parcel.readSerializable() as PdfProtocol?, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString()!!, parcel.readString()!!, if (parcel.readInt() == 0) null else parcel.readInt()
            );
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<PptData?> {
            return arrayOfNulls(size)
        }
    }

}
