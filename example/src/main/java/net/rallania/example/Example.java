// The host's part, run from the project's root: loads the plug-ins and fires what players would.
package net.rallania.example;

import static org.bukkit.Material.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

import com.comze_instancelabs.minigamesapi.events.*;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Example {
    /**
     * Built when the class loads, so Bukkit.getServer already returns it before any plug-in runs,
     * and its files go under example/target/server.
     */
    private static final Server SERVER = new Server(new File("example/target/server"));

    public static void main(String[] args) throws Exception {
        // Loads the stub classes as a plug-in beside the two built jars, and all three are enabled
        // only after the last is read.
        SERVER.loadPlugins(new File("stubs/target/classes"), new File("001_rallania/target/001_rallania-1.0.jar"),
                new File("002_rallania/target/002_rallania-1.0.jar"));
        // Read after enabling, so it prints the config as WH saved it.
        System.out.println("WH config: " + Files.readAllLines(new File(SERVER.folder, "plugins/WH/config.yml").toPath()));
        World world = new World();
        Player ana = new Player("Ana", new Location(world, 0, 64, 0));
        Collections.addAll(PermissionsEx.getUser(ana), "wh.boladefogo", "wh.forca", "wh.superforca", "wh.chamaardente", "wh.defesa");
        // Bia has no permissions, so her clicks show what a player without them gets.
        for (Player player : new Player[] {ana, new Player("Bia", ana.getLocation())}) {
            // The sword comes twice, so for Ana the fourth click falls in the cooldown her first
            // click started.
            for (Material item : new Material[] {DIAMOND_SWORD, DIAMOND_AXE, DIAMOND_HOE, DIAMOND_SWORD}) {
                player.itemInHand = new ItemStack(item);
                SERVER.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR));
            }
            System.out.println(player.getName() + ": " + player.messages + player.potionEffects + player.played
                    + ", launched " + player.launched.size() + ", no-damage ticks " + player.noDamageTicks);
        }
        // Needs Ana to have launched at least one fireball, or get(0) throws.
        SERVER.callEvent(new ProjectileHitEvent(ana.launched.get(0)));
        Block stone = new Block(STONE);
        Block sand = new Block(SAND);
        SERVER.callEvent(new EntityExplodeEvent(Arrays.asList(stone, sand)));
        WeatherChangeEvent weather = new WeatherChangeEvent();
        SERVER.callEvent(weather);
        System.out.println("World: " + world.played + ", rain cancelled: " + weather.isCancelled());
        // Ticks 0, then 300, then 1: both blocks print AIR, then the stone is back at tick 300,
        // and the sand at 301.
        for (int ticks : new int[] {0, 300, 1}) {
            SERVER.tick(ticks);
            System.out.println("+" + ticks + " ticks: " + stone.getType() + ", " + sand.getType());
        }
        ping(3);
        SERVER.callEvent(new ArenaStartEvent());
        ping(3);
        ping(20);
        // Ends the arena, and unless the saved MGMotd config turns it off, this shuts the server
        // down and the last line shows stopped true.
        SERVER.callEvent(new ArenaStopEvent());
        ping(3);
        System.out.println("Console: " + SERVER.console + ", server stopped: " + SERVER.stopped);
    }

    /**
     * The cap is always 20, and the MOTD prints as null if no listener set it.
     */
    private static void ping(int players) throws Exception {
        ServerListPingEvent ping = new ServerListPingEvent(players, 20);
        SERVER.callEvent(ping);
        System.out.println("MOTD, " + players + "/20 players: " + ping.getMotd());
    }
}
