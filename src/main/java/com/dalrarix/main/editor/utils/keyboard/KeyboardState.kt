package com.dalrarix.main.editor.utils.keyboard

/**
 * Phases of the soft keyboard's show and hide animations, as attachKeyboardListener reports them.
 */
enum class KeyboardState {
    WillOpen,
    Opening,
    Opened,
    WillClose,
    Closing,
    Closed,
}
