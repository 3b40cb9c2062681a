// Stand-in for MinigamesAPI's ArenaStopEvent.
package com.comze_instancelabs.minigamesapi.events;

public class ArenaStopEvent {
}
