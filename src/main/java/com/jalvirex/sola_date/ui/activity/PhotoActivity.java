/*
 * Full-screen viewer for one image URL, which open passes in the "url" extra. onCreate loads it
 * with Picasso into a zoomable PhotoView. The back button finishes the activity, and the download
 * button passes the same URL to PhotoUtils.downloadAndSave.
 */
package com.jalvirex.sola_date.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.github.chrisbanes.photoview.PhotoView;
import com.jalvirex.sola_date.R;
import com.jalvirex.sola_date.utils.PhotoUtils;

public class PhotoActivity extends BaseActivity {

    private String imageUrl;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_download)
    ImageView imgDownload;

    /**
     * Static entry point; the "url" key must match the one read in onCreate.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);

        // Null if the activity was started without the extra; the same value is reused for the
        // download.
        imageUrl = getIntent().getStringExtra("url");
        Picasso.with(this)
                .load(imageUrl)
                .into(photoView);
    }

    @OnClick(R.id.img_back)
    public void onImgBackClicked() {
        finish();
    }

    @OnClick(R.id.img_download)
    public void onImgDownloadClicked() {
        PhotoUtils.downloadAndSave(this, imageUrl);
    }
}
