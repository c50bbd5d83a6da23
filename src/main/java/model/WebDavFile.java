package model;

import java.io.File;

import config.AppPaths;

/**
 * One file of the WebDAV folder; it exists locally once downloaded into AppPaths.downloadDir.
 */
public class WebDavFile {
    private final String name;

    public WebDavFile(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean existsLocally() {
        return new File(AppPaths.downloadDir, name).exists();
    }
}
