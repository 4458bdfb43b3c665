/*
 * Binds a list of story owners to rows that show a name and a round profile picture. A row tap is
 * reported through UserClickListener to the StoryClickListener given at construction. Both values
 * come from JSON objects inside each node: the name from the story bucket owner and the picture
 * URI from the owner's profile picture. The list and listener are public fields; UserClickListener
 * reads them when a row is tapped.
 */
package app.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.listener.StoryClickListener;

public class UserListAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<NodeModel> users;
    public StoryClickListener listener;

    public UserListAdapter(Context context, ArrayList<NodeModel> users, StoryClickListener listener) {
        this.context = context;
        this.users = users;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(ViewInflater.inflate2(parent, R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        UserViewHolder viewHolder = (UserViewHolder) holder;
        NodeModel model = users.get(position);

        // The name is read from "story_bucket_owner" while the picture below is read from "owner".
        // A missing "name" key makes get return null, and the call throws, since nothing in this
        // method catches it.
        viewHolder.nameText.setText(model.getNodeDataModel().getStory_bucket_owner().get("name").getAsString());

        RequestManager requestManager = Glide.with(context);
        JsonElement profileNode = model.getNodeDataModel().getOwner().get("profile_picture");
        // The picture is the "uri" field of the owner's "profile_picture" element. That element is
        // cast to JsonObject, so it must be a JSON object.
        RequestBuilder<Drawable> request = requestManager.load(((JsonObject) (profileNode != null ? profileNode : null)).get("uri").getAsString());
        // Shows a copy at 20% of the target size while the full picture loads.
        request.thumbnail(0.2f);
        request.into(viewHolder.profileImage);


        // Only the position is captured; UserClickListener looks up the node in users at tap time.
        viewHolder.storyLayout.setOnClickListener(new UserClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list reads as zero rows.
        if (users == null) {
            return 0;
        }
        return users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout storyLayout;
        public TextView nameText;
        public CircleImageView profileImage;

        public UserViewHolder(View itemView) {
            super(itemView);
            storyLayout = itemView.findViewById(R.id.RLStoryLayout);
            nameText = itemView.findViewById(R.id.real_name);
            TextView userName = itemView.findViewById(R.id.user_name);
            profileImage = itemView.findViewById(R.id.story_pc);
        }
    }
}
