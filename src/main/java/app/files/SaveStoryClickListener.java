/*
 * The choice is made by media type. Type 2 takes the first video version's URL and saves as
 * "story_" + id + ".mp4"; every other type takes the first image candidate's URL and saves with
 * ".png". Both go through AppStorage.download with the adapter's context.
 */
package app.files;

import android.view.View;

import com.valnobex.socialmedia.videodownloader.api.model.ItemModel;

import app.utils.AppStorage;
import app.text.UrlBuilder;

/**
 * Downloads one story item into AppStorage.appDir under a name built from its id.
 */
public class SaveStoryClickListener implements View.OnClickListener {
    public final ReelAdapter adapter;
    public final ItemModel item;

    public SaveStoryClickListener(ReelAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        String videoUri, path, pathName;

        // For an item with id 123 and media type 2, the saved name is "story_123.mp4".
        if (item.getMedia_type() == 2) {
            videoUri = item.getVideo_versions().get(0).getUrl();
            path = AppStorage.appDir.getPath();
            pathName = UrlBuilder.of("story_").append(item.getId()).append(".mp4").toString();
            AppStorage.download(videoUri, path, adapter.context, pathName);
        } else {
            // Any type other than 2 takes the first image candidate, so that candidate list must
            // not be empty.
            videoUri = item.getImage_versions2().getCandidates().get(0).getUrl();
            path = AppStorage.appDir.getPath();
            pathName = UrlBuilder.of("story_").append(item.getId()).append(".png").toString();
            AppStorage.download(videoUri, path, adapter.context, pathName);
        }

    }
}
