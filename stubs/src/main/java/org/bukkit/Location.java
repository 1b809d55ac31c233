// Stand-in for the Bukkit API's Location.
package org.bukkit;

public class Location {

    private final World world;
    private final double x, y, z;
    private final float yaw, pitch;

    public Location(World world, double x, double y, double z, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        // Bukkit's real Location.toString uses a labelled Location{world=...,x=...} format
        // instead.
        return (world == null ? null : world.getName()) + " " + x + ", " + y + ", " + z + " (yaw " + yaw + ", pitch " + pitch + ")";
    }
}
