// Stand-in for MinigamesAPI's ArenaStartEvent.
package com.comze_instancelabs.minigamesapi.events;

public class ArenaStartEvent {
}
