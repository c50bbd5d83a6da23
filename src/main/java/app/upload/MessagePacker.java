/*
 * Encodes Java values as a compact tagged binary stream written straight to the given
 * OutputStream: each value starts with a type byte, and small integers, short strings and short
 * arrays fold their value or length into that one byte. The static sizeOf methods use the same
 * range thresholds as the matching write methods, so callers can predict how many bytes a message
 * will take before writing it. The writers return this for chaining and share the scratch buffer,
 * whose content every call overwrites, so one instance serves one writer at a time.
 * writeArrayHeader only emits a count, so the caller must then write exactly that many values.
 */
package app.upload;

import java.io.IOException;
import java.io.OutputStream;

public final class MessagePacker {
	public OutputStream out;
	/**
	 * Sized for the largest encoding, a type byte plus eight value bytes; each call writes only
	 * the leading bytes it filled.
	 */
	public byte[] buffer = new byte[9];

	public MessagePacker(OutputStream out) {
		this.out = out;
	}

	/// size(for String)
	public static int sizeOfString(String v) {
		try {
			// Null counts as the empty string, as in writeString, so the size matches what
			// writeString emits: a one-byte header and no content.
			byte[] bs = (v == null ? "" : v).getBytes("UTF-8");
			// A 40-byte UTF-8 string gives 3 + 40 = 43.
			return sizeOfRawHeader(bs.length) + bs.length;
		}
		catch (Exception e) {
			return 0; // パックサイズに参加させない
		}
	}

	/// size(for Long)
	public static int sizeOfLong(long v) {
		// Same thresholds as writeLong, checked in the same order; for example, -100 is below -32
		// but not below -128, so it takes 2 bytes, the type byte plus one value byte.
		if (v < -(1 << 5)) {
			if (v < -(1 << 15)) {
				if (v < -(1L << 31)) {
					return 9;
				}
				else {
					return 5;
				}
			}
			else if (v < -(1 << 7)) {
				return 3;
			}
			else {
				return 2;
			}
		}
		else if (v < (1 << 7)) {
			// Values from -32 through 127 fit entirely in the single type byte.
			return 1;
		}
		else {
			if (v < (1 << 16)) {
				if (v < (1 << 8)) {
					return 2;
				}
				else {
					return 3;
				}
			}
			else {
				if (v < (1L << 32)) {
					return 5;
				}
				else {
					return 9;
				}
			}
		}
	}

	/// size(for Raw header)
	public static int sizeOfRawHeader(int size) {
		// Mirrors writeRawHeader: a length under 32 goes in the type byte, a length under 65536
		// takes two extra bytes, and anything larger takes four.
		if (size < (1 << 5)) {
			return 1;
		}
		else if (size < (1 << 16)) {
			return 3;
		}
		else {
			return 5;
		}
	}

	// writer

	/// Nil
	public final MessagePacker writeNil() throws IOException {
		out.write(NIL);
		return this;
	}

	/// Packable
	public final MessagePacker writePackable(Packable o) throws IOException {
		// Null becomes nil; otherwise the object encodes itself through this packer, so its bytes
		// land in the same stream.
		if (o == null) {
			this.writeNil();
		}
		else {
			o.writeTo(this);
		}
		return this;
	}

	/// Boolean
	public final MessagePacker writeBoolean(boolean b) throws IOException {
		out.write(b ? TRUE : FALSE);
		return this;
	}

