/*
 * Splits text into sentences for speech output. It first marks protected spans (option lists,
 * abbreviations, decimals, URLs, emails and numbered references) so that punctuation inside them
 * cannot end a sentence. It then tokenizes the text character by character and cuts at separator
 * punctuation that lies outside quotes. Each cut piece goes through a buffer, tempSentence, and is
 * merged with its neighbours until both the buffer and the incoming piece pass the language
 * thresholds or the speaker tag changes. All working state lives in instance fields that setText
 * resets, so each public call reruns the whole pipeline and replaces the previous result.
 */
package com.dalrarix.network.bean

/**
 * setText writes talkMode and language into options, so an options object passed in here is
 * changed by every call.
 */
class PptSentenceCutter(private val options: SentenceSplitterOptions = SentenceSplitterOptions()) {
    private var text: String = ""
    private var sentences: MutableList<TtsSplitSentence> = mutableListOf()
    /**
     * Half-open [start, end) offsets into text. They are rebuilt by preprocessText on each call
     * and are added only when they overlap no existing range.
     */
    private var protectedRanges: MutableList<ProtectedRange> = mutableListOf()
    /**
     * Holds pieces that are cut but not yet emitted, so short fragments can be joined to the text
     * next to them.
     */
    private var tempSentence: String = ""
    private var currentSpeaker: String = ""
    /**
     * Scan position in text. Each token reader advances it past exactly what it consumed.
     */
    private var currentIndex: Int = 0
    private var itemMode: Boolean = false
    /**
     * The previous token. parseSentence checks it when a closing quote arrives, to decide whether
     * that quote ends a sentence.
     */
    private var lastToken: Token? = null

    /**
     * In countTokens units, the buffer must exceed shortSentence and the incoming piece must
     * exceed briefContent before the buffer is flushed. Languages missing from this map use the
     * "mixed" entry.
     */
    private val languageThresholds = mapOf(
        "chinese" to LanguageThresholds(shortSentence = 10, briefContent = 5),
        "english" to LanguageThresholds(shortSentence = 5, briefContent = 3),
        "mixed" to LanguageThresholds(shortSentence = 8, briefContent = 4)
    )

    /**
     * Matched case-insensitively with an optional trailing dot when followed by whitespace or end
     * of text. For example, in "at 5 pm. Then" the dot after "pm" is protected and does not cut.
     */
    private val abbreviations = setOf(
        "mr", "mrs", "ms", "dr", "prof", "sr", "jr", "vs", "etc", "inc", "ltd",
        "corp", "co", "dept", "govt", "assn", "bros", "ph", "md", "ba", "ma",
        "phd", "llb", "rev", "hon", "gen", "col", "maj", "capt", "lt", "sgt",
        "pvt", "ave", "st", "rd", "blvd", "apt", "bldg", "fl", "rm", "ste",
        "jan", "feb", "mar", "apr", "jun", "jul", "aug", "sep", "oct", "nov",
        "dec", "mon", "tue", "wed", "thu", "fri", "sat", "sun", "am", "pm",
        "ad", "bc", "ie", "eg", "cf", "al", "no", "u.s", "u.k", "u.n", "llc", "u.s.a"
    )

    private class CompiledPatterns {
        // These match references such as "Section 3.2", "v2.1" or "3rd", including the dotted
        // number parts.
        val numberPatterns: List<Regex> = listOf(
            Regex("\\b(section|chapter|part|volume|page|figure|table|appendix|article|clause|paragraph)\\s+\\d+(\\.\\d+)*\\b", RegexOption.IGNORE_CASE),
            Regex("\\b(version|ver|v)\\s*\\d+(\\.\\d+)*\\b", RegexOption.IGNORE_CASE),
            Regex("\\b\\d+(\\.\\d+)*\\s*(st|nd|rd|th)\\b", RegexOption.IGNORE_CASE)
        )
        val url: Regex = Regex("https?://\\S+|www\\.\\S+")
        val email: Regex = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
        // Matches a letter A to J or a number, then a dot, then text taken lazily up to the next
        // such marker, the end of input, or a sentence mark. In "A. red B. blue" the first match
        // is "A. red".
        val optionList: Regex = Regex("([A-J]|\\d+)\\.\\s*([^.!?]*?)(?=\\s*([A-J]|\\d+)\\.\\s*|\\s*$|[.!?])")
        val decimal: Regex = Regex("\\d+\\.\\d+")
        // Tested against the text just before a candidate option list: a trailing colon, or
        // "option(s)", "choose" or "select" with an optional colon.
        val listIndicator: Regex = Regex(":\\s*$|options?\\s*:?\\s*$|choose\\s*:?\\s*$|select\\s*:?\\s*$", RegexOption.IGNORE_CASE)
    }

