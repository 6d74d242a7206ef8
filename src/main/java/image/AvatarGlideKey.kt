package image

import com.bumptech.glide.load.Key
import java.security.MessageDigest

/**
 * A cover or avatar that Glide loads through FileDataFetcher: downloaded from url() into one fixed
 * file named fileName(), retried while retryCount stays above 0.
 */
class AvatarGlideKey(val id: String, val thumbnailUrl: String?) : Key {

    var retryCount = 2

    fun fileName(): String = "${id}_${url().hashCode()}"

    fun url(): String = thumbnailUrl ?: ""

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(fileName().toByteArray(Key.CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is AvatarGlideKey && other.id == id && other.thumbnailUrl == thumbnailUrl

    override fun hashCode(): Int = 31 * id.hashCode() + thumbnailUrl.hashCode()
}
