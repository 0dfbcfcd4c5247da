package com.example.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.baselibrary.http.ServerAddress;

import java.io.File;

/**
 * Loads pictures into image views with Glide: from the server, or from a file on the device.
 */
public enum ImageLoadUtils {
    INSTANCE;

    private Context context;

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public void loadImageView(ImageView imageView, String url) {
        Glide.with(context).load(ServerAddress.rewrite(url)).into(imageView);
    }

    public void displayFromSDCard(ImageView imageView, String path) {
        Glide.with(context).load(new File(path)).into(imageView);
    }
}