    private val compiledPatterns = CompiledPatterns()

    companion object {
        // Each helper builds a fresh instance, so calls share no state. The language argument
        // passed to splitSentences is written into options again by setText.
        fun splitChinese(text: String): List<Sentence> {
            val splitter = PptSentenceCutter(
                SentenceSplitterOptions(
                    preserveNumbers = true,
                    language = "chinese"
                )
            )
            return splitter.splitSentences(text, false, "chinese")
        }

        fun splitEnglish(text: String): List<Sentence> {
            val splitter = PptSentenceCutter(
                SentenceSplitterOptions(
                    preserveOptions = true,
                    preserveNumbers = true,
                    language = "english"
                )
            )
            return splitter.splitSentences(text, false, "english")
        }

        fun splitMixed(text: String): List<Sentence> {
            val splitter = PptSentenceCutter(
                SentenceSplitterOptions(
                    preserveOptions = true,
                    preserveNumbers = true,
                    language = "mixed"
                )
            )
            return splitter.splitSentences(text, false, "mixed")
        }

        // This is the only helper that enables talkMode, so leading "[Name]" tags in pieces set
        // the speaker.
        fun splitWithSpeakers(text: String, language: String = "mixed"): List<Sentence> {
            val splitter = PptSentenceCutter(
                SentenceSplitterOptions(
                    preserveOptions = true,
                    preserveNumbers = true,
                    talkMode = true,
                    language = language
                )
            )
            return splitter.splitSentences(text, true, language)
        }
    }

    // CharSets 类
    private class CharSets {
        /**
         * A '.' among these is demoted to ordinary punctuation when a non-space, non-quote
         * character follows it. Every other character here always separates, '\n' included.
         */
        val splitChars = setOf('。', '!', '！', '?', '？', '；', '.', '…', '\n')
        /**
         * The plain double quote both opens and closes, because parseSentence toggles on it
         * depending on inQuotes.
         */
        val quoteChars = setOf('"', '“', '”', '(', ')')
        val digits = Regex("\\d")
        val englishLetter = Regex("[A-Za-z]")
        /**
         * Covers the basic CJK Unified Ideographs block, U+4E00 to U+9FA5.
         */
        val chineseChar = Regex("[\\u4e00-\\u9fa5]")
        /**
         * The apostrophe keeps words like "don't" whole. A word can still only start on a letter,
         * because readWord is entered from englishLetter.
         */
        val wordChar = Regex("[A-Za-z']")
        /**
         * On the JVM \w is ASCII-only, so non-ASCII characters outside the chineseChar range
         * become PUNCTUATION tokens. In getNextToken only '_' falls through to the final WORD
         * branch.
         */
        val nonWord = Regex("[^\\w]")
        val whitespace = Regex("\\s")
    }

    private val charSets = CharSets()

