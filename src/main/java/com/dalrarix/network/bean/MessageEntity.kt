/*
 * Sorts sources so non-PDF references come before PDF ones, each group ordered by ascending
 * referId.
 */
package com.dalrarix.network.bean

internal val sourceComparator: Comparator<SourceData> = Comparator { source1, source2 ->
    if (source1.reference.isPdf == source2.reference.isPdf) {
        source1.referId - source2.referId
    } else if (source1.reference.isPdf) {// pdf放在其他资源后面
        1
    } else {
        -1
    }
}
