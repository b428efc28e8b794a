/*
 * Adds nothing to CategoryAdapter, so a video row shows only the item's name and never its url.
 */
package com.alronia.channelguide.audio.video.simple;

import android.content.Context;

import java.util.List;

/**
 * The video list's adapter: the same rows as the category list.
 */
public class VideoAdapter extends CategoryAdapter {

    public VideoAdapter(Context context, int resource, List<Item> items) {
        super(context, resource, items);
    }
}