    /**
     * The protected check comes first, so a span beginning with a digit or letter is still emitted
     * whole. Returning null at the end of text is what stops parseSentence's loop.
     */
    private fun getNextToken(): Token? {
        if (currentIndex >= text.length) return null

        val char = text[currentIndex]

        if (isProtected(currentIndex)) {
            return readProtectedToken()
        }

        return when {
            charSets.digits.matches(char.toString()) -> {
                itemMode = false
                readNumber()
            }
            charSets.englishLetter.matches(char.toString()) -> {
                itemMode = false
                readWord()
            }
            charSets.chineseChar.matches(char.toString()) -> {
                itemMode = false
                readChineseWord()
            }
            charSets.splitChars.contains(char) -> {
                // In "a.b" the dot is followed by 'b' and becomes PUNCTUATION, so nothing is cut.
                // A dot at the very end of text, or one followed by a space, becomes a SEPARATOR.
                if (shouldTreatAsNormalPunctuation(char)) {
                    currentIndex++
                    Token(TokenType.PUNCTUATION, char.toString())
                } else {
                    itemMode = false
                    currentIndex++
                    Token(TokenType.SEPARATOR, char.toString())
                }
            }
            charSets.nonWord.matches(char.toString()) -> {
                currentIndex++
                Token(TokenType.PUNCTUATION, char.toString())
            }
            else -> {
                currentIndex++
                Token(TokenType.WORD, char.toString())
            }
        }
    }

    private fun isOptionStart(char: Char): Boolean {
        if (char.toString().matches(Regex("[A-J]"))) {
            val nextChar = if (currentIndex + 1 < text.length) text[currentIndex + 1] else null
            if (nextChar == '.' && currentIndex + 2 < text.length) {
                val afterDot = text[currentIndex + 2]
                if (!charSets.whitespace.matches(afterDot.toString())) {
                    if (lastToken?.type == TokenType.WORD) return false
                    return itemMode || char == 'A'
                }
            }
            return false
        }
        if (charSets.digits.matches(char.toString())) {
            var numStr = ""
            var i = currentIndex
            while (i < text.length && charSets.digits.matches(text[i].toString())) {
                numStr += text[i]
                i++
            }
            val hasDot = i < text.length && text[i] == '.' && i + 1 < text.length && !charSets.whitespace.matches(text[i + 1].toString())
            val prevChar = if (currentIndex > 0) text[currentIndex - 1] else null
            val prevIsSep = prevChar == null || prevChar == '\n' || charSets.whitespace.matches(prevChar.toString())

            if (hasDot && prevIsSep) {
                val isFirstInList = lastToken?.type != TokenType.WORD || itemMode || numStr == "1"
                if (isFirstInList) return true
            }
        }
        return false
    }

    private fun shouldTreatAsNormalPunctuation(char: Char): Boolean {
        if (char == '.') {
            if (currentIndex + 1 < text.length &&
                !charSets.whitespace.matches(text[currentIndex + 1].toString()) &&
                text[currentIndex + 1] != '"') {
                return true
            }
        }
        return false
    }

    /**
     * Reads digits with at most one decimal point, and only when a digit follows that point.
     * "3.14." yields "3.14" and "3." yields "3", leaving the dot for the next token.
     */
    private fun readNumber(): Token {
        var value = ""
        var hasDecimal = false
        while (currentIndex < text.length) {
            val c = text[currentIndex]
            if (charSets.digits.matches(c.toString())) {
                value += c
                currentIndex++
            } else if (c == '.' && !hasDecimal) {
                if (currentIndex + 1 < text.length && charSets.digits.matches(text[currentIndex + 1].toString())) {
                    hasDecimal = true
                    value += c
                    currentIndex++
                } else break
            } else break
        }
        return Token(TokenType.NUMBER, value)
    }

    /**
     * Stops at digits, so "abc123" becomes the word "abc" followed by the number "123".
     */
    private fun readWord(): Token {
        var value = ""
        while (currentIndex < text.length && charSets.wordChar.matches(text[currentIndex].toString())) {
            value += text[currentIndex]
            currentIndex++
        }
        return Token(TokenType.WORD, value)
    }

    private fun readChineseWord(): Token {
        var value = ""
        while (currentIndex < text.length && charSets.chineseChar.matches(text[currentIndex].toString())) {
            value += text[currentIndex]
            currentIndex++
        }
        return Token(TokenType.CHINESE_WORD, value)
    }

