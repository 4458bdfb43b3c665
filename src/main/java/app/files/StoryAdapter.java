/*
 * Binds a list of story nodes to rows, and only the first attachment of each node is read. Each
 * row shows a preview image loaded by Glide, a play icon when that attachment's type is "Video",
 * and a download button. The play icon and the row each get their own listener for the node. The
 * download button is wired outside the try block, so it is set even when reading the attachment
 * fails.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.model.MediaModel;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<NodeModel> models;

    public StoryAdapter(Context context, ArrayList<NodeModel> models) {
        this.context = context;
        this.models = models;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StoryViewHolder(ViewInflater.inflate2(parent, R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        NodeModel model = models.get(position);
        try {
            // The type compare ignores case. An empty attachment list or a missing field throws
            // and is caught below. The icon's visibility and both listeners then stay as the
            // recycled view last had them.
            if (((MediaModel) model.getNodeDataModel().getAttachmentsList().get(0)).getMediaDataModel().get__typename().equalsIgnoreCase("Video")) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
            }

            viewHolder.playIcon.setOnClickListener(new NodeVideoOpenListener(this, model));
            viewHolder.mainLayout.setOnClickListener(new NodeVideoPlayListener(this, model));
            {


                // The preview image's "uri" field is loaded for videos as well, so video rows also
                // show the preview image.
                RequestBuilder<Drawable> request = Glide.with(context).load(((MediaModel) model.getNodeDataModel().getAttachmentsList().get(0)).getMediaDataModel().getPreviewImage().get("uri").getAsString());
                // thumbnail(0.2f) first shows a copy at 20% of the target size while the full
                // image loads.
                request.thumbnail(0.2f);
                request.into(viewHolder.thumbnail);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.downloadButton.setOnClickListener(new StoryDownloadClickListener(this, model));

    }


    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        if (models == null) {
            return 0;
        }
        return models.size();
    }

    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon, downloadButton;
        public RelativeLayout mainLayout;

        public StoryViewHolder(View itemView) {
            super(itemView);

            RelativeLayout RLM = itemView.findViewById(R.id.RLM);
            playIcon = itemView.findViewById(R.id.iv_play);
            thumbnail = itemView.findViewById(R.id.pcw);
            mainLayout = itemView.findViewById(R.id.rl_main);
            downloadButton = itemView.findViewById(R.id.tv_download);

        }
    }
}
