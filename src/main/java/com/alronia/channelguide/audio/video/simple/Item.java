/*
 * Holds the data of one database child. There are no setters, so only reflection-based mapping
 * fills the fields. A field missing from the source keeps its default: 0 for category, null for
 * name and url.
 */
package com.alronia.channelguide.audio.video.simple;

/**
 * One child of the database, filled from its JSON: a category number, a name and, for a video, a url.
 */
public class Item {
    private int category;
    private String name;
    private String url;

    public int getCategory() {
        return category;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
