// Stand-in for the Bukkit API's Server and for the Minecraft server itself: it loads the plug-in that
// plugin.yml names, calls onEnable, then runs each line of standard input as a command.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PrintStream out;
    private final World world = new World("world");
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<String, Someone> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            out.println(message);
        }

        public boolean hasPermission(String name) {
            return true;
        }
    };

    private Server(PrintStream out) {
        this.out = out;
    }

    public static void main(String[] args) throws Exception {
        Server server = start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            server.dispatch(line);
        }
    }

    /** Loads and enables the plug-in; what any sender is sent goes to out. */
    public static Server start(PrintStream out) throws ReflectiveOperationException {
        Server server = new Server(out);
        Bukkit.server = server;
        ClassLoader loader = Server.class.getClassLoader();
        PluginDescriptionFile description = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml"));
        description.getCommands().forEach(name -> server.commands.put(name, new PluginCommand()));
        ((JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance()).onEnable();
        return server;
    }

    /** Runs one typed line: "COMMAND ARGS..." from the console, or "as NAME PERMS COMMAND ARGS..." from a player. */
    public void dispatch(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = console;
        int at = 0;
        // With fewer than four words, an "as" line runs the console command "as".
        if (words[0].equals("as") && words.length > 3) {
            Someone player = players.computeIfAbsent(words[1], Someone::new);
            player.permissions = words[2].equals("-") ? List.of() : List.of(words[2].split(","));
            sender = player;
            at = 3;
        }
        PluginCommand command = commands.get(words[at]);
        if (command != null) {
            command.execute(sender, words[at], Arrays.copyOfRange(words, at + 1, words.length));
        } else if (!words[at].isEmpty()) {
            sender.sendMessage("Unknown command: " + words[at]);
        }
    }

    public World getWorld(String name) {
        // Only the single world "world" exists; other names give null.
        return world.getName().equals(name) ? world : null;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** A player: what it is sent, and its teleports, are printed behind [NAME]. */
    private class Someone implements Player {

        private final String name;
        private List<String> permissions;

        Someone(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void sendMessage(String message) {
            out.println("[" + name + "] " + message);
        }

        public boolean hasPermission(String permission) {
            // Only the listed names count; Bukkit also grants permissions through their plugin.yml
            // defaults.
            return permissions.contains(permission);
        }

        public boolean teleport(Location location) {
            out.println("[" + name + "] teleported to " + location);
            return true;
        }
    }
}
