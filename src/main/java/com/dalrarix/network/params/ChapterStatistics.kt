/*
 * Mutable counters and current-user flags for a chapter's reactions; counters start at zero except
 * watcherCount and the three remaining counts, which start at 1.
 */
package com.dalrarix.network.params

class ChapterStatistics(){
    var clapCount: Int = 0
    var commentCount: Int = 0
    var flowerCount: Int = 0
    var likeCount: Int = 0
    var watcherCount: Int = 1

    /** 当前用户是否已鼓掌 */
    var giveClap: Boolean = false
    /** 当前用户是否已献花 */
    var giveFlower: Boolean = false
    /** 当前用户是否已点赞 */
    var giveLike: Boolean = false

    var clapRemainingCount=1

    var flowerRemainingCount=1

    var likeRemainingCount=1

    /** 当前用户是否已答题 */
    var answered=false
}
