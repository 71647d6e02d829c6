/*
 * Maps API file types to the strings and codes that native calls use.
 */
package com.lannotix.wificam.core.internal.convert;

import com.lannotix.wificam.control.type.CameraFile;
import com.lannotix.wificam.control.type.FileType;
import com.lannotix.wificam.core.jni.data.JniParser;

import java.util.LinkedList;
import java.util.List;

public class FileConverter {
    public static String toFilePath(CameraFile file) {
        return file.getPath();
    }

    /**
     * ALL is 0, PHOTO 1 and VIDEO 2; reordering FileType changes these codes.
     */
    public static int toFileTypeCode(FileType fileType) {
        return fileType.ordinal();
    }

    /**
     * Null or "" gives an empty list, but empty items stay: "a.jpg,,b.jpg" yields three files, the
     * middle one with an empty path.
     */
    public static List<CameraFile> parseFileList(String files) {
        List<CameraFile> list = new LinkedList<>();
        for (String path : JniParser.toStringList(files)) {
            list.add(new CameraFile(path));
        }
        return list;
    }
}
