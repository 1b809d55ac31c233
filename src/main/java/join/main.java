/*
 * On enable the steps run in a fixed order: the default files are written before messages.yml is
 * read, and messages are loaded before the /join and /lobby executors are registered, each of
 * which is handed this same plugin instance.
 */
package join;

import java.io.File;

import join.commands.Lobby;
import join.commands.PrincipalCommand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin: writes the default config.yml and messages.yml, keeps messages.yml loaded, and
 * registers /join and /lobby.
 */
public class main extends JavaPlugin {

    /**
     * Read once, when the plugin object is constructed, from the version entry of plugin.yml.
     */
    public String version = getDescription().getVersion();
    private FileConfiguration messages;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        if (!new File(getDataFolder(), "messages.yml").exists()) {
            saveResource("messages.yml", false);
        }
        reloadMessages();
        getCommand("join").setExecutor(new PrincipalCommand(this));
        getCommand("lobby").setExecutor(new Lobby(this));
    }

    public FileConfiguration getMessages() {
        return messages;
    }

    /**
     * Reassigns the field to a fresh read of the file, so a caller still holding the old object
     * keeps the old values.
     */
    public void reloadMessages() {
        messages = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "messages.yml"));
    }
}
