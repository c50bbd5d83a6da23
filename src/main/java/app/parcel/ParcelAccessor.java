package app.parcel;

import android.os.Parcelable;

import java.lang.reflect.Method;

import collection.StringKeyMap;

/**
 * Reads and writes numbered fields of a versioned parcel. The caches are shared with the
 * accessors of nested fields.
 */
public abstract class ParcelAccessor {
    public final StringKeyMap<String, Method> readCache;
    public final StringKeyMap<String, Method> writeCache;
    public final StringKeyMap<String, Class> parcelizerCache;

    public ParcelAccessor(StringKeyMap<String, Method> readCache, StringKeyMap<String, Method> writeCache,
                          StringKeyMap<String, Class> parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract void beginField(int fieldId);

    public abstract void closeField();

    public abstract ParcelAccessor cloneForNestedField();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract boolean seekToField(int fieldId);

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] value);

    public abstract void writeCharSequence(CharSequence value);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);
}
