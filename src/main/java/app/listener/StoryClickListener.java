package app.listener;

import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;
import com.valnobex.socialmedia.videodownloader.api.model.TrayModel;

/**
 * Told when a row of a story list is tapped: an Instagram tray user or a Facebook story bucket.
 */
public interface StoryClickListener {
    void onStoryClick(int position, TrayModel trayModel);

    void onNodeSelected(int position, NodeModel nodeModel);
}
