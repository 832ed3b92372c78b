// Stand-in for the Umeng push SDK's message. display_type is "notification" or "custom";
// after_open is "go_app", "go_url", "go_activity" or "go_custom".
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String display_type = "notification";
    public String title;
    public String text;
    public String custom;
    public String after_open = "go_app";
    public String url;
    public String activity;
    public Map<String, String> extra;
}
