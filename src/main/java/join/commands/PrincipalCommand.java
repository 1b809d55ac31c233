/*
 * Handles the plugin's main command, whose subcommands are help, version and reload, with separate
 * branches for the console and for players. The console gets every output with no permission
 * check. A player needs "join.<subcommand>" or "join.*", and gets no reply at all when both are
 * missing. Each subcommand name is compared in turn rather than through else-if chains; since the
 * names differ, at most one block runs. Reload sends the reload message from the currently loaded
 * messages, then reloads the main config and the messages config. An unknown subcommand produces
 * no output.
 */
package join.commands;

import join.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class PrincipalCommand implements CommandExecutor {

    private main plugin;

    
      public PrincipalCommand(main plugin) {
        this.plugin = plugin;
    }
    
  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
          if(!(sender instanceof Player)) { 
              // With no arguments the console sees the subcommand list. The early return keeps
              // args[0] from being read on an empty array below.
              if(args.length <= 0){
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join help"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join reload"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join version"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                  return true;
              }

              //comando help 
                if (args[0].equalsIgnoreCase("help")) {
                  // Help lists the plugin's standalone commands, while the bare command lists the
                  // subcommands.
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/fly"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/lobby"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/setlobby"));
                  Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                }
                
                if(args.length > 0){
                //comandos version 
                if(args[0].equalsIgnoreCase("version")){
                    // The console reads the version from the plugin's own version field, while the
                    // player branch reads it from the plugin description.
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lThe plugin version: &3&l" + plugin.version));
            }
            //comando reload
            if(args.length > 0){
                if (args[0].equalsIgnoreCase("reload")) {
                    final FileConfiguration messages = plugin.getMessages();
                    String reload = "Messages.reload";
                    // The message is read before the reload, so an edited "Messages.reload" text
                    // shows only on the next reload.
                    Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
                    
                    // reloadConfig re-reads config.yml from disk for the later getConfig calls,
                    // for example Lobby's "Lobby.*" keys.
                    plugin.reloadConfig();
                    plugin.reloadMessages();
                         
            }
            }
            }
          }else{
            // Player branch. Each subcommand block casts the sender separately, and the cast holds
            // because the console case is handled above.
            if(args.length > 0){
              //comando help 
                if (args[0].equalsIgnoreCase("help")) {
                    Player p = (Player)sender;
                    // Without permission nothing is sent, unlike Lobby, which sends a
                    // no-permission message.
                    if((p.hasPermission("join.help")) || (p.hasPermission("join.*"))){
                          p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                          p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/fly"));
                          p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/lobby"));
                          p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/setlobby"));
                          p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                    }
                }
                //comando version 
                if(args.length > 0){
                if(args[0].equalsIgnoreCase("version")){
                  Player p = (Player)sender;
                  if((p.hasPermission("join.version")) || (p.hasPermission("join.*"))){
                    // The version here comes from the plugin description loaded from plugin.yml.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&lThe plugin version: &3&l" + plugin.getDescription().getVersion()));
                }
            }
            //comando reload
            if(args.length > 0){
                if (args[0].equalsIgnoreCase("reload")) {
                    final FileConfiguration messages = plugin.getMessages();
                    Player p = (Player)sender;
                    // The messages are fetched before this check, but without permission nothing
                    // is sent and nothing is reloaded.
                    if((p.hasPermission("join.reload")) || (p.hasPermission("join.*"))){
                    String reload = "Messages.reload";
                      p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString(reload)));
                      plugin.reloadConfig();
                      plugin.reloadMessages();
                    }
            }
            }
            }
            } else{
              //comando principal
              Player p = (Player)sender;
                // The bare "join" node gates the subcommand list shown when no arguments are
                // given.
                if((p.hasPermission("join")) || (p.hasPermission("join.*"))){
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join help"));
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join reload"));
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&b&l/join version"));
                  p.sendMessage(ChatColor.translateAlternateColorCodes('&', "&3&l---------------------------------------"));
            }
          }
        }
        // Always true, so Bukkit never prints usage text, not even for unknown subcommands, which
        // fall through every comparison silently.
        return true;
    }
}
