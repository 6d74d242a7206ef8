package com.dalrarix.login.widgets.modal.manmachineverification

/** The slider captcha's states: waiting, being dragged, refused, passed. */
enum class SliderState { INIT, START, ERROR, SUCCESS }