    /**
     * Consumes the whole covering range as one PROTECTED token, so separators inside it never
     * reach parseSentence as SEPARATOR tokens.
     */
    private fun readProtectedToken(): Token {
        val range = protectedRanges.firstOrNull { it.start <= currentIndex && currentIndex < it.end }
        if (range != null) {
            val value = text.substring(range.start, range.end)
            currentIndex = range.end
            return Token(TokenType.PROTECTED, value, range.type)
        } else {
            val value = text[currentIndex].toString()
            currentIndex++
            return Token(TokenType.WORD, value)
        }
    }

    /**
     * Thresholds for "chinese" are 10 and 5. A 12-token buffer followed by a 6-token piece flushes
     * the buffer and starts a new one with the piece. The same buffer followed by a 3-token piece
     * gets the piece appended instead.
     */
    private fun addSentence(sentence: String, speakerTag: String) {
        val thresholds = getThresholds()
        val currentLength = countTokens(tempSentence)
        val nextLength = countTokens(sentence.trim())
        val shouldFlush = currentLength > thresholds.shortSentence && nextLength > thresholds.briefContent
        val speakerChanged = currentSpeaker != speakerTag

        if (shouldFlush || speakerChanged) {
            if (tempSentence.trim().isNotEmpty()) {
                // The flushed buffer is tagged with speakerTag, which parseSentence passes as the
                // speaker current before the piece's tag was applied.
                sentences.add(TtsSplitSentence(speakerTag, tempSentence.trim()))
            }
            tempSentence = sentence.trim()
        } else {
            val chineseStyle = shouldUseChinesesStyle(sentence)
            // Chinese-style text is joined without spaces. Otherwise a space is added, except
            // before a lone "." piece.
            tempSentence += if (chineseStyle || sentence.trim() == ".") sentence.trim() else " ${sentence.trim()}"
        }
    }

    /**
     * Runs once, on the text left after the last separator, which may be empty. Unlike addSentence
     * it always emits: either the buffer and remainder as two entries, or both merged into one.
     */
    private fun finalizeSentence(sentence: String, speakerTag: String) {
        // Applying the tag again lets a "[Name]" in trailing text with no separator still set the
        // speaker.
        var processedSentence = processSpeakerTag(sentence)
        val thresholds = getThresholds()
        val currentLength = countTokens(tempSentence)
        val nextLength = countTokens(processedSentence.trim())
        val shouldFlush = currentLength > thresholds.shortSentence && nextLength > thresholds.briefContent
        // Here speakerTag is the current speaker captured before the remainder's tag was applied.
        val speakerChanged = speakerTag != currentSpeaker

        if (shouldFlush || speakerChanged) {
            if (tempSentence.trim().isNotEmpty()) {
                sentences.add(TtsSplitSentence(speakerTag, tempSentence.trim()))
            }
            if (processedSentence.trim().isNotEmpty()) {
                sentences.add(TtsSplitSentence(currentSpeaker, processedSentence.trim()))
            }
        } else {
            val chineseStyle = shouldUseChinesesStyle(processedSentence)
            tempSentence += if (chineseStyle || processedSentence.trim() == ".") processedSentence.trim() else " ${processedSentence.trim()}"
            if (tempSentence.trim().isNotEmpty()) {
                sentences.add(TtsSplitSentence(currentSpeaker, tempSentence.trim()))
            }
        }
    }

    private fun isProtected(index: Int): Boolean {
        // A linear scan over all ranges, done for every character that getNextToken reads.
        return protectedRanges.any { index >= it.start && index < it.end }
    }

    // Start inside, end inside, or the new range fully covering an existing one
    private fun isRangeOverlapping(start: Int, end: Int): Boolean {
        return protectedRanges.any {
            (start >= it.start && start < it.end) ||
                (end > it.start && end <= it.end) ||
                (start <= it.start && end >= it.end)
        }
    }

