// Stand-in for the Umeng share SDK's web link media.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** 分享出去的文字: 标题、描述和链接 */
    public String toText() {
        return title + "\n" + description + "\n" + url;
    }
}
