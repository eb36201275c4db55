// Stand-in for Minecraft 1.21.1's class_2540 (PacketByteBuf): bytes written at the end, read from
// the front. Minecraft is not served by any package registry here.
package net.minecraft;

import java.util.Arrays;

public class class_2540 {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    /** writeByte */
    public class_2540 method_52997(int value) {
        if (writerIndex == bytes.length) bytes = Arrays.copyOf(bytes, bytes.length * 2);
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) throw new IndexOutOfBoundsException("No byte left to read");
        return bytes[readerIndex++];
    }
}
