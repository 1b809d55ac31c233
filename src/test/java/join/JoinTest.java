/*
 * Drives the plug-in end to end. Each test deletes the data files, starts the server lazily,
 * dispatches typed lines and checks everything printed so far. Console replies print bare, while a
 * player's replies and teleports are prefixed with [NAME], so one string checks both kinds of
 * sender. In an "as" line the third word lists the player's permissions, separated by commas, and
 * "-" gives none.
 */
package join;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Types commands at the stand-in server, which loads the plugin from plugin.yml. */
class JoinTest {

    /**
     * Relative to the working directory, matching the plugins/<name> data folder that JavaPlugin
     * builds from plugin.yml's name.
     */
    private final Path folder = Path.of("plugins", "Join");
    /**
     * Gathers all output across every run call in one test, so each call returns the whole
     * history, not just its own lines.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void defaultFiles() throws IOException {
        // Deleted before each test so that onEnable writes fresh default copies; the folder itself
        // is kept.
        Files.deleteIfExists(folder.resolve("config.yml"));
        Files.deleteIfExists(folder.resolve("messages.yml"));
    }

    /** Starts the server on the first call; answers all that it printed so far. */
    private String run(String... lines) throws Exception {
        // Started lazily so a test can write its own files before onEnable runs, as
        // lobbyExpandsPlaceholdersOnce does, while reloadReadsEditedFiles calls run() with no
        // lines to start it first.
        if (server == null) {
            server = Server.start(new PrintStream(out, true, UTF_8));
        }
        for (String line : lines) {
            server.dispatch(line);
        }
        return out.toString(UTF_8);
    }

    @Test
    void joinShowsTheMenu() throws Exception {
        String menu = "§b§l/join help\n§b§l/join reload\n§b§l/join version\n";
        // Alex gets no permissions, so no line prefixed [Alex] may appear at all; Steve's single
        // permission word is join.
        String output = run("join", "as Steve join join", "as Alex - join");
        assertTrue(output.contains(menu));
        // The lookahead matches only at the start of a non-empty line, so the text after the final
        // newline gets no prefix and each of the three menu lines becomes "[Steve] §b§l/join ...".
        assertTrue(output.contains(menu.replaceAll("(?m)^(?=.)", "[Steve] ")));
        assertFalse(output.contains("[Alex]"));
    }

    @Test
    void helpListsTheCommands() throws Exception {
        String list = "§b§l/fly\n§b§l/lobby\n§b§l/setlobby\n";
        String output = run("join help", "as Steve join.help join help");
        assertTrue(output.contains(list));
        assertTrue(output.contains(list.replaceAll("(?m)^(?=.)", "[Steve] ")));
    }

    @Test
    void versionIsPluginYmls() throws Exception {
        assertEquals("§b§lThe plugin version: §3§l1.0\n[Steve] §b§lThe plugin version: §3§l1.0\n",
                run("join version", "as Steve join.version join version"));
    }

    @Test
    void reloadReadsEditedFiles() throws Exception {
        // Starts the server so the defaults are written, then overwrites both files; the teleport
        // below shows the edited values only after join reload has run.
        run();
        Files.writeString(folder.resolve("config.yml"), "Config: {PlaceholderAPI: false}\n"
                + "Lobby: {world: world, x: 10.5, y: 70, z: -3.5, yaw: 90, pitch: 0}\n");
        Files.writeString(folder.resolve("messages.yml"), "Lobby: {LobbyTeleport: Edited}\n");
        // Whole YAML numbers print as doubles and floats in Location's text, so 70 appears as 70.0
        // and 90 as 90.0.
        assertEquals("§aThe configuration has been reloaded.\n"
                + "[Steve] teleported to world 10.5, 70.0, -3.5 (yaw 90.0, pitch 0.0)\n[Steve] Edited\n",
                run("join reload", "as Steve join.lobby lobby"));
    }

    @Test
    void lobby() throws Exception {
        // The console is refused as a non-player, and Steve has the permission but the default
        // config sets no lobby. Alex is refused for lacking the permission.
        assertEquals("§cOnly a player can use this command.\n[Steve] §cThe lobby is not set.\n"
                + "[Alex] §cYou do not have permission to do this.\n",
                run("lobby", "as Steve join.lobby lobby", "as Alex - lobby"));
    }

    @Test
    void lobbyExpandsPlaceholdersOnce() throws Exception {
        // Writing config.yml before the server starts means saveDefaultConfig keeps it, while
        // messages.yml is still copied from the defaults.
        Files.createDirectories(folder);
        Files.writeString(folder.resolve("config.yml"), "Config: {PlaceholderAPI: true}\n"
                + "Lobby: {world: world, x: 1, y: 2, z: 3, yaw: 0, pitch: 0}\n");
        // PlaceholderAPI is switched on here, so the sent welcome text carries Steve's name.
        assertEquals("[Steve] teleported to world 1.0, 2.0, 3.0 (yaw 0.0, pitch 0.0)\n"
                + "[Steve] §aWelcome to the lobby, Steve!\n", run("as Steve join.lobby lobby"));
    }
}
