/*
 * Writes and reads length-prefixed, id-tagged fields in an Android Parcel. On write, beginField
 * records where a field's header starts and writes a placeholder length, and closeField later
 * patches in the real length. On read, seekToField walks field headers forward from startPosition
 * and skips each field by its stored length. The plain read and write methods move single values
 * at the current parcel position. cloneForNestedField makes a child wrapper over the same parcel
 * and caches, bounded to the current field.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import text.PathUtil;
import collection.StringKeyMap;

/**
 * A wrapper around a Parcel.
 */
public class ParcelWrapper extends ParcelAccessor {
    public final Parcel parcel;

    public final int startPosition;
    public final int endPosition;
    public final String indent;

    /**
     * Parcel position of each begun field's header, keyed by field id; closeField uses it to find
     * where to patch the length.
     */
    public final SparseIntArray fieldOffsets = new SparseIntArray();

    /**
     * Id of the field being written, or -1 when no field has been begun.
     */
    public int openFieldId = -1;

    /**
     * Read cursor: the start of the next unread field header, paired with the id taken from the
     * last header read.
     */
    public int nextFieldPosition = 0;
    public int nextFieldId = -1;

    public ParcelWrapper(Parcel parcel) {
        // Covers the rest of the parcel from its current position, with no indent and fresh
        // caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
                new StringKeyMap<String, Method>(), new StringKeyMap<String, Method>(),
                new StringKeyMap<String, Class>());
    }

    public ParcelWrapper(Parcel parcel, int startPosition, int endPosition, String indent,
                          StringKeyMap<String, Method> readCache,
                          StringKeyMap<String, Method> writeCache,
                          StringKeyMap<String, Class> parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);

        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;

        this.nextFieldPosition = startPosition;
        this.indent = indent;
    }

    @Override
    public void beginField(int fieldId) {
        // Any open field is closed first, so the field before it gets its length patched before
        // the next header is written.
        closeField();

        this.openFieldId = fieldId;
        this.fieldOffsets.put(fieldId, parcel.dataPosition());

        // Placeholder length, overwritten by closeField once the field's size is known.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public void closeField() {
        if (openFieldId >= 0) {
            final int lengthPosition = fieldOffsets.get(openFieldId);
            final int endPosition = parcel.dataPosition();
            // The length counts the 8-byte header too. A header at 100 with 12 payload bytes ends
            // at 120, giving 20, which seekToField adds to 100 to reach the next header.
            final int fieldLength = endPosition - lengthPosition;

            parcel.setDataPosition(lengthPosition);
            parcel.writeInt(fieldLength);
            // Restores the write position so that later writes append after the field.
            parcel.setDataPosition(endPosition);
        }
    }

    @Override
    public ParcelAccessor cloneForNestedField() {
        // The child starts at the current position and ends where the field just sought ends. If
        // no field has been read yet, it uses this wrapper's end instead. The indent grows by two
        // spaces per nesting level.
        return new ParcelWrapper(parcel, parcel.dataPosition(),
                nextFieldPosition == startPosition ? endPosition :
                        nextFieldPosition, PathUtil.concat(new StringBuilder(), indent, "  "),
                readCache, writeCache, parcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true; writeBoolean writes only 1 or 0.
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        final int length = parcel.readInt();
        // A negative length prefix, written as -1 by writeByteArray, stands for null.
        if (length < 0) {
            return null;
        }

        final byte[] data = new byte[length];
        parcel.readByteArray(data);

        return data;
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(ParcelWrapper.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public boolean seekToField(int fieldId) {
        while (nextFieldPosition < endPosition) {
            if (nextFieldId == fieldId) {
                return true;
            }

            // Fields are expected in ascending order of their decimal strings, so 10 sorts before
            // 9. Once the current id compares greater than the target, the target field is absent.
            final int lexicalComparison = String.valueOf(nextFieldId).compareTo(String.valueOf(fieldId));
            if (lexicalComparison > 0) {
                return false;
            }

            // Reads the next header and moves the cursor past the whole field. The parcel is left
            // just after the id, so a matched field's payload can be read next.
            parcel.setDataPosition(nextFieldPosition);

            final int fieldLength = parcel.readInt();
            nextFieldId = parcel.readInt();
            nextFieldPosition += fieldLength;
        }

        // Catches a match on the last header read before the cursor reached endPosition.
        return nextFieldId == fieldId;
    }

    @Override
    public void writeBoolean(boolean value) {
        parcel.writeInt(value ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] value) {
        if (value != null) {
            parcel.writeInt(value.length);
            parcel.writeByteArray(value);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence value) {
        TextUtils.writeToParcel(value, parcel, 0);
    }

    @Override
    public void writeInt(int value) {
        parcel.writeInt(value);
    }

    @Override
    public void writeParcelable(Parcelable value) {
        parcel.writeParcelable(value, 0);
    }

    @Override
    public void writeString(String value) {
        parcel.writeString(value);
    }
}
