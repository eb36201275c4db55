// Stand-in for Minecraft 1.21.1's class_3218 (ServerWorld): one flat world whose floor block is at
// y = 64, holding and ticking its entities. Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /** Top of the floor block: what falls comes to rest here. */
    public static final double FLOOR_TOP = 65.0;

    private final MinecraftServer server;
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    /** spawnEntity */
    public boolean method_8649(class_1297 entity) {
        if (!entity.method_5805()) return false;
        // Minecraft returns false for a UUID already present; no such check here.
        entities.put(entity.method_5628(), entity);
        return true;
    }

    /** getEntityById */
    public class_1297 method_8469(int id) {
        return entities.get(id);
    }

    /** getEntity(UUID) */
    public class_1297 method_14190(UUID uuid) {
        for (class_1297 e : entities.values()) {
            if (e.method_5667().equals(uuid)) return e;
        }
        return null;
    }

    /** spawnParticles: printed to the console; returns how many were spawned */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        server.log(String.format(Locale.ROOT, "[world] particles: %s %.2f %.2f %.2f %d", particle, x, y, z, count));
        // Minecraft counts players reached, not particles.
        return count;
    }

    void remove(class_1297 entity) {
        entities.remove(entity.method_5628());
    }

    public List<class_1297> entities() {
        return new ArrayList<>(entities.values());
    }

    public void tick() {
        for (class_1297 e : entities()) {
            if (e.method_5805()) e.tick();
        }
    }
}
