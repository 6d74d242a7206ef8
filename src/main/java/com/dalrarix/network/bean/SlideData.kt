/*
 * A sealed, serializable marker type for slide content that SourceData implements.
 */
package com.dalrarix.network.bean

import java.io.Serializable

sealed interface SlideData : Serializable
