package app.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnobex.socialmedia.videodownloader.R;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import app.listener.StoryClickListener;

/**
 * Lists story owners by name and profile picture. A row tap goes to the StoryClickListener passed
 * in.
 */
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

        // The displayed name is the bucket owner's "name" field.
        viewHolder.nameText.setText(model.getNodeDataModel().getStory_bucket_owner().c("name").b());

        q3.i_2 requestManager = q3.c_2.d(context);
        // profileNode may be null. The ternary turns that case into null before the cast.
        i9.q_2.e_2 profileNode = model.getNodeDataModel().getOwner().a.c("profile_picture");
        q3.h_2<Drawable> request = requestManager.m(((g9.p_2) (profileNode != null ? profileNode.r : null)).c("uri").b());
        request.B(0.2f);
        request.z(viewHolder.profileImage);


        // Only the bind-time position is captured. UserClickListener re-reads the list when
        // tapped.
        viewHolder.storyLayout.setOnClickListener(new UserClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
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
