/*
 * Tests the WH plug-in by firing events at the stub server and reading what its players, world and
 * blocks recorded. Each start builds a fresh Server in a new temporary folder, writes the config,
 * then loads and enables the plug-in built in target/classes. The helper use grants permissions
 * and clicks twice, and assertUse checks one ability's output and its cooldown message. A test's
 * players all share the world and location fields, while Main.COOLDOWN is static and so outlives
 * each start.
 */
package net.rallania;

import static org.bukkit.Material.*;
import static org.bukkit.event.block.Action.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.*;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class MainTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final World world = new World();
    private final Location location = new Location(world, 1, 2, 3);
    private Server server;

    private File start(String config) throws Exception {
        // A new Server drops every listener the previous plug-in registered, since events only
        // reach this server's own list.
        server = new Server(folder.newFolder());
        File file = new File(server.folder, "plugins/WH/config.yml");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), config.getBytes());
        server.loadPlugins(new File("target/classes"));
        return file;
    }

    private void click(Player player, Material item, Action action) throws Exception {
        // The interact event carries no item here, so the held item is set on the player before
        // the event fires.
        player.itemInHand = new ItemStack(item);
        server.callEvent(new PlayerInteractEvent(player, action));
    }

    // A new player, named after its permissions, right-clicks twice holding the item.
    private Player use(Material item, String... permissions) throws Exception {
        // An empty YAML map leaves every setting at the plug-in's default.
        start("{}");
        Player player = new Player(String.join(" ", permissions), location);
        Collections.addAll(PermissionsEx.getUser(player), permissions);
        click(player, item, RIGHT_CLICK_AIR);
        // With one ability, this second click falls inside the cooldown the first started, which
        // gives the second message assertUse reads.
        click(player, item, RIGHT_CLICK_BLOCK);
        return player;
    }

    private Player assertUse(Material item, String permission, String got, int seconds, String ability) throws Exception {
        Player player = use(item, permission);
        // Joins the first message, the potion effects and what was played to the player, and
        // strips " at 1.0,2.0,3.0", which is how this location prints.
        assertEquals(got, (player.messages.get(0) + player.potionEffects + player.played).replace(" at " + location, ""));
        // Accepts the cooldown or one second less, so a second ticking over between the two clicks
        // does not fail the test.
        assertTrue(player.messages.get(1).matches("§cAguarde (" + seconds + "|" + (seconds - 1) + ") segundos para usar " + ability + " novamente."));
        return player;
    }

    @Test
    public void enableAndRainControl() throws Exception {
        // The one-key config grows to six lines, so enabling saved the missing default keys into
        // the file.
        assertEquals(6, Files.readAllLines(start("ChuvaDesativada: false\n").toPath()).size());
        assertEquals("[Permissions Ex Não Encontrado!]", server.console.toString());
        WeatherChangeEvent weather = new WeatherChangeEvent();
        server.callEvent(weather);
        assertFalse(weather.isCancelled());
        // On the new default server the old plug-in no longer hears events, and the reused event
        // now comes back cancelled.
        start("{}");
        server.callEvent(weather);
        assertTrue(weather.isCancelled());
    }

    @Test
    public void eachAbilityRunsThenCoolsDown() throws Exception {
        Player player = assertUse(DIAMOND_SWORD, "wh.boladefogo", "§6Bola de fogo![][]", 20, "a bola de fogo");
        assertEquals("1 100", player.launched.size() + " " + player.noDamageTicks);
        // Moves the stored entry back by the fireball's 20 seconds, so the next click counts as
        // past the cooldown and launches again.
        Main.COOLDOWN.put("wh.boladefogo", Main.COOLDOWN.get("wh.boladefogo") - 20);
        click(player, DIAMOND_SWORD, RIGHT_CLICK_AIR);
        assertEquals(2, player.launched.size());
        assertUse(DIAMOND_SWORD, "wh.chamaardente", "§cChama ardente![][]", 40, "chama ardente");
        assertUse(DIAMOND_AXE, "wh.forca", "§aForça![INCREASE_DAMAGE(600, 3)][MOBSPAWNER_FLAMES, ENDERDRAGON_GROWL]", 90, "força");
        assertUse(DIAMOND_AXE, "wh.superforca", "§aSuper força![INCREASE_DAMAGE(450, 4)][MOBSPAWNER_FLAMES, ENDERDRAGON_GROWL]", 110, "super força");
        assertUse(DIAMOND_HOE, "wh.defesa", "§bDefesa![DAMAGE_RESISTANCE(600, 3)][MAGIC_CRIT, ANVIL_BREAK]", 90, "defesa");
        // One item's two abilities both run, then the first one's cooldown ends the click.
        assertEquals(3, use(DIAMOND_SWORD, "wh.boladefogo", "wh.chamaardente").messages.size());
        assertEquals(3, use(DIAMOND_AXE, "wh.forca", "wh.superforca").messages.size());
    }

    @Test
    public void nothingWithoutPermissionItemOrClick() throws Exception {
        Player player = use(STONE, "wh.boladefogo", "wh.forca", "wh.superforca", "wh.chamaardente", "wh.defesa");
        click(player, DIAMOND_AXE, LEFT_CLICK_AIR);
        // Two empty lists: one from stone and a left click with every permission, one from a sword
        // user with no permissions.
        assertEquals("[][]", player.messages + "" + use(DIAMOND_SWORD).messages);
    }

    @Test
    public void fireballExplodesAndBlocksComeBack() throws Exception {
        start("{}");
        server.callEvent(new ProjectileHitEvent(new Fireball(location)));
        assertEquals("[MOBSPAWNER_FLAMES, EXPLODE, explosion 10.0]", world.played.toString().replace(" at " + location, ""));
        Block stone = new Block(STONE);
        Block sand = new Block(SAND);
        // The plug-in turns the blocks to air and schedules each one's return.
        server.callEvent(new EntityExplodeEvent(Arrays.asList(stone, sand)));
        // Scheduled at tick 0, the stone comes back at tick 300 and the sand one tick later, at
        // 301.
        server.tick(299);
        assertEquals(AIR, stone.getType());
        server.tick(1);
        assertEquals("STONE AIR", stone.getType() + " " + sand.getType());
        server.tick(1);
        assertEquals(SAND, sand.getType());
    }
}
