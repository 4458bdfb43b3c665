/*
 * Callback for a stories request. On success it walks data.bucket.unified_stories in the JSON
 * reply, maps that object to an EdgesModel with Gson and installs a new StoryAdapter on the
 * activity's story list. On error it only hides the progress bar. The progress bar is hidden first
 * on both paths, even when the reply is null.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import app.files.StoryAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.valnobex.socialmedia.videodownloader.activities.Facebook_Activity;
import com.valnobex.socialmedia.videodownloader.api.model.EdgesModel;
import com.valnobex.socialmedia.videodownloader.api.model.NodeModel;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookStoriesResponseListener implements m3.c_2 {

    public final Facebook_Activity activity;

    public FacebookStoriesResponseListener(Facebook_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(JSONObject resp) {

        System.out.println("JsonResp- " + resp);
        activity.progressBar.setVisibility(View.GONE);
        if (resp != null) {
            try {
                JSONObject data = resp.getJSONObject("data");
                JSONObject bucket = data.getJSONObject("bucket");
                JSONObject jobj_unified = bucket.getJSONObject("unified_stories");
                EdgesModel model = (EdgesModel) new Gson().fromJson(String.valueOf(jobj_unified), new TypeToken<EdgesModel>() {
                }.getType());
                // Probes whether the first edge has an attachments list. If the edge list is empty
                // or any link in the chain is missing, a "Not Found" toast shows, but the adapter
                // below is still built from the edge list.
                try {
                    ((NodeModel) model.getEdgeModel().get(0)).getNodeDataModel().getAttachmentsList();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "Not Found", Toast.LENGTH_SHORT).show();
                }
                activity.storyAdapter = new StoryAdapter(activity.context, model.getEdgeModel());
                activity.storyRecycler.setAdapter(activity.storyAdapter);
                activity.storyAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(k3.a_2 error) {
        activity.progressBar.setVisibility(View.GONE);
    }
}
