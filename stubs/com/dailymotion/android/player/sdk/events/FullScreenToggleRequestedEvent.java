// Stand-in for the Dailymotion player SDK, which no registry serves: the player page asked to
// enter or leave full screen (its fullscreen button was pressed).
package com.dailymotion.android.player.sdk.events;

public class FullScreenToggleRequestedEvent extends PlayerEvent {

    public static final String NAME = "fullscreen_toggle_requested";

    public FullScreenToggleRequestedEvent() {
        super(NAME);
    }
}
