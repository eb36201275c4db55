// Stand-in for Fabric API's ServerPlayNetworking: a payload is encoded with its registered codec;
// for the local client's player the bytes are decoded with the same codec and handed to the
// client's receiver. Fabric Loader and Fabric API are not served by any package registry here.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<class_8710> id = (class_8710.class_9154<class_8710>) payload.method_56479();
        class_9139<? super class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(id);
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        // A non-local player gets nothing here; Fabric API sends over its connection.
        if (player.isLocalClient()) ClientPlayNetworking.receive(id, codec.decode(buf));
    }
}
