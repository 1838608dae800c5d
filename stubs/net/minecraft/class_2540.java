// Stand-in for Minecraft's PacketByteBuf, over a netty ByteBuf: var-ints and UTF-8 strings with a length cap.
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;

/**
 * Wraps a ByteBuf and offers only these methods; Minecraft's PacketByteBuf is itself a ByteBuf.
 */
public class class_2540 {
	private final ByteBuf buf;

	public class_2540(ByteBuf buf) { this.buf = buf; }
	public boolean readBoolean() { return buf.readBoolean(); }
	public void writeBoolean(boolean value) { buf.writeBoolean(value); }
	public short readUnsignedByte() { return buf.readUnsignedByte(); }
	public void writeByte(int value) { buf.writeByte(value); }

	public class_2540 method_10804(int value) {
		while ((value & ~0x7F) != 0) { buf.writeByte(value & 0x7F | 0x80); value >>>= 7; }
		buf.writeByte(value);
		return this;
	}

	public int method_10816() {
		int value = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte next = buf.readByte();
			value |= (next & 0x7F) << shift;
			if ((next & 0x80) == 0) return value;
		}
		throw new IllegalStateException("VarInt too big");
	}

	public class_2540 method_10814(String value) {
		byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
		method_10804(bytes.length);
		buf.writeBytes(bytes);
		return this;
	}

	public String method_10800(int maxLength) {
		int length = method_10816();
		// Minecraft throws netty's DecoderException here, not IllegalStateException.
		if (length < 0 || length > maxLength * 3) throw new IllegalStateException("String of " + length + " bytes is longer than allowed (" + maxLength * 3 + ")");
		String value = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
		if (value.length() > maxLength) throw new IllegalStateException("String of " + value.length() + " characters is longer than allowed (" + maxLength + ")");
		return value;
	}
}
