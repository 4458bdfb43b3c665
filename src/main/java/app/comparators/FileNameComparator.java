/*
 * Compares files by their bare names in case-sensitive String order, so the folder part of each
 * path plays no role.
 */
package app.comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files by name.
 */
public final class FileNameComparator implements Comparator<File> {
    public static final FileNameComparator INSTANCE = new FileNameComparator();

    @Override
    public int compare(File first, File second) {
        return first.getName().compareTo(second.getName());
    }
}