    /**
     * "Hello world 3.5 你好!" counts 6: two words, one number, two Chinese characters and the '!'.
     * Whitespace is never counted.
     */
    private fun countTokens(str: String): Int {
        if (str.trim().isEmpty()) return 0
        var count = 0
        var i = 0
        while (i < str.length) {
            val char = str[i]
            if (!charSets.whitespace.matches(char.toString())) {
                if (charSets.chineseChar.matches(char.toString())) {
                    count++
                } else if (charSets.englishLetter.matches(char.toString())) {
                    while (i < str.length && charSets.wordChar.matches(str[i].toString())) i++
                    count++
                    continue
                } else if (charSets.digits.matches(char.toString())) {
                    // Dots are absorbed into the number run, so "1.2.3" counts once.
                    while (i < str.length && (charSets.digits.matches(str[i].toString()) || str[i] == '.')) i++
                    count++
                    continue
                } else {
                    count++
                }
            }
            i++
        }
        return count
    }

    /**
     * Only in talkMode, a leading "[Name]" (checked after trimming) becomes currentSpeaker. Every
     * "[Name]" occurrence is then removed from the untrimmed sentence, so "[Amy] Hi." returns "
     * Hi.". The speaker stays set for later pieces until another tag appears.
     */
    private fun processSpeakerTag(sentence: String): String {
        if (!options.talkMode) return sentence
        val trimmed = sentence.trim()
        val regex = Regex("^\\[(.*?)\\]")
        var untagged = sentence
        regex.find(trimmed)?.let { match ->
            currentSpeaker = match.groupValues[1]
            untagged = sentence.replace("[${match.groupValues[1]}]", "")
        }
        return untagged
    }

    private fun getThresholds(): LanguageThresholds {
        return languageThresholds[options.language] ?: languageThresholds["mixed"]!!
    }

    /**
     * A match is protected only if the up-to-50 characters before it hold a list indicator or end
     * in a dot plus optional whitespace. The dot test uses a dot that does not cross line breaks,
     * so it fails if a newline comes before that final dot. A list at offset 0 has an empty prefix
     * and is never protected.
     */
    private fun findOptionLists(str: String) {
        val regex = compiledPatterns.optionList
        regex.findAll(str).forEach { match ->
            val matchStart = match.range.first
            val prefix = str.substring(maxOf(0, matchStart - 50), matchStart)
            if (compiledPatterns.listIndicator.containsMatchIn(prefix) || Regex(".*\\.\\s*$").matches(prefix)) {
                // The span out to findOptionSequenceEnd is cut into words on newlines and single
                // spaces, and each word gets its own range. For "A. red", "A." is protected, so
                // its dot never cuts.
                val matchText = str.substring(matchStart, findOptionSequenceEnd(str, matchStart))
                // This local shadows the scanner field; the field is not changed here.
                var currentIndex = matchStart
                matchText.split("\n").forEach { optionLine ->
                    optionLine.split(" ").forEach { word ->
                        val optionItemStart = currentIndex
                        val optionItemEnd = optionItemStart + word.length
                        if (!isRangeOverlapping(optionItemStart, optionItemEnd)) {
                            protectedRanges.add(ProtectedRange(optionItemStart, optionItemEnd, "optionListItem", str.substring(optionItemStart, optionItemEnd)))
                        }
                        // The index advances even when a word was skipped for overlap, so later
                        // words stay aligned with their offsets.
                        currentIndex += word.length + 1
                    }
                }
            }
        }
    }

    /**
     * For "A. red B. blue. Done" the first match is "A. red", ending at 6. Skipping the space
     * gives "B. blue", ending at 14. Skipping ". " reaches "Done", which does not match, so 14 is
     * returned.
     */
    private fun findOptionSequenceEnd(str: String, startIndex: Int): Int {
        val optionRegex = Regex("^([A-J]|\\d+)\\.\\s.*?(?=\\s+([A-J]|\\d+)\\.\\s+|\\n|[.!?]\\s|$)")
        var currentIndex = startIndex
        val remaining = str.substring(currentIndex)
        val match = optionRegex.find(remaining, 0)
        if (match != null) currentIndex += match.value.length

        while (currentIndex < str.length) {
            var nextStart = currentIndex
            // Whitespace and .!? between options are skipped before the next match is tried.
            while (nextStart < str.length && (charSets.whitespace.matches(str[nextStart].toString()) || str[nextStart].toString().matches(Regex("[.!?]")))) {
                nextStart++
            }
            val nextPart = str.substring(nextStart)
            val nextMatch = optionRegex.find(nextPart, 0)
            if (nextMatch != null) {
                currentIndex = nextStart + nextMatch.value.length
            } else break
        }
        return currentIndex
    }

