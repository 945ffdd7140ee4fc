package io.quabevan.zoov.view.pass_rfid.create

/** The pager swipes that SwipeControlTouchListener lets through. */
enum class SwipeDirection { ALL, NONE, LEFT, RIGHT }
