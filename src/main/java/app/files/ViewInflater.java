/*
 * Inflates a layout resource with a LayoutInflater taken from the parent's context.
 */
package app.files;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewInflater {
    public static View inflate2(ViewGroup parent, int layout, ViewGroup viewGroup, boolean attachToRoot) {
        // With attachToRoot false, viewGroup only supplies layout params, and RecyclerView
        // attaches the row view itself.
        return LayoutInflater.from(parent.getContext()).inflate(layout, viewGroup, attachToRoot);
    }

}