    private fun findAbbreviations(str: String) {
        for (abbrev in abbreviations) {
            val regex = Regex("\\b" + abbrev.replace(".", "\\.") + "\\.?(?=\\s|$)", RegexOption.IGNORE_CASE)
            regex.findAll(str).forEach { match ->
                val start = match.range.first
                val end = match.range.last + 1
                if (!isRangeOverlapping(start, end)) {
                    protectedRanges.add(ProtectedRange(start, end, "abbreviation", match.value))
                }
            }
        }
    }

    /**
     * Only the first dot pair is taken, so "1.2.3" protects "1.2". The later dot is followed by a
     * digit and becomes PUNCTUATION anyway.
     */
    private fun findNumbers(str: String) {
        val regex = compiledPatterns.decimal
        regex.findAll(str).forEach { match ->
            val start = match.range.first
            val end = match.range.last + 1
            if (!isRangeOverlapping(start, end)) {
                protectedRanges.add(ProtectedRange(start, end, "number", match.value))
            }
        }
    }

    private fun findUrlsAndEmails(str: String) {
        findPatternMatches(str, compiledPatterns.url, "url")
        findPatternMatches(str, compiledPatterns.email, "email")
    }

    private fun findNumberPatterns(str: String) {
        for (pattern in compiledPatterns.numberPatterns) {
            findPatternMatches(str, pattern, "numberPattern")
        }
    }

    /**
     * Ranges are taken first come, first served, so the call order in preprocessText sets
     * priority. For "v2.1", "2.1" is claimed by findNumbers and the overlapping version match is
     * dropped.
     */
    private fun findPatternMatches(str: String, pattern: Regex, type: String) {
        pattern.findAll(str).forEach { match ->
            val start = match.range.first
            val end = match.range.last + 1
            if (!isRangeOverlapping(start, end)) {
                protectedRanges.add(ProtectedRange(start, end, type, match.value))
            }
        }
    }

    private fun preprocessText(str: String) {
        protectedRanges.clear()
        if (options.preserveOptions) findOptionLists(str)
        if (options.preserveAbbreviations) findAbbreviations(str)
        if (options.preserveNumbers) findNumbers(str)
        findUrlsAndEmails(str)
        findNumberPatterns(str)
        // The ranges never overlap, so this only puts them in position order.
        if (protectedRanges.size > 1) {
            protectedRanges.sortBy { it.start }
        }
    }

    private fun shouldUseChinesesStyle(str: String): Boolean {
        // "japanese" is not in languageThresholds, so it uses the mixed thresholds. In "mixed",
        // the style is chosen per piece, by whether that piece contains a CJK character.
        return options.language == "chinese" || options.language == "japanese" ||
                (options.language == "mixed" && charSets.chineseChar.containsMatchIn(str))
    }

    private fun isNextOptionStart(): Boolean {
        if (currentIndex >= text.length) return false
        var index = currentIndex
        while (index < text.length && charSets.whitespace.matches(text[index].toString())) {
            index++
        }
        if (index >= text.length) return false
        val char = text[index]
        if (char.toString().matches(Regex("[A-J]")) && index + 1 < text.length && text[index + 1] == '.') return true
        if (charSets.digits.matches(char.toString())) {
            while (index < text.length && charSets.digits.matches(text[index].toString())) index++
            if (index < text.length && text[index] == '.') return true
        }
        return false
    }

