/*
 * Passes a tapped user row's position, and the node at that position in the adapter's users list,
 * to the adapter's StoryClickListener.onNodeSelected.
 */
package app.files;

import android.view.View;

public class UserClickListener implements View.OnClickListener {
    public final UserListAdapter adapter;
    public final int position;

    public UserClickListener(UserListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.listener.onNodeSelected(position, adapter.users.get(position));
    }
}
