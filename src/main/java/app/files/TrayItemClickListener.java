/*
 * Forwards a tray row tap to the adapter's StoryClickListener, with the bound position and the
 * TrayModel at that position.
 */
package app.files;

import android.view.View;

public class TrayItemClickListener implements View.OnClickListener {
    public final int position;
    public final TrayAdapter host;

    public TrayItemClickListener(TrayAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        host.listener.onStoryClick(position, host.items.get(position));
    }
}
