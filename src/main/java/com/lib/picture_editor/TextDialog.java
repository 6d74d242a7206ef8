/*
 * Full-screen dialog for typing or editing a piece of text and picking its color. A caller may set
 * a pending entry before showing it. onCreate finds the input and the color group. onStart copies
 * the pending entry, or blank text, into the input and sets the color group to the input's text
 * color. Picking a color recolors the input. Done passes a new entry with the input's text and
 * current color to the listener when the text is non-empty, and both done and cancel dismiss the
 * dialog.
 */
package com.lib.picture_editor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;

/**
 * Dialog which pops up when adding text in the editor.
 */
public class TextDialog extends Dialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    public final TextDialogListener listener;
    public IMGColorGroup colorGroup;
    public EditText input;
    /**
     * Consumed and cleared by onStart, so it fills the input for the next showing only.
     */
    public TextEntry pendingText;

    public TextDialog(Context context, TextDialogListener listener) {
        super(context, ThemeIds.dialogTheme);
        setContentView(LayoutIds.textDialogLayout);
        this.listener = listener;
        Window window = getWindow();

        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Checks the input text box's content and submit the text entry.
     */
    public final void submitText() {
        String text = input.getText().toString();

        // Empty text sends nothing to the listener, but the dialog still closes below.
        if (!TextUtils.isEmpty(text)) {

            if (listener != null) {
                listener.onSubmit(new TextEntry(text, input.getCurrentTextColor()));
            }
        }

        TextDialog.this.dismiss();
    }

    /**
     * Sets a pending text entry to display in the dialog's input box.
     *
     * @param text the text entry to display.
     */
    public void setPendingText(TextEntry text) {
        this.pendingText = text;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The input's text color is the only holder of the chosen color; submitText reads it back
        // from there.
        input.setTextColor(colorGroup.getCheckColor());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.tvDone) {
            submitText();
        } else if (id == ViewIds.tvCancel) {
            TextDialog.this.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        colorGroup = findViewById(ViewIds.cgColors);
        colorGroup.setOnCheckedChangeListener(this);
        input = findViewById(ViewIds.etText);

        findViewById(ViewIds.tvCancel).setOnClickListener(this);
        findViewById(ViewIds.tvDone).setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pendingText != null) {
            input.setText(pendingText.getText());
            input.setTextColor(pendingText.getColor());
            if (!pendingText.isEmpty()) {
                input.setSelection(input.length());
            }
            pendingText = null;
        } else {
            // With no pending entry, this clears text left over from an earlier showing of the
            // same dialog.
            input.setText("");
        }

        // Makes the color group match the input color, whether that color came from the pending
        // entry or was left from before.
        colorGroup.setCheckColor(input.getCurrentTextColor());
    }

    /**
     * Callback interface used to get a submitted text.
     */
    public interface TextDialogListener {
        /**
         * Called when text submitted.
         *
         * @param text the text entry.
         */
        void onSubmit(TextEntry text);
    }
}
