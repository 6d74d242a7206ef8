package com.lib.picture_editor;

import android.text.TextUtils;

/**
 * Stand-in (the picture-editor library's own classes are not in the tree): a text and its colour, as TextDialog
 * hands them over.
 */
public class TextEntry {
    private final String text;
    private final int color;

    public TextEntry(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
