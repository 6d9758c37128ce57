// Stand-in for the maker's yychosesdk (not served by any registry): a chosen image.
package com.youyi.yychosesdk.models.album.entity;

public class Photo {
    public String path;

    public Photo(String path) {
        this.path = path;
    }
}
