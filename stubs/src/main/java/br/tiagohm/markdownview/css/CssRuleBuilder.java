// Stand-in for MarkdownView (com.github.tiagohm.MarkdownView): a style sheet built rule by rule, for the markdown page.
package br.tiagohm.markdownview.css;

public class CssRuleBuilder {
    private final StringBuilder css = new StringBuilder();

    /** Adds "selector { declaration; ... }"; later rules win over earlier ones for the same selector. */
    public CssRuleBuilder appendRule(String selector, String... declarations) {
        css.append(selector).append(" {");
        for (String declaration : declarations) {
            String d = declaration.trim();
            while (d.endsWith(";")) d = d.substring(0, d.length() - 1).trim();
            if (!d.isEmpty()) css.append(' ').append(d).append(';');
        }
        css.append(" }\n");
        return this;
    }

    public String toCss() {
        return css.toString();
    }

    @Override
    public String toString() {
        return toCss();
    }
}
