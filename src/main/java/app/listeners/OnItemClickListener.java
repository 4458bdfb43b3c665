package app.listeners;

import java.io.File;

/**
 * Told when a file row is tapped, with the row's position and its file.
 */
public interface OnItemClickListener {
    void onItemClick(int position, File file);
}
