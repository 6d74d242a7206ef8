/*
 * Holds two optional lists of PptQuestion, one named checked and one named all, both null until
 * set.
 */
package com.dalrarix.network.params

class PptQuestionH5 {
    var checked: List<PptQuestion>? = null
    var all: List<PptQuestion>? = null
}
