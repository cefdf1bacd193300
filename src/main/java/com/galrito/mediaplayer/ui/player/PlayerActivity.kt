/*
 * Constants for player control intents: an action name, an extra key, three control type codes and
 * one request code for each control.
 */
package com.galrito.mediaplayer.ui.player

private const val ACTION_PLAYER_CONTROL = "player_control"
private const val EXTRA_CONTROL_TYPE = "control_type"
private const val CONTROL_TYPE_PREVIOUS = 1
private const val CONTROL_TYPE_PAUSE_PLAY = 2
private const val CONTROL_TYPE_NEXT = 3

/**
 * The previous and pause/play request codes are their control type times 100, which gives 100 and
 * 200.
 */
private const val REQUEST_PREVIOUS = CONTROL_TYPE_PREVIOUS * 100
private const val REQUEST_PAUSE_PLAY = CONTROL_TYPE_PAUSE_PLAY * 100
private const val REQUEST_NEXT = 400
