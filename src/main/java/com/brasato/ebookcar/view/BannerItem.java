/*
 * Holds the image address of one banner page, set and read through a plain setter and getter.
 */
package com.brasato.ebookcar.view;

/**
 * 广告轮播的一页
 */
public class BannerItem {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
