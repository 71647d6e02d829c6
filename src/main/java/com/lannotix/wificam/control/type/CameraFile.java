package com.lannotix.wificam.control.type;

/**
 * A file's path on the camera's card.
 */
public class CameraFile {
    private String path;

    public CameraFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Prints as the bare path, so a list of files prints as "[a.jpg, b.jpg]".
     */
    @Override
    public String toString() {
        return this.path;
    }
}
