// Stand-in for Minecraft 1.21.1's class_1297 (Entity): identity, position, ground, command tags,
// removal. Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public abstract class class_1297 {
    private static int nextId = 1;

    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    private final class_1937 world;
    protected double x;
    protected double y;
    protected double z;
    protected boolean onGround;
    private boolean removed;
    private final Set<String> commandTags = new LinkedHashSet<>();

    protected class_1297(class_1937 world, double x, double y, double z) {
        this.world = world;
        setPosition(x, y, z);
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getId */
    public int method_5628() {
        return id;
    }

    /** isAlive */
    public boolean method_5805() {
        return !removed;
    }

    /** getWorld */
    public class_1937 method_37908() {
        return world;
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** squaredDistanceTo */
    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** isOnGround */
    public boolean method_24828() {
        return onGround;
    }

    /** discard: removes the entity from its world */
    public void method_31472() {
        removed = true;
        if (world instanceof class_3218 sw) sw.remove(this);
    }

    /** addCommandTag */
    public boolean method_5780(String tag) {
        // This stub adds tags without Minecraft's limit of 1024 per entity.
        return commandTags.add(tag);
    }

    public Set<String> commandTags() {
        return commandTags;
    }

    /** getName */
    public abstract class_2561 method_5477();

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        // Here onGround follows only the height and is set at each position change, unlike
        // Minecraft, where movement and collision set it.
        this.onGround = y <= class_3218.FLOOR_TOP;
    }

    public void tick() {
    }
}
