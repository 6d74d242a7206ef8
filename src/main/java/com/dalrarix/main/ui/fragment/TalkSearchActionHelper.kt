package com.dalrarix.main.ui.fragment

/**
 * Held by LearnMainFragment (created lazily, on first use); the screen calls no member of it.
 */
class TalkSearchActionHelper
