package app.upload;

import java.io.IOException;

/** An object that writes itself into a {@link MessagePacker}. */
public interface Packable {
    void writeTo(MessagePacker packer) throws IOException;
}