	/// Long
	public final MessagePacker writeLong(long v) throws IOException {
		// Picks the shortest form: negatives below -32 use signed types, values of 128 and above
		// use unsigned types, and every multi-byte value goes out most significant byte first. For
		// example, 200 misses both negative branches and the fixint range and is under 256, so it
		// is written as UINT8 followed by 0xc8.
		if (v < -(1 << 5)) {
			if (v < -(1 << 15)) {
				if (v < -(1L << 31)) {
					buffer[0] = INT64;
					buffer[1] = (byte) (v >> 56);
					buffer[2] = (byte) (v >> 48);
					buffer[3] = (byte) (v >> 40);
					buffer[4] = (byte) (v >> 32);
					buffer[5] = (byte) (v >> 24);
					buffer[6] = (byte) (v >> 16);
					buffer[7] = (byte) (v >>  8);
					buffer[8] = (byte) (v >>  0);
					out.write(buffer, 0, 9);
				}
				else {
					buffer[0] = INT32;
					buffer[1] = (byte) (v >> 24);
					buffer[2] = (byte) (v >> 16);
					buffer[3] = (byte) (v >>  8);
					buffer[4] = (byte) (v >>  0);
					out.write(buffer, 0, 5);
				}
			}
			else if (v < -(1 << 7)) {
				buffer[0] = INT16;
				buffer[1] = (byte) (v >> 8);
				buffer[2] = (byte) (v >> 0);
				out.write(buffer, 0, 3);
			}
			else {
				buffer[0] = INT8;
				buffer[1] = (byte) v;
				out.write(buffer, 0, 2);
			}
		}
		else if (v < (1 << 7)) {
			// fixint
			out.write((byte) v);
		}
		else {
			if (v < (1 << 16)) {
				if (v < (1 << 8)) {
					buffer[0] = UINT8;
					buffer[1] = (byte) v;
					out.write(buffer, 0, 2);
				}
				else {
					buffer[0] = UINT16;
					buffer[1] = (byte) ((v & 0xff00) >> 8);
					buffer[2] = (byte) ((v & 0x00ff) >> 0);
					out.write(buffer, 0, 3);
				}
			}
			else {
				if (v < (1L << 32)) {
					buffer[0] = UINT32;
					buffer[1] = (byte) ((v & 0xff000000) >> 24);
					buffer[2] = (byte) ((v & 0x00ff0000) >> 16);
					buffer[3] = (byte) ((v & 0x0000ff00) >>  8);
					buffer[4] = (byte) ((v & 0x000000ff) >>  0);
					out.write(buffer, 0, 5);
				}
				else {
					// Values of 2^32 and above are non-negative in this branch, so the unsigned
					// 64-bit form holds them bit for bit.
					buffer[0] = UINT64;
					buffer[1] = (byte) (v >> 56);
					buffer[2] = (byte) (v >> 48);
					buffer[3] = (byte) (v >> 40);
					buffer[4] = (byte) (v >> 32);
					buffer[5] = (byte) (v >> 24);
					buffer[6] = (byte) (v >> 16);
					buffer[7] = (byte) (v >>  8);
					buffer[8] = (byte) (v >>  0);
					out.write(buffer, 0, 9);
				}
			}
		}
		return this;
	}

	/// Int
	public final MessagePacker writeInt(int v) throws IOException {
		// Same layout as writeLong, but an int cannot reach the 64-bit forms, so the lowest
		// negative branch is INT32 and the highest positive branch is UINT32.
		if (v < -(1 << 5)) {
			if (v < -(1 << 15)) {
				buffer[0] = INT32;
				buffer[1] = (byte) (v >> 24);
				buffer[2] = (byte) (v >> 16);
				buffer[3] = (byte) (v >>  8);
				buffer[4] = (byte) (v >>  0);
				out.write(buffer, 0, 5);
			}
			else if (v < -(1 << 7)) {
				buffer[0] = INT16;
				buffer[1] = (byte) (v >> 8);
				buffer[2] = (byte) (v >> 0);
				out.write(buffer, 0, 3);
			}
			else {
				buffer[0] = INT8;
				buffer[1] = (byte) v;
				out.write(buffer, 0, 2);
			}
		}
		else if (v < (1 << 7)) {
			// fixint
			out.write((byte)v);
		}
		else {
			if (v < (1 << 16)) {
				if (v < (1 << 8)) {
					buffer[0] = UINT8;
					buffer[1] = (byte) v;
					out.write(buffer, 0, 2);
				}
				else {
					buffer[0] = UINT16;
					buffer[1] = (byte) (v >> 8);
					buffer[2] = (byte) (v >> 0);
					out.write(buffer, 0, 3);
				}
			}
			else {
				buffer[0] = UINT32;
				buffer[1] = (byte) (v >> 24);
				buffer[2] = (byte) (v >> 16);
				buffer[3] = (byte) (v >>  8);
				buffer[4] = (byte) (v >>  0);
				out.write(buffer, 0, 5);
			}
		}
		return this;
	}

	/// Float
	public final MessagePacker writeFloat(float v) throws IOException {
		buffer[0] = FLOAT32;
		// Raw bits keep NaN payloads unchanged instead of folding them into one canonical NaN; the
		// four bytes follow the type byte big-endian.
		int bits = Float.floatToRawIntBits(v);
		buffer[1] = (byte) (bits >> 24);
		buffer[2] = (byte) (bits >> 16);
		buffer[3] = (byte) (bits >>  8);
		buffer[4] = (byte) (bits >>  0);
		out.write(buffer, 0, 5);
		return this;
	}

