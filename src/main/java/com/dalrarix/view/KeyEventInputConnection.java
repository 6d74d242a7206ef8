/*
 * Wraps another InputConnection and forwards each overridden call to it inside a try block, so an
 * exception is printed and turned into false or null instead of reaching the caller. When
 * commitText receives exactly a newline, it still commits that newline to the target, and it also
 * starts a background thread. That thread waits about 10 ms and then sends an Enter key-down event
 * through this wrapper's own sendKeyEvent. The target therefore sees both the committed newline
 * and a separate Enter key event.
 */
package com.dalrarix.view;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

public class KeyEventInputConnection extends InputConnectionWrapper {

    public KeyEventInputConnection(InputConnection target) {
        // Passing false marks the wrapper as not mutable, so the target given here is the one it
        // keeps.
        super(target, false);
    }

    @Override
    public boolean clearMetaKeyStates(int states) {
        // Starting at false means any exception from the target leaves false as the result; the
        // other overrides use the same pattern with null for object results.
        boolean isSuccess = false;
        try {
            isSuccess = super.clearMetaKeyStates(states);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public void closeConnection() {
        try {
            super.closeConnection();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        boolean isSuccess = false;
        try {
            // The text must be exactly one newline: "\n" starts the thread, but "a\n" does not. A
            // null text throws here, is caught, and gives false without committing anything.
            if (text.toString().equals("\n")) {
                // The key event is sent off the calling thread, so it normally reaches the target
                // after the commit below has returned.
                new Thread(() -> {
                    sendEnterKey();
                }).start();
            }
            // The newline is committed whether or not the thread was started.
            isSuccess = super.commitText(text, newCursorPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        boolean isSuccess = false;
        try {
            isSuccess = super.deleteSurroundingText(beforeLength, afterLength);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        ExtractedText text = null;
        try {
            text = super.getExtractedText(request, flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    @Override
    public Handler getHandler() {
        Handler handler = null;
        try {
            handler = super.getHandler();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handler;
    }

    @Override
    public boolean performEditorAction(int editorAction) {
        boolean isSuccess = false;
        try {
            isSuccess = super.performEditorAction(editorAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        boolean isSuccess = false;
        try {
            isSuccess = super.sendKeyEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Only a key-down event with KEYCODE_ENTER is built. Routing it through this class's
     * sendKeyEvent means a failure in the target is caught there, and an interrupted sleep is
     * caught by the handler here.
     */
    public final void sendEnterKey() {
        try {
            Thread.sleep(10);
            KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER);
            sendKeyEvent(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
