/*
 * Usage counters for an answer; all four are Ints that start at 0.
 */
package com.dalrarix.network.params

class DeepThinkAnswerUsage {
    /**
     * {"burn":2,"remaining":87}
     */
    var burn = 0
    var remaining = 0
    var sources: Int = 0
    var time: Int = 0
}
