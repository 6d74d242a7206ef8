/*
 * Describes a two-button dialog's texts and click actions. Empty defaults let callers set only
 * some fields, since the display code swaps blank texts for defaults.
 */
package ui.dialog

data class DialogConfig(
    val title: String = "",
    val content: String = "",
    val cancelText: String = "",
    val sureText: String = "",
    val cancelPress: () -> Unit = DefaultCancelAction,
    val surePress: () -> Unit = DefaultSureAction,
) {
    /**
     * Prints the class as Config, and prints each action through its own toString.
     */
    override fun toString(): String =
        "Config(title=$title, content=$content, cancelText=$cancelText, sureText=$sureText, cancelPress=$cancelPress, surePress=$surePress)"

    /**
     * As a singleton, this default is equal to itself in every config, so configs that keep the
     * default actions can compare equal.
     */
    object DefaultSureAction : () -> Unit {
        private fun doNothing() {
            // 什么也不做
        }

        override fun invoke() {
            doNothing()
        }
    }

    object DefaultCancelAction : () -> Unit {
        private fun doNothing() {
            // 什么也不做
        }

        override fun invoke() {
            doNothing()
        }
    }
}
