// Stand-in for Minecraft 1.21.1's class_3324 (PlayerManager); Minecraft is not served by any
// package registry here.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    /** getPlayer(UUID): null when no such player is online */
    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) {
            if (p.method_5667().equals(uuid)) return p;
        }
        return null;
    }

    /** getPlayerList */
    public List<class_3222> method_14571() {
        return Collections.unmodifiableList(players);
    }

    public void add(class_3222 player) {
        players.add(player);
    }
}
