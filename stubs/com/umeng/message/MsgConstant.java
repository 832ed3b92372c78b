// Stand-in for the Umeng push SDK's constants: only the one the app reads.
package com.umeng.message;

public class MsgConstant {

    public static final int NOTIFICATION_PLAY_SDK_ENABLE = 1;
}
