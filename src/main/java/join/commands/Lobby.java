/*
 * Runs a command that moves a player to a lobby position saved in the main config and then sends a
 * message from the messages config. When the config value "Config.PlaceholderAPI" is exactly
 * "true", each message sent to the player is passed through PlaceholderAPI first; otherwise the
 * colour-translated text is sent as is. Console senders get a fixed message and the method returns
 * false. Players without permission get the no-permission message instead of being teleported.
 */
package join.commands;

import join.main;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Lobby implements CommandExecutor {

    /**
     * Shared plugin instance that supplies both the main config and the separate messages config.
     */
    private main plugin;
    
      public Lobby(main plugin) {
        this.plugin = plugin;
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      // Only a Player can be teleported. Returning false makes Bukkit show the command's usage
      // text from plugin.yml.
      if(!(sender instanceof Player)) {
          final FileConfiguration messages = plugin.getMessages();
            Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("Console.NoExecuteConsole")));
        return false;
      }
        Player p = (Player)sender;
        // Either the specific node or the plugin-wide wildcard node grants access.
        if((p.hasPermission("join.lobby")) || (p.hasPermission("join.*"))){

            final FileConfiguration config = plugin.getConfig();
            final FileConfiguration messages = plugin.getMessages();
            // Only "Lobby.x" and the world are checked; the other keys are assumed present, and a missing or
            // non-numeric value makes Double.valueOf or Float.valueOf throw.
            if(config.contains("Lobby.x") && plugin.getServer().getWorld(config.getString("Lobby.world")) != null){
          double x = Double.valueOf(config.getString("Lobby.x"));
          double y = Double.valueOf(config.getString("Lobby.y"));
          double z = Double.valueOf(config.getString("Lobby.z"));
          float yaw = Float.valueOf(config.getString("Lobby.yaw"));
          float pitch = Float.valueOf(config.getString("Lobby.pitch"));
          World world = plugin.getServer().getWorld(config.getString("Lobby.world"));
          // Yaw and pitch are passed along so the player also faces the saved direction, not just
          // the saved spot.
          Location l = new Location(world, x, y, z, yaw, pitch);
          p.teleport(l);
          String LobbyTeleport = ChatColor.translateAlternateColorCodes('&'
         ,  messages.getString("Lobby.LobbyTeleport"));
         String placeholderKey = "Config.PlaceholderAPI";
            // This is a string comparison, so only the exact lowercase "true" turns on
            // placeholders; a value such as "True" sends the raw text.
            if(config.getString(placeholderKey).equals("true")) {
              p.sendMessage(PlaceholderAPI.setPlaceholders(p, LobbyTeleport));
            }else{
              p.sendMessage(LobbyTeleport);
            }
      }else{
         // Reached when "Lobby.x" is absent or the named world is not loaded, so the player stays
         // where they are.
         String NotSet = ChatColor.translateAlternateColorCodes('&'
         ,  messages.getString("Lobby.NotSet"));
         String placeholderKey = "Config.PlaceholderAPI";
            if(config.getString(placeholderKey).equals("true")) {
              p.sendMessage(PlaceholderAPI.setPlaceholders(p, NotSet));
            }else{
              p.sendMessage(NotSet);
            }
          }
        } else{
                final FileConfiguration config = plugin.getConfig();
                final FileConfiguration messages = plugin.getMessages();
            
          // Both configs are fetched again in this branch because the earlier locals exist only
          // inside the permission branch.
          String NotPermission = ChatColor.translateAlternateColorCodes('&',
          messages.getString("Permission.NotPermission"));
          String placeholderKey = "Config.PlaceholderAPI";
            if(config.getString(placeholderKey).equals("true")) {
              p.sendMessage(PlaceholderAPI.setPlaceholders(p, NotPermission));
            }else{
              p.sendMessage(NotPermission);
            }
      }
        // Every player path returns true, so players never see the usage text.
        return true;
    }
}
