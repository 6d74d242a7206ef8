/*
 * Keeps a title and abstract in their source form beside translated copies, and a toggled flag
 * picks which pair to show. isEn starts equal to isSrcEn, so the source shows until toggleLanguage
 * flips it.
 */
package com.dalrarix.main.bean

import app.res.ColorRes
import com.dalrarix.framework.utils.AndroidUtils
import com.dalrarix.framework.utils.TextHelper
import com.dalrarix.main.MiscIds

data class TranslateCache(
    val titleSrc: String,
    val abstractSrc: String,
) {
    val isSrcEn = TextHelper.isMostlyLatin(abstractSrc) || TextHelper.isMostlyLatin(titleSrc)
    var isEn: Boolean = isSrcEn
    var titleDst: String = ""
    var abstractDst: String = ""
    /**
     * If isSrcEn is true, one toggle makes isEn false, so titleDst shows, even while it is still
     * empty.
     */
    val title: String get() = if (isEn == isSrcEn) titleSrc else titleDst
    val abstract: String get() = if (isEn == isSrcEn) abstractSrc else abstractDst
    val content: String get() = titleSrc + "\n\n" + abstractSrc

    /**
     * Only the title is checked, so a set abstractDst alone still counts as untranslated.
     */
    val hasTranslated: Boolean get() = titleDst.isNotEmpty()

    fun toggleLanguage() {
        isEn = !isEn
    }
    
    /**
     * The colors are read on each access, and the label follows isEn.
     */
    val wrapAbstract: String get() = """
<p style="
    display: inline-block; 
    padding: 2px 8px; 
    border: 1px solid #D0D5DD; 
    border-radius: 6px;
    color: ${AndroidUtils.getColor2(MiscIds.tagTextColor).toHexString()};
    font-size: 12px;
    font-weight: 500;
    background-color: ${AndroidUtils.getColor2(ColorRes.tagBackgroundColor).toHexString()};"
>${if(isEn)"Abstract" else "摘要"}</p>&ensp;&ensp;${abstract}
        """.trimIndent()

    val wrapAbstractForSource: String get() = """
<img src="file:///android_asset/icon/icon_source_summary.svg" height="15px">&ensp;${abstract}
    """.trimIndent()
}
