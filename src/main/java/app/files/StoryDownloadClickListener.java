/*
 * Downloads the first attachment of a story node into the app's downloads directory when its
 * button is tapped. A "Video" type, compared ignoring case, takes the HD playable URL and a ".mp4"
 * name. Any other type takes the preview image URI and a ".png" name.
 */
package app.files;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.api.model.MediaDataModel;
import com.valnobex.socialmedia.videodownloader.api.model.MediaModel;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;

import app.text.UrlBuilder;
import app.utils.AppStorage;

public class StoryDownloadClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final NodeModel model;

    public StoryDownloadClickListener(StoryAdapter adapter, NodeModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        boolean isVideo = ((MediaModel) model.getNodeDataModel().getAttachmentsList().get(0)).getMediaDataModel()
                .get__typename().equalsIgnoreCase("Video");
        MediaDataModel mediaDataModel = ((MediaModel) model.getNodeDataModel().getAttachmentsList().get(0))
                .getMediaDataModel();
        String url;
        String extension;
        if (isVideo) {
            url = mediaDataModel.getPlayable_url_quality_hd();
            extension = ".mp4";
        } else {
            url = mediaDataModel.getPreviewImage().get("uri").getAsString();
            extension = ".png";
        }
        // The file name is built from the fixed prefix, the current time in milliseconds and the
        // extension. For example, a video tapped at time 1000 gets a name ending in "1000.mp4".
        AppStorage.download(url, AppStorage.downloadsDir.getPath(), adapter.context,
                UrlBuilder.of("fbstory_").append(System.currentTimeMillis()).append(extension).toString());
    }
}
