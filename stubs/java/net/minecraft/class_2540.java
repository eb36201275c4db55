// Stand-in for Minecraft 1.21.1's class_2540 (PacketByteBuf): bytes written at the end, read from
// the front. Minecraft is not served by any package registry here.
package net.minecraft;

import java.io.ByteArrayOutputStream;

public class class_2540 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private int readerIndex;

    /** writeByte */
    public class_2540 method_52997(int value) {
        written.write(value);
        return this;
    }

    public byte readByte() {
        byte[] bytes = written.toByteArray();
        if (readerIndex >= bytes.length) throw new IndexOutOfBoundsException("No byte left to read");
        return bytes[readerIndex++];
    }
}
