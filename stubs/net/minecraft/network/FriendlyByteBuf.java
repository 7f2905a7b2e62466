// Stand-in for Minecraft 1.20.1, not the real game: only what the mod calls, kept plain.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** Bytes written in order and read back in the same order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public FriendlyByteBuf m_130068_(Enum<?> value) { // writeEnum
        try {
            out.writeInt(value.ordinal());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { // readEnum
        try {
            if (in == null) in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return type.getEnumConstants()[in.readInt()];
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
