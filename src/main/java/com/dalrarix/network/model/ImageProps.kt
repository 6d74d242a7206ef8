/*
 * Serializable holder of a label, a description and an optional example image list.
 */
package com.dalrarix.network.model

import java.io.Serializable

data class ImageProps(val label: String, val description: String, val exampleImages: List<String>? = null) :
    Serializable
