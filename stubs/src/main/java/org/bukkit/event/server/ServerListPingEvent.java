// Stand-in for Bukkit's ServerListPingEvent.
package org.bukkit.event.server;

public class ServerListPingEvent {
    private final int numPlayers;
    private final int maxPlayers;
    /**
     * Starts null here, unlike Bukkit's, which starts with the server's own MOTD.
     */
    private String motd;

    public ServerListPingEvent(int numPlayers, int maxPlayers) {
        this.numPlayers = numPlayers;
        this.maxPlayers = maxPlayers;
    }

    public int getNumPlayers() { return numPlayers; }
    public int getMaxPlayers() { return maxPlayers; }
    public String getMotd() { return motd; }
    public void setMotd(String motd) { this.motd = motd; }
}
