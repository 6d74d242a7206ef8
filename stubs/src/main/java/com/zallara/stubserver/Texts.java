package com.zallara.stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the backend stand-in (see StubServer): the text of a streamed answer, computed from the
 * question (its terms, their count and length), and its split into the chunks that an SSE or
 * WebSocket route sends one by one.
 */
final class Texts {

    private Texts() {
    }

    /** The terms of a text: its runs of letters and digits, each once, in order. */
    static List<String> terms(String text) {
        Set<String> terms = new LinkedHashSet<>();
        for (String t : text.split("[^\\p{L}\\p{N}]+")) {
            if (!t.isEmpty()) terms.add(t);
        }
        return new ArrayList<>(terms);
    }

    /** A markdown answer to question, made from its terms. */
    static String answer(String question) {
        return answer(question, 0);
    }

    /** The same answer, the line of each of the first cited terms ending in its citation [[n]]. */
    static String answer(String question, int cited) {
        String q = question == null ? "" : question.trim();
        List<String> terms = terms(q);
        StringBuilder b = new StringBuilder();
        b.append("## ").append(q.isEmpty() ? "（空问题）" : q).append("\n\n");
        b.append("这个问题共 ").append(q.codePointCount(0, q.length())).append(" 个字符，含 ")
                .append(terms.size()).append(" 个要点。\n\n");
        for (int i = 1; i <= terms.size(); i++) {
            String t = terms.get(i - 1);
            b.append(i).append(". **").append(t).append("**：")
                    .append(t.codePointCount(0, t.length())).append(" 个字符，在问题中第 ")
                    .append(q.indexOf(t) + 1).append(" 个字符处出现。");
            if (i <= cited) b.append("[[").append(i).append("]]");
            b.append('\n');
        }
        if (!terms.isEmpty()) {
            b.append("\n综上，「").append(String.join("」「", terms)).append("」是回答这个问题的线索。");
        }
        return b.toString();
    }

    /** The questions that follow from question: one for each of its first three terms, one joining the first two. */
    static List<String> related(String question) {
        List<String> terms = terms(question == null ? "" : question);
        List<String> related = new ArrayList<>();
        for (String t : terms.subList(0, Math.min(3, terms.size()))) related.add(t + "是什么？");
        if (terms.size() > 1) related.add(terms.get(0) + "和" + terms.get(1) + "有什么关系？");
        return related;
    }

    /** A title for question: its first 20 code points. */
    static String title(String question) {
        String q = question == null ? "" : question.trim().replaceAll("\\s+", " ");
        return q.codePointCount(0, q.length()) <= 20 ? q : q.substring(0, q.offsetByCodePoints(0, 20)) + "…";
    }

    /** text in pieces of at most size code points. */
    static List<String> chunks(String text, int size) {
        List<String> chunks = new ArrayList<>();
        int[] cps = text.codePoints().toArray();
        for (int i = 0; i < cps.length; i += size) {
            chunks.add(new String(cps, i, Math.min(size, cps.length - i)));
        }
        return chunks;
    }

    /** The sentences of a text: its pieces ended by 。！？.!? (not a list number's) or a line break, blank ones left out. */
    static List<String> sentences(String text) {
        List<String> out = new ArrayList<>();
        for (String s : (text == null ? "" : text).split("(?m)(?<=[。！？!?；;])|(?<=\\.)(?<!(?:^|\\s)\\d{1,3}\\.)\\s|\n")) {
            if (!s.isBlank()) out.add(s.trim());
        }
        return out;
    }

    /**
     * The outlines of at most pages slides about text: its sentences shared out in order, each
     * slide a markdown heading (the title of its first sentence) over its sentences as points.
     */
    static List<String> outlines(String text, int pages) {
        List<String> sentences = sentences(text);
        if (sentences.isEmpty()) sentences.add(text == null || text.isBlank() ? "（空）" : text.trim());
        int n = Math.max(1, Math.min(pages, sentences.size()));
        List<String> outlines = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            List<String> part = sentences.subList(i * sentences.size() / n, (i + 1) * sentences.size() / n);
            StringBuilder b = new StringBuilder("# ").append(title(part.get(0)));
            for (String s : part) b.append("\n- ").append(s);
            outlines.add(b.toString());
        }
        return outlines;
    }

    /** The heading of a markdown outline (its first line without the #), or "". */
    static String heading(String outline) {
        return outline.split("\n", 2)[0].replaceFirst("^#+\\s*", "");
    }

    /** A slide of pageNum in HTML: the outline's heading and its points, escaped. */
    static String slide(String outline, int pageNum) {
        StringBuilder b = new StringBuilder("<section class=\"slide\" data-page=\"").append(pageNum).append("\">");
        b.append("<h1>").append(escape(heading(outline))).append("</h1><ul>");
        for (String line : outline.split("\n")) {
            if (line.startsWith("- ")) b.append("<li>").append(escape(line.substring(2))).append("</li>");
        }
        return b.append("</ul><footer>").append(pageNum).append("</footer></section>").toString();
    }

    /** What a teacher says over a slide: its heading, then each point, numbered. */
    static String narration(String outline, int pageNum) {
        StringBuilder b = new StringBuilder("第").append(pageNum).append("页，我们来看「").append(heading(outline)).append("」。");
        int i = 0;
        for (String line : outline.split("\n")) {
            if (!line.startsWith("- ")) continue;
            String point = line.substring(2).replaceAll("[。！？.!?；;]+$", "");
            b.append("第").append(++i).append("点：").append(point).append("。");
        }
        return b.toString();
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
