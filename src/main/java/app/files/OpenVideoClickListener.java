/*
 * Starts VideoPlayer_fb_insta_Activity for a ReelAdapter item of media type 2, using its first
 * video version's URL under "PathVideo" and that version's id under "Pathname". Taps on any other
 * media type are ignored.
 */
package app.files;

import android.content.Intent;
import android.view.View;

import com.valnobex.socialmedia.videodownloader.activities.VideoPlayer_fb_insta_Activity;
import com.valnobex.socialmedia.videodownloader.api.model.ItemModel;

public class OpenVideoClickListener implements View.OnClickListener {
    public final ReelAdapter adapter;
    public final ItemModel item;

    public OpenVideoClickListener(ReelAdapter adapter, ItemModel item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {


        // Other media types fall through with no action, and an empty version list would throw at
        // get(0).
        if (item.getMedia_type() == 2) {

            int mediatype = item.getMedia_type();
            String videoUri = item.getVideo_versions().get(0).getUrl();
            String pathName = item.getVideo_versions().get(0).getId();
            // The intent targets the player activity explicitly and is started from the adapter's
            // context.
            Intent intent = new Intent(adapter.context, VideoPlayer_fb_insta_Activity.class);
            intent.putExtra("PathVideo", item.getVideo_versions().get(0).getUrl());
            intent.putExtra("Pathname", item.getVideo_versions().get(0).getId());
            adapter.context.startActivity(intent);
        }
    }
}
