// Stand-in for MarkdownView (com.github.tiagohm.MarkdownView): turns markdown into HTML (headings, paragraphs, emphasis,
// code spans and fenced code, block quotes, nested lists, tables, rules, links, images; raw HTML passes through).
package br.tiagohm.markdownview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MarkdownRenderer {
    private static final Pattern HEADING = Pattern.compile("^ {0,3}(#{1,6})(?:[ \\t]+(.*?))?(?:[ \\t]+#+)?[ \\t]*$");
    private static final Pattern RULE = Pattern.compile("^ {0,3}([-*_])(?:[ \\t]*\\1){2,}[ \\t]*$");
    private static final Pattern FENCE = Pattern.compile("^( {0,3})(`{3,}|~{3,})[ \\t]*([^`\\s]*).*$");
    private static final Pattern LIST_ITEM = Pattern.compile("^( *)([-*+]|(\\d{1,9})[.)])(?:[ \\t]+(.*))?$");
    private static final Pattern QUOTE = Pattern.compile("^ {0,3}> ?(.*)$");
    private static final Pattern TABLE_SEPARATOR = Pattern.compile("^ *\\|? *:?-+:? *(\\| *:?-+:? *)*\\|? *$");
    private static final Pattern HTML_BLOCK = Pattern.compile("^ {0,3}</?(div|p|table|thead|tbody|tr|td|th|ul|ol|li|pre|blockquote|h[1-6]|hr|section|details|summary|figure|iframe|img|br)\\b.*", Pattern.CASE_INSENSITIVE);

    private static final Pattern IMAGE = Pattern.compile("!\\[([^\\]]*)]\\(\\s*<?([^)\\s>]*)>?(?:\\s+\"([^\"]*)\")?\\s*\\)");
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)]\\(\\s*<?([^)\\s>]*)>?(?:\\s+\"([^\"]*)\")?\\s*\\)");
    private static final Pattern AUTOLINK = Pattern.compile("<((?:https?|ftp|mailto):[^\\s>]+)>");
    private static final Pattern BARE_URL = Pattern.compile("(?<![\"'=(\\w])(https?://[^\\s<>\"]*[^\\s<>\".,;:!?)\\]'])");
    private static final Pattern HTML_TAG = Pattern.compile("</?[A-Za-z][^<>]*>|<!--.*?-->");

    private MarkdownRenderer() {
    }

    public static String render(String markdown) {
        if (markdown == null) return "";
        String text = markdown.replace("\r\n", "\n").replace('\r', '\n').replace("\t", "    ");
        List<String> lines = new ArrayList<>();
        for (String line : text.split("\n", -1)) lines.add(line);
        StringBuilder html = new StringBuilder();
        renderBlocks(lines, html);
        return html.toString();
    }

    private static boolean blank(String line) {
        return line.trim().isEmpty();
    }

    private static boolean isTableStart(List<String> lines, int i) {
        return i + 1 < lines.size() && lines.get(i).contains("|") && TABLE_SEPARATOR.matcher(lines.get(i + 1)).matches()
                && lines.get(i + 1).contains("-");
    }

    /** Whether the line begins a block other than a paragraph (so it ends a paragraph above it). */
    private static boolean startsBlock(List<String> lines, int i) {
        String line = lines.get(i);
        return HEADING.matcher(line).matches() || RULE.matcher(line).matches() || FENCE.matcher(line).matches()
                || QUOTE.matcher(line).matches() || LIST_ITEM.matcher(line).matches() || isTableStart(lines, i)
                || HTML_BLOCK.matcher(line).matches();
    }

    private static void renderBlocks(List<String> lines, StringBuilder out) {
        int i = 0;
        while (i < lines.size()) {
            String line = lines.get(i);
            if (blank(line)) {
                i++;
                continue;
            }
            Matcher m;
            if ((m = FENCE.matcher(line)).matches()) {
                String fence = m.group(2);
                String lang = m.group(3);
                int indent = m.group(1).length();
                StringBuilder code = new StringBuilder();
                i++;
                while (i < lines.size() && !lines.get(i).trim().startsWith(fence)) {
                    String codeLine = lines.get(i);
                    int strip = 0;
                    while (strip < indent && strip < codeLine.length() && codeLine.charAt(strip) == ' ') strip++;
                    code.append(codeLine.substring(strip)).append('\n');
                    i++;
                }
                i++;
                out.append("<pre><code").append(lang.isEmpty() ? "" : " class=\"language-" + escape(lang) + "\"").append('>')
                        .append(escape(code.toString())).append("</code></pre>\n");
            } else if ((m = HEADING.matcher(line)).matches()) {
                int level = m.group(1).length();
                out.append("<h").append(level).append('>').append(inline(m.group(2) == null ? "" : m.group(2)))
                        .append("</h").append(level).append(">\n");
                i++;
            } else if (RULE.matcher(line).matches()) {
                out.append("<hr/>\n");
                i++;
            } else if (QUOTE.matcher(line).matches()) {
                List<String> quoted = new ArrayList<>();
                while (i < lines.size() && !blank(lines.get(i))) {
                    Matcher q = QUOTE.matcher(lines.get(i));
                    quoted.add(q.matches() ? q.group(1) : lines.get(i));
                    i++;
                }
                out.append("<blockquote>\n");
                renderBlocks(quoted, out);
                out.append("</blockquote>\n");
            } else if (isTableStart(lines, i)) {
                i = renderTable(lines, i, out);
            } else if (LIST_ITEM.matcher(line).matches()) {
                i = renderList(lines, i, out);
            } else if (HTML_BLOCK.matcher(line).matches()) {
                while (i < lines.size() && !blank(lines.get(i))) {
                    out.append(lines.get(i)).append('\n');
                    i++;
                }
            } else {
                StringBuilder paragraph = new StringBuilder();
                paragraph.append(line.trim().isEmpty() ? "" : stripIndent(line));
                i++;
                while (i < lines.size() && !blank(lines.get(i)) && !startsBlock(lines, i)) {
                    String previous = lines.get(i - 1);
                    boolean hardBreak = previous.endsWith("  ") || previous.endsWith("\\");
                    if (hardBreak) {
                        while (paragraph.length() > 0 && (paragraph.charAt(paragraph.length() - 1) == ' ' || paragraph.charAt(paragraph.length() - 1) == '\\')) {
                            paragraph.setLength(paragraph.length() - 1);
                        }
                    }
                    paragraph.append(hardBreak ? "<br/>\n" : "\n").append(stripIndent(lines.get(i)));
                    i++;
                }
                out.append("<p>").append(inline(paragraph.toString().trim())).append("</p>\n");
            }
        }
    }

    private static String stripIndent(String line) {
        int n = 0;
        while (n < line.length() && n < 3 && line.charAt(n) == ' ') n++;
        return line.substring(n);
    }

    private static int renderList(List<String> lines, int i, StringBuilder out) {
        Matcher first = LIST_ITEM.matcher(lines.get(i));
        first.matches();
        int indent = first.group(1).length();
        boolean ordered = first.group(3) != null;
        String start = ordered ? String.valueOf(Long.parseLong(first.group(3))) : null;
        out.append(ordered ? ("1".equals(start) ? "<ol>\n" : "<ol start=\"" + start + "\">\n") : "<ul>\n");
        boolean loose = false;
        List<List<String>> items = new ArrayList<>();
        while (i < lines.size()) {
            Matcher m = LIST_ITEM.matcher(lines.get(i));
            if (!m.matches() || m.group(1).length() != indent || (m.group(3) != null) != ordered) break;
            int contentIndent = indent + m.group(2).length() + 1;
            List<String> item = new ArrayList<>();
            item.add(m.group(4) == null ? "" : m.group(4));
            i++;
            while (i < lines.size()) {
                String line = lines.get(i);
                if (blank(line)) {
                    // A blank line stays in the item only when indented content follows it.
                    int next = i + 1;
                    if (next < lines.size() && !blank(lines.get(next)) && leading(lines.get(next)) >= contentIndent) {
                        item.add("");
                        loose = true;
                        i++;
                        continue;
                    }
                    break;
                }
                int lead = leading(line);
                Matcher sibling = LIST_ITEM.matcher(line);
                if (lead < contentIndent && (sibling.matches() || startsBlock(lines, i))) break;
                item.add(line.substring(Math.min(lead, contentIndent)));
                i++;
            }
            items.add(item);
            // Blank lines between items make the list loose.
            if (i < lines.size() && blank(lines.get(i))) {
                int next = i;
                while (next < lines.size() && blank(lines.get(next))) next++;
                Matcher m2 = next < lines.size() ? LIST_ITEM.matcher(lines.get(next)) : null;
                if (m2 != null && m2.matches() && m2.group(1).length() == indent && (m2.group(3) != null) == ordered) {
                    loose = true;
                    i = next;
                }
            }
        }
        for (List<String> item : items) {
            StringBuilder body = new StringBuilder();
            renderBlocks(item, body);
            String html = body.toString().trim();
            if (!loose) html = html.replaceAll("(?s)^<p>(.*?)</p>", "$1").replaceAll("\n<p>(.*?)</p>", "\n$1");
            out.append("<li>").append(html).append("</li>\n");
        }
        out.append(ordered ? "</ol>\n" : "</ul>\n");
        return i;
    }

    private static int leading(String line) {
        int n = 0;
        while (n < line.length() && line.charAt(n) == ' ') n++;
        return n;
    }

    private static List<String> cells(String row) {
        String r = row.trim();
        if (r.startsWith("|")) r = r.substring(1);
        if (r.endsWith("|") && !r.endsWith("\\|")) r = r.substring(0, r.length() - 1);
        List<String> cells = new ArrayList<>();
        StringBuilder cell = new StringBuilder();
        boolean inCode = false;
        for (int k = 0; k < r.length(); k++) {
            char c = r.charAt(k);
            if (c == '\\' && k + 1 < r.length() && r.charAt(k + 1) == '|') {
                cell.append('|');
                k++;
            } else if (c == '`') {
                inCode = !inCode;
                cell.append(c);
            } else if (c == '|' && !inCode) {
                cells.add(cell.toString().trim());
                cell.setLength(0);
            } else {
                cell.append(c);
            }
        }
        cells.add(cell.toString().trim());
        return cells;
    }

    private static int renderTable(List<String> lines, int i, StringBuilder out) {
        List<String> header = cells(lines.get(i));
        List<String> separator = cells(lines.get(i + 1));
        String[] align = new String[header.size()];
        for (int c = 0; c < align.length && c < separator.size(); c++) {
            String s = separator.get(c);
            boolean left = s.startsWith(":");
            boolean right = s.endsWith(":");
            align[c] = left && right ? "center" : right ? "right" : left ? "left" : null;
        }
        out.append("<table>\n<thead>\n<tr>");
        for (int c = 0; c < header.size(); c++) out.append(cell("th", align[c], header.get(c)));
        out.append("</tr>\n</thead>\n<tbody>\n");
        i += 2;
        while (i < lines.size() && !blank(lines.get(i)) && lines.get(i).contains("|")) {
            List<String> row = cells(lines.get(i));
            out.append("<tr>");
            for (int c = 0; c < header.size(); c++) out.append(cell("td", align[c], c < row.size() ? row.get(c) : ""));
            out.append("</tr>\n");
            i++;
        }
        out.append("</tbody>\n</table>\n");
        return i;
    }

    private static String cell(String tag, String align, String text) {
        return "<" + tag + (align == null ? "" : " style=\"text-align:" + align + "\"") + ">" + inline(text) + "</" + tag + ">";
    }

    /** Renders the inline markup of one block's text. */
    public static String inline(String text) {
        List<String> saved = new ArrayList<>();
        StringBuilder s = new StringBuilder();
        // Backslash escapes and code spans first: their content is taken literally.
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            if (c == '\\' && k + 1 < text.length() && "\\`*_{}[]()#+-.!|~<>".indexOf(text.charAt(k + 1)) >= 0) {
                s.append(keep(saved, escape(String.valueOf(text.charAt(k + 1)))));
                k++;
            } else if (c == '`') {
                int run = 1;
                while (k + run < text.length() && text.charAt(k + run) == '`') run++;
                String ticks = text.substring(k, k + run);
                int end = text.indexOf(ticks, k + run);
                if (end < 0) {
                    s.append(ticks);
                    k += run - 1;
                } else {
                    String code = text.substring(k + run, end);
                    if (code.length() > 1 && code.startsWith(" ") && code.endsWith(" ")) code = code.substring(1, code.length() - 1);
                    s.append(keep(saved, "<code>" + escape(code) + "</code>"));
                    k = end + run - 1;
                }
            } else {
                s.append(c);
            }
        }
        String t = s.toString();
        t = replace(IMAGE, t, m -> keep(saved, "<img src=\"" + attr(m.group(2)) + "\" alt=\"" + attr(m.group(1)) + "\""
                + (m.group(3) == null ? "" : " title=\"" + attr(m.group(3)) + "\"") + "/>"));
        t = replace(LINK, t, m -> keep(saved, "<a href=\"" + attr(m.group(2)) + "\""
                + (m.group(3) == null ? "" : " title=\"" + attr(m.group(3)) + "\"") + ">") + m.group(1) + keep(saved, "</a>"));
        t = replace(AUTOLINK, t, m -> keep(saved, "<a href=\"" + attr(m.group(1)) + "\">" + escape(m.group(1)) + "</a>"));
        t = replace(HTML_TAG, t, m -> keep(saved, m.group()));
        t = replace(BARE_URL, t, m -> keep(saved, "<a href=\"" + attr(m.group(1)) + "\">" + escape(m.group(1)) + "</a>"));
        t = t.replaceAll("&(?!#?\\w+;)", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        t = t.replaceAll("(?s)\\*\\*(?=\\S)(.+?)(?<=\\S)\\*\\*", "<strong>$1</strong>");
        t = t.replaceAll("(?s)(?<![\\w])__(?=\\S)(.+?)(?<=\\S)__(?![\\w])", "<strong>$1</strong>");
        t = t.replaceAll("(?s)~~(?=\\S)(.+?)(?<=\\S)~~", "<del>$1</del>");
        t = t.replaceAll("(?s)\\*(?=[^\\s*])(.+?)(?<=[^\\s*])\\*", "<em>$1</em>");
        t = t.replaceAll("(?s)(?<![\\w])_(?=[^\\s_])(.+?)(?<=[^\\s_])_(?![\\w])", "<em>$1</em>");
        // Saved pieces may hold other saved pieces (a link around code), so restore until none is left.
        for (int guard = 0; guard < 4 && t.indexOf('\u0000') >= 0; guard++) {
            Matcher m = Pattern.compile("\u0000(\\d+)\u0000").matcher(t);
            StringBuilder restored = new StringBuilder();
            while (m.find()) m.appendReplacement(restored, Matcher.quoteReplacement(saved.get(Integer.parseInt(m.group(1)))));
            m.appendTail(restored);
            t = restored.toString();
        }
        return t;
    }

    private interface Replacer {
        String apply(Matcher m);
    }

    private static String replace(Pattern pattern, String text, Replacer replacer) {
        Matcher m = pattern.matcher(text);
        StringBuilder out = new StringBuilder();
        while (m.find()) m.appendReplacement(out, Matcher.quoteReplacement(replacer.apply(m)));
        m.appendTail(out);
        return out.toString();
    }

    private static String keep(List<String> saved, String html) {
        saved.add(html);
        return "\u0000" + (saved.size() - 1) + "\u0000";
    }

    public static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String attr(String text) {
        return escape(text.replace("&amp;", "&"));
    }
}
