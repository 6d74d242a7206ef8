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
        String q = question == null ? "" : question.trim();
        List<String> terms = terms(q);
        StringBuilder b = new StringBuilder();
        b.append("## ").append(q.isEmpty() ? "（空问题）" : q).append("\n\n");
        b.append("这个问题共 ").append(q.codePointCount(0, q.length())).append(" 个字符，含 ")
                .append(terms.size()).append(" 个要点。\n\n");
        int i = 1;
        for (String t : terms) {
            b.append(i++).append(". **").append(t).append("**：")
                    .append(t.codePointCount(0, t.length())).append(" 个字符，在问题中第 ")
                    .append(q.indexOf(t) + 1).append(" 个字符处出现。\n");
        }
        if (!terms.isEmpty()) {
            b.append("\n综上，「").append(String.join("」「", terms)).append("」是回答这个问题的线索。");
        }
        return b.toString();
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
}
