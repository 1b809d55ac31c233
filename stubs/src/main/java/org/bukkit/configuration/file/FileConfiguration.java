// Stand-in for the Bukkit API's FileConfiguration: values read by dotted paths.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

    private final Map<?, ?> root;

    FileConfiguration(Map<?, ?> root) {
        this.root = root == null ? Map.of() : root;
    }

    /**
     * There are no defaults, so a missing path is null here, where Bukkit falls back to set
     * defaults.
     */
    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    /** The value's text, a number or boolean included; null when the path is missing. */
    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean contains(String path) {
        return get(path) != null;
    }
}
