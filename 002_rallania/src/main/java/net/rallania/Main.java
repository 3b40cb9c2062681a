/*
 * Shows the arena's phase in the server-list message of the day. Minigame start and stop events
 * move a shared state from open (1) to in game (2) to ended (3). Each server-list ping then picks
 * the configured text for that state.
 */
package net.rallania;

import com.comze_instancelabs.minigamesapi.events.ArenaStartEvent;
import com.comze_instancelabs.minigamesapi.events.ArenaStopEvent;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Holds 1, 2 or 3 and starts at 1; only the two arena handlers change it.
	 */
	public Integer estado = 1;	
	
	String open = getConfig().getString("Open");
	String ingame = getConfig().getString("InGame"); 
	String end = getConfig().getString("End");
	String full = getConfig().getString("Full");
	boolean stopserver = getConfig().getBoolean("StopServer");
	
	@Override
	public void onEnable(){
		getLogger().info("§aMGMotd carregado!");
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		this.getConfig().options().copyDefaults(true); //configuração
	    saveConfig();
	}
	
	@Override
	public void onDisable(){
		getLogger().info("§cMGMotd descarregado!");
	}
	
	
	@EventHandler
	public void QuandoIniciar(ArenaStartEvent e)
	{  	
		estado = 2;
	}
	
	@EventHandler
	public void QuandoParar(ArenaStopEvent e)
	{  	
		estado = 3;
		// This only happens when StopServer is set in the config.
		if (stopserver){
			Bukkit.shutdown();
		}
	}
	
	@EventHandler
    public void MudarMotd(ServerListPingEvent e) {
		 // This rewrites the stored fields, so after the first ping there is no '&' left and later
		 // pings change nothing.
		 open = open.replaceAll("&", "§");  	
	     ingame = ingame.replaceAll("&", "§");
	     end = end.replaceAll("&", "§");
	     full = full.replaceAll("&", "§");
		
		 if (estado == 1){
    		e.setMotd(open);
    	}
       	if (estado == 2){
       		e.setMotd(ingame);
       	}
       	if (estado == 3){
       		e.setMotd(end);
       	}	
		 // This check runs last, so a full server always shows the Full text whatever the state.
		 if (e.getNumPlayers() == e.getMaxPlayers()){
       		e.setMotd(full);
		 }	
	}
}