    private fun parseSentence() {
        var currentSent = ""
        var inQuotes = false
        while (true) {
            val token = getNextToken() ?: break
            // The speaker is captured before processSpeakerTag can change it. For "[A] Hi. [B]
            // Yo.", the second cut sees speaker "A" against a new current "B". That flushes "Hi."
            // as A's, and finalizeSentence later emits "Yo." as B's.
            val speakerAtStart = currentSpeaker
            var isQuote = charSets.quoteChars.contains(token.value.first())

            // A closing quote ends the sentence only if a separator came right before it. In
            // `"Go!" Then` the cut falls after the closing quote, not at the '!'.
            if (isQuote && inQuotes && (token.value == "\"" || token.value == "”" || token.value == ")")) {
                inQuotes = false
                isQuote = lastToken?.type == TokenType.SEPARATOR
            } else if (isQuote) {
                inQuotes = true
                isQuote = false
            }

            currentSent += token.value

            if ((token.type == TokenType.SEPARATOR || isQuote) && !inQuotes) {
                currentSent = processSpeakerTag(currentSent)
                // In Chinese-style text a "." separator does not cut. It stays in currentSent and
                // joins the text that follows.
                if (token.value == ".") {
                    if (!shouldUseChinesesStyle(currentSent)) {
                        addSentence(currentSent, speakerAtStart)
                        currentSent = ""
                    }
                } else {
                    addSentence(currentSent, speakerAtStart)
                    currentSent = ""
                }
            }
            lastToken = token
        }
        // Whatever follows the last cut is handed over with the current speaker.
        finalizeSentence(currentSent, currentSpeaker)
    }

    private fun processText() {
        sentences.clear()
        // Preprocessing must come before parsing, because the tokenizer reads protectedRanges.
        preprocessText(text)
        parseSentence()
    }

    /**
     * Resets every scan field. sentences is cleared in processText, and options is changed in
     * place.
     */
    fun setText(text: String, talkMode: Boolean, language: String) {
        this.text = text
        tempSentence = ""
        currentIndex = 0
        currentSpeaker = ""
        itemMode = false
        lastToken = null
        options.talkMode = talkMode
        options.language = language
        processText()
    }

    /**
     * Returns a copy, so callers cannot change the stored list.
     */
    fun getSplitSentences(): List<TtsSplitSentence> = sentences.toList()

    fun splitSentences(text: String, talkMode: Boolean, language: String): List<Sentence> {
        setText(text, talkMode, language)
        return sentences.map { it.asSentence() }
    }

    fun analyze(text: String, talkMode: Boolean, language: String): AnalysisResult {
        setText(text, talkMode, language)
        val sentenceList = sentences.map { it.asSentence() }

        // For 5 sentences where 2 contain a question mark and 1 only an exclamation mark, periods
        // is 5 - 2 - 1 = 2. Sentences with no end mark are counted as periods.
        val questionMarks = sentenceList.count { it.text.trim().contains('?') || it.text.trim().contains('？') }
        // A sentence with both marks counts only as a question
        val exclamationMarks = sentenceList.count {
            val trimmed = it.text.trim()
            !(trimmed.contains('?') || trimmed.contains('？')) && (trimmed.contains('!') || trimmed.contains('！'))
        }
        val periods = sentenceList.size - questionMarks - exclamationMarks

        // Runs on the finished sentence texts: a letter A to J or a number, a dot, then text up to
        // the next marker, a newline, an end mark followed by a space, or the end.
        val optionPattern = Regex("([A-J]|\\d+)\\..*?(?=\\s+([A-J]|\\d+)\\.\\s*|\\n|[.!?]\\s|$)")
        val optionItems = sentenceList.flatMap { sentence ->
            optionPattern.findAll(sentence.text).map { it.value.trim() }.toList()
        }

        // These are the ranges built by the preprocessing of this same call.
        val protectedInfoList = protectedRanges.map { mapOf("type" to it.type, "text" to it.originalText) }

        return AnalysisResult(
            sentenceList,
            sentenceList.size,
            questionMarks,
            exclamationMarks,
            periods,
            optionItems,
            protectedInfoList
        )
    }
}
