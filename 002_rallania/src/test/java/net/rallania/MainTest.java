/*
 * Tests the MGMotd plug-in: start writes a config into a fresh temporary folder, then loads and
 * enables the built plug-in. ping fires a server-list ping capped at 20 players and returns the
 * MOTD the plug-in set, and arena start and stop events change what later pings return.
 */
package net.rallania;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.event.server.ServerListPingEvent;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import com.comze_instancelabs.minigamesapi.events.*;

public class MainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server;

    private File start(String config) throws Exception {
        server = new Server(folder.newFolder());
        File file = new File(server.folder, "plugins/MGMotd/config.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes());
        server.loadPlugins(new File("target/classes"));
        return file;
    }

    private String ping(int players) throws Exception {
        ServerListPingEvent ping = new ServerListPingEvent(players, 20);
        server.callEvent(ping);
        return ping.getMotd();
    }

    @Test
    public void enableThenMotdFollowsTheArena() throws Exception {
        // Enabling saves the defaults, so one key becomes five lines, and '&e' comes back as the
        // colour code '§e'.
        assertEquals(5, Files.readAllLines(start("Open: '&eAberta'\n").toPath()).size());
        assertEquals("§eAberta", ping(1));
        server.callEvent(new ArenaStartEvent());
        assertEquals("§6Em jogo §4Lotado", ping(1) + " " + ping(20));
        server.callEvent(new ArenaStopEvent());
        assertEquals("§cFim", ping(1));
        // By default the stop event shuts the server down, while StopServer: false on a new server
        // leaves stopped false.
        assertTrue(server.stopped);
        start("StopServer: false\n");
        server.callEvent(new ArenaStopEvent());
        assertFalse(server.stopped);
    }
}
