package com.dalrarix.main.ui.activity

// Ignores the value
val EmptyStringConsumer: (String) -> Unit = { it: String ->
}
