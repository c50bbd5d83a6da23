// Stand-in for sardine-android's com.thegrizzlylabs.sardineandroid.DavResource (JitPack only): one entry of a
// PROPFIND answer.
package com.thegrizzlylabs.sardineandroid;

public class DavResource {
    private final String path;
    private final boolean directory;

    public DavResource(String path, boolean directory) {
        this.path = path;
        this.directory = directory;
    }

    public String getName() {
        String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        return p.substring(p.lastIndexOf('/') + 1);
    }

    public boolean isDirectory() {
        return directory;
    }
}
