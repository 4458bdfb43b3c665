/*
 * Lists story tray users in a RecyclerView, each row showing the user's full name and round
 * profile picture. A row tap goes through TrayItemClickListener, which passes the position and
 * TrayModel to the StoryClickListener given to the constructor. The list is kept by reference, and
 * a null list counts as empty.
 */
package app.files;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.model.TrayModel;

import app.listener.StoryClickListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

public class TrayAdapter
        extends RecyclerView.Adapter {
    public Context context;
    public StoryClickListener listener;
    public ArrayList<TrayModel> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int n) {
        TrayViewHolder viewHolder = (TrayViewHolder) holder;

        viewHolder.realName.setText(this.items.get(n).getUser().getFull_name());

        // Glide loads the profile picture URL and is asked for a preview at 0.2 of the view size
        // while the full image loads.
        RequestBuilder<Drawable> builder = Glide.with(this.context).load(this.items.get(n).getUser().getProfile_pic_url());
        builder.thumbnail(0.2f);
        builder.into(viewHolder.profilePic);
        ((TrayViewHolder) holder).layout.setOnClickListener(new TrayItemClickListener(this, n));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Rows use item_user_list, inflated through ViewInflater without being attached.
        return new TrayViewHolder(ViewInflater.inflate2(viewGroup, R.layout.item_user_list, viewGroup, false));
    }


    public TrayAdapter(Context context, ArrayList<TrayModel> arrayList, StoryClickListener storyClickListener) {
        this.context = context;
        this.items = arrayList;
        this.listener = storyClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list, such as before any data is set, reports zero rows instead of failing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    public class TrayViewHolder
            extends RecyclerView.ViewHolder {
        public RelativeLayout layout;
        public CircleImageView profilePic;
        public TextView realName = null;

        public TrayViewHolder(View view) {
            super(view);
            // This RelativeLayout is the click target wired in onBindViewHolder.
            this.layout = (RelativeLayout) view.findViewById(R.id.RLStoryLayout);
            this.realName = (TextView) view.findViewById(R.id.real_name);
            this.profilePic = (CircleImageView) view.findViewById(R.id.story_pc);
            TextView usiView = (TextView) view.findViewById(R.id.user_name);
        }
    }
}
