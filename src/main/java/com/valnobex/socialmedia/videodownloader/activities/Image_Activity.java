/*
 * Shows one image full screen: Glide fills the layout's image view from the intent's "PathVideo"
 * string, the title text comes from "Pathname", the close control finishes the activity and the
 * share control is hidden.
 */
package com.valnobex.socialmedia.videodownloader.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.valnobex.socialmedia.videodownloader.R;

/**
 * Shows the image at the path given as "PathVideo", titled with "Pathname".
 */
public class Image_Activity extends AppCompatActivity {
    public ImageView imageView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image);
        imageView = findViewById(R.id.img_view);
        ((TextView) findViewById(R.id.txt_name)).setText(getIntent().getStringExtra("Pathname"));
        findViewById(R.id.imageViewClose).setOnClickListener(v -> finish());
        findViewById(R.id.img_share).setVisibility(View.GONE);
        // Glide loads in the background and binds the request to this activity's lifecycle, so a
        // load still running when the screen closes is dropped.
        Glide.with(this).load(getIntent().getStringExtra("PathVideo")).into(imageView);
    }
}
