// Stand-in for the Dailymotion player SDK, which no registry serves: an event that the player page
// reported, known by its name.
package com.dailymotion.android.player.sdk.events;

public class PlayerEvent {

    private final String name;

    public PlayerEvent(String name) {
        this.name = name;
    }
}
