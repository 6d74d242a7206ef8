/*
 * Wraps an input connection for the editor web view and changes how committed text, selections and
 * deletions reach it. Text without newlines, or a lone newline, passes straight through. Text
 * ending in exactly one newline is committed without it, and an Enter key press follows from a
 * background thread. Any other multi-character text that contains newlines goes to the web view as
 * an apply-change message instead of being committed. setSelection is refused, and
 * deleteSurroundingText becomes a single delete key press.
 */
package com.dalrarix.main.editor.utils;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import com.dalrarix.main.editor.easyinteract.EasyInteractWebView;

import editormessage.EditorAction;

public class EditorInputConnection extends InputConnectionWrapper {

    public EasyInteractWebView webView;

    public EditorInputConnection(InputConnection target, EasyInteractWebView webView) {
        // Passing false makes the wrapped target fixed, so setTarget cannot replace it later.
        super(target, false);
        this.webView = webView;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        String finalText = text.toString();

        // A lone "\n" has length 1, so it skips this branch and is committed unchanged.
        if (finalText.length() > 1 && finalText.contains("\n")) {
            int length = finalText.length();
            int firstNewline = finalText.indexOf("\n");
            int lastNewline = finalText.lastIndexOf("\n");
            // A single trailing newline is committed as text plus a separate Enter key press
            if (firstNewline == lastNewline && lastNewline == length - 1) {
                // For example, "abc\n" commits "abc" here. The Enter key goes out after a 10 ms
                // sleep on another thread, so the commit normally lands first.
                new Thread(this::sendEnterKey).start();
                String cleanText = finalText.substring(0, lastNewline);
                return super.commitText(cleanText, newCursorPosition);
            } else {
                // For example, "a\nb" or "a\n\n" lands here. The text is applied on the web view's
                // thread, and false is returned because nothing is committed through the target.
                webView.post(() -> {
                    applyChange(finalText);
                });
                return false;
            }
        } else {
            return super.commitText(text, newCursorPosition);
        }
    }

    @Override
    public boolean setSelection(final int start, final int end) {
        return false;
    }

    @Override
    public boolean deleteSurroundingText(int leftLength, int rightLength) {
        // Only a key-down event is sent, once, whatever leftLength and rightLength are.
        final KeyEvent deleteKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        sendKeyEvent(deleteKey);
        return false;
    }

    public final void sendEnterKey() {
        try {
            Thread.sleep(10);
            final KeyEvent enterKey = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
            sendKeyEvent(enterKey);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void applyChange(String text) {
        // Sends the whole text, newlines included, as one apply-change message to the web view.
        webView.sendMessageWithValue(EditorAction.APPLY_CHANGE.getValue(), text);
    }
}
