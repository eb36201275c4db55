// Stand-in for Minecraft 1.21.1's class_9139 (PacketCodec); Minecraft is not served by any
// package registry here.
package net.minecraft;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);
}
