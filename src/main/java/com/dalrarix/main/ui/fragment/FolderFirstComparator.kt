/*
 * Sorts folders first, because !folder is false for a folder and false compares below true.
 */
package com.dalrarix.main.ui.fragment

import com.dalrarix.network.params.FileContent

class FolderFirstComparator : Comparator<FileContent> {
    override fun compare(o1: FileContent, o2: FileContent): Int {
        return compareValues(!o1.folder, !o2.folder)
    }
}
