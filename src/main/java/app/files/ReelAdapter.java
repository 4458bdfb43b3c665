/*
 * Binds a list of ItemModel entries to grid cells. Each cell loads the URL of the item's first
 * image candidate into its thumbnail with Glide, and shows the play icon only for media type 2. It
 * also wires three click listeners, each given this adapter and the item.
 */
package app.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.model.ItemModel;

import java.util.ArrayList;

/**
 * Lists one user's story items, each with a thumbnail, a play icon for videos and a save button.
 */
public class ReelAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ItemModel> items;

    public ReelAdapter(Context context, ArrayList<ItemModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReelViewHolder(ViewInflater.inflate2(parent, R.layout.items_whatsapp_view, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReelViewHolder viewHolder = (ReelViewHolder) holder;
        ItemModel item = items.get(position);
        // Any media type other than 2 hides the icon, so a recycled cell never keeps the icon of
        // an earlier video.
        viewHolder.playIcon.setVisibility(item.getMedia_type() == 2 ? View.VISIBLE : View.GONE);
        // Only candidate 0 is used; the item must have at least one candidate, or get(0) throws.
        Glide.with(context).load(item.getImage_versions2().getCandidates().get(0).getUrl()).into(viewHolder.thumbnail);
        // Listeners are set again on every bind, replacing those of the cell's previous item when
        // the cell is recycled.
        viewHolder.playIcon.setOnClickListener(new OpenVideoClickListener(this, item));
        viewHolder.mainLayout.setOnClickListener(new OpenPostVideoClickListener(this, item));
        viewHolder.downloadButton.setOnClickListener(new SaveStoryClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    public class ReelViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail, playIcon, downloadButton;
        public RelativeLayout mainLayout;

        public ReelViewHolder(View itemView) {
            super(itemView);
            playIcon = itemView.findViewById(R.id.iv_play);
            thumbnail = itemView.findViewById(R.id.pcw);
            mainLayout = itemView.findViewById(R.id.rl_main);
            downloadButton = itemView.findViewById(R.id.tv_download);
        }
    }
}
