/*
 * Handles a tap on a story node by launching the in-app video player for the node's first
 * attachment, through the owning StoryAdapter's context, but only when that media is a video.
 */
package app.files;

import android.content.Intent;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_fb_insta_Activity;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;

public class NodeVideoPlayListener implements View.OnClickListener {
    public final NodeModel node;
    public final StoryAdapter host;

    public NodeVideoPlayListener(StoryAdapter host, NodeModel node) {
        this.host = host;
        this.node = node;
    }

    @Override
    public void onClick(View view) {
        // The type check looks at attachment 0 alone and ignores case; with no attachments the
        // get(0) call throws.
        if (node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
            Intent intent = new Intent(host.context, VideoPlayer_fb_insta_Activity.class);
            // PathVideo carries the HD playable URL and Pathname the media id, both read from the
            // same first attachment.
            intent.putExtra("PathVideo", node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getPlayable_url_quality_hd());
            intent.putExtra("Pathname", node.getNodeDataModel().getAttachmentsList().get(0).getMediaDataModel().getId());
            host.context.startActivity(intent);
        }


    }
}
