/*
 * Reads whole files through java.nio, offering three names for the same read, and deletes paths
 * recursively, reporting whether the path is gone.
 */
package app.common.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

/**
 * Reads whole files and deletes directories.
 */
public class FileUtils {

    /** The file's bytes; a read failure is thrown unchecked. */
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static byte[] readFile(File file) {
        return readBytes(file);
    }

    public static byte[] toByteArray(File file) {
        return readBytes(file);
    }

    /** Deletes the directory (or file) with everything in it; true when it is gone. */
    public static boolean deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, so a plain file is
        // simply deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        // Children are deleted first because a directory must be empty to delete. A path that
        // never existed also returns true.
        return dir.delete() || !dir.exists();
    }

    public static boolean deleteDir(String path) {
        return deleteDir(new File(path));
    }
}