	/// Double
	public final MessagePacker writeDouble(double v) throws IOException {
		buffer[0] = FLOAT64;
		// Same scheme as writeFloat, with the eight bytes of the double.
		long bits = Double.doubleToRawLongBits(v);
		buffer[1] = (byte) (bits >> 56);
		buffer[2] = (byte) (bits >> 48);
		buffer[3] = (byte) (bits >> 40);
		buffer[4] = (byte) (bits >> 32);
		buffer[5] = (byte) (bits >> 24);
		buffer[6] = (byte) (bits >> 16);
		buffer[7] = (byte) (bits >>  8);
		buffer[8] = (byte) (bits >>  0);
		out.write(buffer, 0, 9);
		return this;
	}

	/// String
	public final MessagePacker writeString(String s) throws IOException {
		if (s == null) {
			s = ""; // null guard
		}
		byte[] bs = s.getBytes("UTF-8");
		// The header carries the byte length of the UTF-8 encoding, not the character count, so a
		// string holding only "é" gets length 2.
		this.writeRawHeader(bs.length);
		out.write(bs);
		return this;
	}

	/// header(Array)
	public final MessagePacker writeArrayHeader(int size) throws IOException {
		// Arrays fit in the type byte only below 16, half the raw limit, because the prefix leaves
		// four bits for the count; 3 elements become 0x90|3 = 0x93.
		if (size < (1 << 4)) {
			out.write((byte) (FIXARRAY_PREFIX | size));
		}
		else if (size < (1 << 16)) {
			buffer[0] = ARRAY16;
			buffer[1] = (byte) (size >> 8);
			buffer[2] = (byte) (size >> 0);
			out.write(buffer, 0, 3);
		}
		else {
			buffer[0] = ARRAY32;
			buffer[1] = (byte) ((size & 0xff000000) >> 24);
			buffer[2] = (byte) ((size & 0x00ff0000) >> 16);
			buffer[3] = (byte) ((size & 0x0000ff00) >> 8);
			buffer[4] = (byte) ((size & 0x000000ff) >> 0);
			out.write(buffer, 0, 5);
		}
		return this;
	}

	/// header(Raw)
	public final MessagePacker writeRawHeader(int size) throws IOException {
		if (size < (1 << 5)) {
			// A 5-byte string gets the single header byte 0xa0|5 = 0xa5.
			out.write((byte) (FIXRAW_PREFIX | size));
		}
		else if (size < (1 << 16)) {
			buffer[0] = RAW16;
			buffer[1] = (byte) (size >> 8);
			buffer[2] = (byte) (size >> 0);
			out.write(buffer, 0, 3);
		}
		else {
			buffer[0] = RAW32;
			buffer[1] = (byte) ((size & 0xff000000) >> 24);
			buffer[2] = (byte) ((size & 0x00ff0000) >> 16);
			buffer[3] = (byte) ((size & 0x0000ff00) >>  8);
			buffer[4] = (byte) ((size & 0x000000ff) >>  0);
			out.write(buffer, 0, 5);
		}
		return this;
	}

	// format
	static final byte NIL           = (byte) 0xc0;

	static final byte FALSE         = (byte) 0xc2;
	static final byte TRUE          = (byte) 0xc3;

	/**
	 * Signed and unsigned codes are interleaved here; writeLong and writeInt pick the signed ones
	 * only for values below -32.
	 */
	static final byte INT8          = (byte) 0xd0;
	static final byte UINT8         = (byte) 0xcc; //     +0 to +0xff      (0-255)
	static final byte INT16         = (byte) 0xd1;
	static final byte UINT16        = (byte) 0xcd; //     +0 to +0xffff    (0-65535)
	static final byte INT32         = (byte) 0xd2;
	static final byte UINT32        = (byte) 0xce; //     +0 to +0xffffffff
	static final byte INT64         = (byte) 0xd3;
	static final byte UINT64        = (byte) 0xcf;

	static final byte FLOAT32       = (byte) 0xca; // java float
	static final byte FLOAT64       = (byte) 0xcb; // java double

	static final byte FIXRAW_PREFIX = (byte) 0xa0; // String
	static final byte RAW16         = (byte) 0xda;
	static final byte RAW32         = (byte) 0xdb;

	static final byte FIXARRAY_PREFIX = (byte) 0x90;
	static final byte ARRAY16         = (byte) 0xdc;
	static final byte ARRAY32         = (byte) 0xdd;
}
