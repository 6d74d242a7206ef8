/*
 * Forwards a checked-state change from one multiple-choice option to
 * QuestionAdapter.forwardMultipleChoiceChanged. It replays the values captured when the listener
 * was created, so each call hands the adapter method the same question, row and bindings.
 */
package com.dalrarix.main.adapter;

import android.widget.CompoundButton;

import com.dalrarix.main.databinding.ItemMultipleChoiceBinding;
import com.dalrarix.network.params.QuestionData;

import java.util.List;

public final class MultipleChoiceListener implements CompoundButton.OnCheckedChangeListener {
    public final QuestionData question;
    public final int position;
    public final List options;
    public final ItemMultipleChoiceBinding binding;
    public final List selections;
    public final String answerText;
    public final ItemMultipleChoiceBinding otherBinding;
    public final QuestionAdapter handler;

    /**
     * Keeps each argument by reference as given, with no copying or null checks, so later changes
     * to the two lists are seen when the handler runs.
     */
    public MultipleChoiceListener(QuestionData question, int position, List options, ItemMultipleChoiceBinding binding, List selections, String answerText, ItemMultipleChoiceBinding otherBinding, QuestionAdapter handler) {
        this.question = question;
        this.position = position;
        this.options = options;
        this.binding = binding;
        this.selections = selections;
        this.answerText = answerText;
        this.otherBinding = otherBinding;
        this.handler = handler;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The captured values go first, then the button and its new checked state.
        QuestionAdapter.forwardMultipleChoiceChanged(question, position, options, binding, selections, answerText, otherBinding, handler, button, isChecked);
    }
}
