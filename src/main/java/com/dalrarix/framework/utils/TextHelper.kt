/*
 * Stateless string helpers for counting mixed English and Chinese words, regex cleanup,
 * URL-encoding under length caps, RSA public-key encryption, duration formatting and reading JSON
 * flags. Each function uses only its arguments and one constant key, so no setup or call order is
 * needed. Several catch every exception and return false or an empty string instead of throwing.
 */
package com.dalrarix.framework.utils

import android.text.Html
import android.text.Spanned
import android.util.Base64
import com.google.gson.Gson
import java.security.KeyFactory
import java.security.PublicKey
import java.security.spec.X509EncodedKeySpec
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

object TextHelper {


    /**
     * 统计字数：连续的英文字母算一个词，每个汉字算一个
     * @param text 字符
     */
    fun countWords(text: String?): Int {
        // Letters collect in wordBuilder and a word is counted when any non-letter ends it, while
        // each CJK character counts alone. Example: "Hi 你好ab" counts Hi at the space, 你 and 好 one
        // each, and ab at the end, for 4. Digits and punctuation add nothing but still close a
        // word, and null gives 0.
        var wordCount = 0
        val wordBuilder = StringBuilder()
        var isEnglishWord = false

        val englishRegex = Regex("[a-zA-Z]")
        val chineseRegex = Regex("[\u4e00-\u9fa5]")

        text?.forEach { char ->
            if (englishRegex.containsMatchIn(char.toString())) {
                if (!isEnglishWord) {
                    isEnglishWord = true
                }
                wordBuilder.append(char)
            } else {
                if (isEnglishWord && wordBuilder.isNotEmpty()) {
                    wordCount++
                    wordBuilder.clear()
                    isEnglishWord = false
                }
                if (chineseRegex.containsMatchIn(char.toString())) {
                    wordCount++
                }
            }
        }

        // A word that runs to the end has nothing after it to close it, so it is counted here.
        if (isEnglishWord && wordBuilder.isNotEmpty()) {
            wordCount++
        }

        return wordCount
    }


    //html对象转为字符串
    fun htmlToText(text: String): String {
        // toString drops the spans, so the tags vanish and only the rendered characters remain.
        val htmlSpanned: Spanned = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
        return htmlSpanned.toString()
    }


    /**
     * 对搜索关键字进行URL编码，并确保编码后的长度不超过指定的最大长度
     *
     * @param searchKey 搜索关键字
     * @param oneKeyLimitCount 搜索关键字的最大长度
     * @param wholeKeyLimitCount 编码后关键字的最大长度
     * @return 编码后的搜索关键字，如果超出限制则返回缩短后的编码结果
     */
    fun encodeSearchKey(searchKey: String, oneKeyLimitCount: Int = 3500, wholeKeyLimitCount: Int = 31500): String {
        // The character cap applies first. Encoding can turn one character into several %XX
        // triples, so the encoded cap is enforced afterwards by trimming. Example with
        // wholeKeyLimitCount 10: "你好" encodes to 18 chars, then "你" re-encodes to "%E4%BD%A0",
        // which is 9 chars.
        val limitedSearchKey =
            if (searchKey.length > oneKeyLimitCount) searchKey.substring(0, oneKeyLimitCount) else searchKey
        // 对搜索关键字进行URL编码
        var searchKeyEncoding = java.net.URLEncoder.encode(
            limitedSearchKey,
            "UTF-8"
        )
        // 在编码后的字符串长度超过限制时，逐步缩短搜索关键字并重新编码，直到编码后的长度小于等于限制
        if (searchKeyEncoding.length > wholeKeyLimitCount) {
            var tempSearchKey = limitedSearchKey
            while (searchKeyEncoding.length > wholeKeyLimitCount) {
                tempSearchKey = tempSearchKey.dropLast(1)
                searchKeyEncoding =
                    java.net.URLEncoder.encode(tempSearchKey, "UTF-8")
            }
        }
        // 返回最终编码的搜索关键字
        return searchKeyEncoding
    }


    /**
     * Base64 text of an X.509-encoded RSA public key, read only by encryptWithDefaultKey.
     */
    private const val defaultKey =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCX4kRYjU6XclWT4mwxgQ55JerRar8CPEHp4uZRITqZuk8p0z5UTL02muequw2dgvgNlJkE8C7eyXf1S8TH+MvbVkHnCoKKigAPb08PtqcvVIqnZn+kNDpiQZapkpHrEXeR+rWfj3etTwMHYbV+zTaKOdxa7fm3oO4CWbgmfkSC8wIDAQAB"


    //加密
    fun encryptWithDefaultKey(password: String): String {
        return rsaEncrypt(defaultKey, password)
    }


    //RSA公钥加密
    fun rsaEncrypt(publicKey: String, plainText: String): String {
        // Any failure is printed and turned into an empty string instead of an exception. This
        // includes bad Base64, a key that is not RSA, or plaintext longer than one PKCS#1 block
        // allows.
        return try {
            // 将 Base64 编码的公钥字符串转换为 PublicKey 对象
            val keySpec = X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT))
            val keyFactory = KeyFactory.getInstance("RSA")
            val key: PublicKey = keyFactory.generatePublic(keySpec)

            // 创建 RSA 加密器
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            // The plaintext goes in as UTF-8 bytes in a single block. The Base64 DEFAULT output
            // wraps lines and ends with a newline.
            cipher.init(Cipher.ENCRYPT_MODE, key)

            // 加密 plainText 字符串
            val encryptedBytes = cipher.doFinal(plainText.toByteArray())

