/*
 * Bukkit plugin that gives players abilities when they right-click with diamond tools, gated by
 * PermissionsEx permission nodes, and that later rebuilds blocks destroyed by explosions. The
 * interaction handler checks five abilities in a fixed order. Each ability has its own static
 * cooldown map and delay constant with the same numeric suffix. Fireballs launched by the sword
 * ability explode on impact, and every entity explosion's blocks are set to air and restored after
 * a delay. Weather changes are cancelled according to a boolean in the config, whose defaults are
 * copied on enable.
 */
package net.rallania;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Main extends JavaPlugin implements Listener {

    /**
     * Keys are lowercase player names and values are the epoch second of the last use. An entry is
     * removed only when a player uses the ability again after the delay has passed, so the map
     * keeps one entry per player who ever used it.
     */
    public static final HashMap<String, Long> COOLDOWN = new HashMap<String, Long>();
    public static final HashMap<String, Long> COOLDOWN2 = new HashMap<String, Long>();
    public static final HashMap<String, Long> COOLDOWN3 = new HashMap<String, Long>();
    public static final HashMap<String, Long> COOLDOWN4 = new HashMap<String, Long>();
    public static final HashMap<String, Long> COOLDOWN5 = new HashMap<String, Long>();
    /**
     * The delays are in seconds because they are compared with currentTimeMillis()/1000 rather
     * than with server ticks.
     */
    public static final int DELAY_IN_SECONDS = 20;
    public static final int DELAY_IN_SECONDS2 = 90;
    public static final int DELAY_IN_SECONDS3 = 110;
    public static final int DELAY_IN_SECONDS4 = 40;
    public static final int DELAY_IN_SECONDS5 = 90;

    @EventHandler
    public void onEnable() {
        getLogger().info("Plugin feito por AutorExemplo");
        // Registering this instance as a listener is what lets the @EventHandler methods below
        // receive events.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        // copyDefaults followed by saveConfig writes any default keys, such as the message
        // strings, into the config file on disk.
        getConfig().options().copyDefaults(true);
        saveConfig();
        // The missing-plugin case only sends a console message; the plugin stays enabled.
        if (getServer().getPluginManager().getPlugin("PermissionsEx") == null) {
            getServer().getConsoleSender().sendMessage("Permissions Ex Não Encontrado!");
        }
    }

    @EventHandler
    public void onDisable() {
        getLogger().info("Plugin feito por AutorExemplo");
    }

    /**
     * The five ability blocks are independent ifs evaluated in order, so one click can fire
     * several abilities. A player with both wh.forca and wh.superforca who clicks with a diamond
     * axe triggers both. An active cooldown returns from the whole method, so later abilities are
     * skipped even if their own cooldowns have expired.
     */
    @EventHandler
    public void interacao(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        PermissionUser user = PermissionsEx.getUser(p);
        if (user.has("wh.boladefogo")) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (p.getItemInHand().getType().equals(Material.DIAMOND_SWORD)) {
                    if (COOLDOWN.containsKey(p.getName().toLowerCase())) {
                        // Example with DELAY_IN_SECONDS 20 and a last use at second 1000: at
                        // second 1012, 1012 < 1020 holds and the message says 8 seconds remain. At
                        // second 1020 the check fails and the ability fires again.
                        if (System.currentTimeMillis() / 1000 < COOLDOWN.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS) {
                            p.sendMessage("§cAguarde " + (COOLDOWN.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS - System.currentTimeMillis() / 1000) + " segundos para usar a bola de fogo novamente.");
                            return;
                        }
                        // The stale entry is removed here and then overwritten by the put below,
                        // so the map always holds the latest use time.
                        COOLDOWN.remove(p.getName().toLowerCase());
                    }
                    p.launchProjectile(Fireball.class);
                    // 100 ticks gives the player five seconds of immunity to damage at 20 ticks
                    // per second.
                    p.setNoDamageTicks(100);
                    COOLDOWN.put(p.getName().toLowerCase(), System.currentTimeMillis() / 1000);
                    p.sendMessage(getConfig().getString("BolaDeFogo"));
                }
            }
        }
        if (user.has("wh.forca")) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (p.getItemInHand().getType().equals(Material.DIAMOND_AXE)) {
                    if (COOLDOWN2.containsKey(p.getName().toLowerCase())) {
                        if (System.currentTimeMillis() / 1000 < COOLDOWN2.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS2) {
                            p.sendMessage("§cAguarde " + (COOLDOWN2.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS2 - System.currentTimeMillis() / 1000) + " segundos para usar força novamente.");
                            return;
                        }
                        COOLDOWN2.remove(p.getName().toLowerCase());
                    }
                    Location lc = p.getLocation();
                    p.playEffect(lc, Effect.MOBSPAWNER_FLAMES, 3);
                    p.playSound(lc, Sound.ENDERDRAGON_GROWL, 5, 5);
                    // The duration is in ticks and the amplifier is zero-based: 600 ticks is 30
                    // seconds of Strength level IV.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 600, 3));
                    COOLDOWN2.put(p.getName().toLowerCase(), System.currentTimeMillis() / 1000);
                    p.sendMessage(getConfig().getString("Forca"));
                }
            }
        }
        if (user.has("wh.superforca")) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                // The same diamond axe as forca, so a player holding both permissions gets both
                // effects, each on its own cooldown map.
                if (p.getItemInHand().getType().equals(Material.DIAMOND_AXE)) {
                    if (COOLDOWN3.containsKey(p.getName().toLowerCase())) {
                        if (System.currentTimeMillis() / 1000 < COOLDOWN3.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS3) {
                            p.sendMessage("§cAguarde " + (COOLDOWN3.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS3 - System.currentTimeMillis() / 1000) + " segundos para usar super força novamente.");
                            return;
                        }
                        COOLDOWN3.remove(p.getName().toLowerCase());
                    }
                    Location lc = p.getLocation();
                    p.playEffect(lc, Effect.MOBSPAWNER_FLAMES, 3);
                    p.playSound(lc, Sound.ENDERDRAGON_GROWL, 5, 5);
                    // 450 ticks is 22.5 seconds, and amplifier 4 is Strength level V.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 450, 4));
                    COOLDOWN3.put(p.getName().toLowerCase(), System.currentTimeMillis() / 1000);
                    p.sendMessage(getConfig().getString("SuperForca"));
                }
            }
        }
        if (user.has("wh.chamaardente")) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (p.getItemInHand().getType().equals(Material.DIAMOND_SWORD)) {
                    if (COOLDOWN4.containsKey(p.getName().toLowerCase())) {
                        if (System.currentTimeMillis() / 1000 < COOLDOWN4.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS4) {
                            p.sendMessage("§cAguarde " + (COOLDOWN4.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS4 - System.currentTimeMillis() / 1000) + " segundos para usar chama ardente novamente.");
                            return;
                        }
                        COOLDOWN4.remove(p.getName().toLowerCase());
                    }
                    COOLDOWN4.put(p.getName().toLowerCase(), System.currentTimeMillis() / 1000);
                    p.sendMessage(getConfig().getString("ChamaArdente"));
                }
            }
        }
        if (user.has("wh.defesa")) {
            if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
                if (p.getItemInHand().getType().equals(Material.DIAMOND_HOE)) {
                    if (COOLDOWN5.containsKey(p.getName().toLowerCase())) {
                        if (System.currentTimeMillis() / 1000 < COOLDOWN5.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS5) {
                            p.sendMessage("§cAguarde " + (COOLDOWN5.get(p.getName().toLowerCase()) + DELAY_IN_SECONDS5 - System.currentTimeMillis() / 1000) + " segundos para usar defesa novamente.");
                            return;
                        }
                        COOLDOWN5.remove(p.getName().toLowerCase());
                    }
                    Location lc = p.getLocation();
                    p.playEffect(lc, Effect.MAGIC_CRIT, 3);
                    p.playSound(lc, Sound.ANVIL_BREAK, 5, 5);
                    // 600 ticks is 30 seconds of Resistance level IV.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 600, 3));
                    COOLDOWN5.put(p.getName().toLowerCase(), System.currentTimeMillis() / 1000);
                    p.sendMessage(getConfig().getString("Defesa"));
                }
            }
        }
    }

    @EventHandler
    public void onhit(ProjectileHitEvent e) {//quando acertar em alguem, chao, etc...
        // The instanceof check matches any Fireball, not only those launched by the sword ability.
        if (e.getEntity() instanceof Fireball) {//ver se é uma bola de fogo
            Location lc = e.getEntity().getLocation();//pegar o local onde a bola de fogo está
            World world = e.getEntity().getWorld();
            world.playEffect(lc, Effect.MOBSPAWNER_FLAMES, 3);
            world.playSound(lc, Sound.EXPLODE, 7, 1);
            // A power of 10 is much larger than the vanilla TNT power of 4.
            world.createExplosion(lc, 10);
        }
    }

    @EventHandler
    public void onEntityExplode(EntityExplodeEvent e) {
        // Every block in any entity explosion is removed now and restored later from its snapshot.
        for (Block b : e.blockList()) {
            // The state is captured before setType so the snapshot keeps the original material and
            // data for the restore.
            final BlockState state = b.getState();
            b.setType(Material.AIR);

            int delay = 300; // delay (1 seg = 20L)

            // Sand and gravel come back one tick after the other blocks, at 301 ticks instead of
            // 300.
            if (state.getType() == Material.SAND || state.getType() == Material.GRAVEL) {
                delay += 1;
            }

            Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(this, new Runnable() {
                @Override
                public void run() {
                    // force=true rewrites the block even if its type has changed in the meantime,
                    // and applyPhysics=false avoids triggering neighbour physics during the
                    // restore.
                    state.update(true, false);
                }
            }, delay);
        }
    }

    @EventHandler
    public void Chuva(WeatherChangeEvent e) {
        // Every weather change, including rain stopping, is cancelled while ChuvaDesativada is
        // true. When the key is missing, getBoolean returns false and weather changes go through.
        e.setCancelled(getConfig().getBoolean("ChuvaDesativada"));
    }
}