            // 将加密后的字节数组转换为 Base64 编码字符串
            Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }


    //格式化到分秒
    fun formatMinutesSeconds(duration: Int): String {
        // duration is in milliseconds and % 60 discards hours, so 3,725,000 ms (1 h 2 min 5 s)
        // prints "02:05".
        val minutes = duration / 1000 / 60 % 60
        val seconds = duration / 1000 % 60
        return String.format("%02d:%02d", minutes, seconds)
    }


    //格式化为 HH:mm:ss
    fun formatHoursMinutesSeconds(millis: Long): String {
        // Whole hours, then minutes, then seconds are taken and each is subtracted from the
        // remainder, so 3,725,000 ms gives "01:02:05".
        var duration = millis
        var hours: Long = TimeUnit.MILLISECONDS.toHours(duration)
        duration -= TimeUnit.HOURS.toMillis(hours)
        var minutes: Long = TimeUnit.MILLISECONDS.toMinutes(duration)
        duration -= TimeUnit.MINUTES.toMillis(minutes)
        var seconds: Long = TimeUnit.MILLISECONDS.toSeconds(duration)
        // 超过24小时显示为 00:00:00
        if (millis > TimeUnit.HOURS.toMillis(24L)) {
            hours = 0L
            minutes = 0L
            seconds = 0L
        }
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }


    /**
     * 是否以英文为主
     */
    fun isMostlyLatin(para: String): Boolean {
        var chineseCount = 0
        var latinCount = 0

        for (char in para) {
            when {
                char in 'a'..'z' || char in 'A'..'Z' -> latinCount++
                char in '\u4e00'..'\u9fa5' -> chineseCount++
            }
        }

        // Other characters are ignored and a tie returns false, so "ab你" (2 to 1) is true but
        // "1234" is false.
        return chineseCount < latinCount
    }


    /**
     * 是否未过期
     */
    fun isNotExpired(expirationDate: String): Boolean {
        // The string is read in the device's default time zone. Only a parsed instant strictly
        // after now returns true, and unparseable input logs and returns false.
        val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
        return try {
            val expiredDate = dateFormat.parse(expirationDate)
            (expiredDate != null) && (expiredDate.time > System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }


    /**
     * 是否隐藏应用
     */
    fun isAppHidden(description: String): Boolean {
        return try {
            val gson = Gson()
            // The flag must be a JSON boolean. A string "true", a number, a missing key or invalid
            // JSON all end in false.
            val map = gson.fromJson(description, Map::class.java)
            map["appHidden"] as? Boolean ?: false
        } catch (e: Exception) {
            // 解析失败时返回 false
            false
        }
    }

    /**
     * 是否为专业版
     */
    fun isPro(description: String): Boolean {
        return try {
            val gson = Gson()
            val map = gson.fromJson(description, Map::class.java)
            map["pro"] as? Boolean ?: false
        } catch (e: Exception) {
            // 解析失败时返回 false
            false
        }
    }

    /**
     * 移除†加数字
     */
    fun removeFootnoteMarkers(text: String): String {
        // Removes a dagger sign followed by one or more digits, e.g. "text†12 more" becomes "text
        // more".
        val regex = "\u2020\\d+".toRegex()
        return text.replace(regex, "")
    }


    //替换三引号中间的内容，提取里面的参考
    fun rewriteCodeBlockReferences(text: String): String {
        // 匹配 ``` 之间的代码块
        val codeBlockRegex = """```([\s\S]*?)```""".toRegex()

        // 替换函数：处理匹配到的代码块
        return codeBlockRegex.replace(text) { codeBlockMatch ->
            val codeBlock = codeBlockMatch.groupValues[1]

            // 正则表达式用于从HTML标签中提取参考链接文本<a href="reference://" rel="noopener noreferrer" target="_blank">6</a>
            val linkRegex = """<a[^>]*href=["'][^"']*reference://[^"']*["'][^>]*>(.*?)</a>""".toRegex()

            // 替换HTML标签为纯文本
            val plainTextCodeBlock = linkRegex.replace(codeBlock) { linkMatch ->
                val linkText = linkMatch.groupValues[1]
                // 将链接文本用方括号包围
                "[$linkText]"
            }
            // 包裹在三引号中
            "```$plainTextCodeBlock```"
        }


    }


    //验证密码复杂度
    fun isPasswordStrong(text: String, dimensions: Int): Boolean {
        // Scores one point for each class present: uppercase, lowercase, digit and anything else.
        // It passes when the score reaches dimensions, so "abC1" scores 3 and passes at 3 but
        // fails at 4. Non-ASCII letters count as anything else.
        var count = 0

        // 检查是否包含大写字母
        if (text.contains(Regex("[A-Z]"))) count++
        // 检查是否包含小写字母
        if (text.contains(Regex("[a-z]"))) count++
        // 检查是否包含数字
        if (text.contains(Regex("\\d"))) count++
        // 检查是否包含特殊符号
        if (text.contains(Regex("[^a-zA-Z0-9]"))) count++

        return count >= dimensions
    }


    /**
     * 根据零宽非连接符（\u200c）对文本进行高亮显示，并将其转换为 HTML <em> 标签。
     *
     * 此函数接受一个文本字符串，查找被两个零宽非连接符包围的子字符串，并用 HTML 的
     * <em> 标签替换它们。这可以用来在 TextView 中高亮显示特定的文本部分。
     *
     */
    fun highlightTopics(text: String): String {
        // 正则表达式用于匹配被零宽非连接符包裹的文本
        val regexTopics = Regex("\u200c(.*?)\u200c")
        // 使用正则表达式替换匹配的文本为<em>标签
        return text.replace(regexTopics, "\u200b<em class='topicHighlight'>$1</em>")
    }


}
