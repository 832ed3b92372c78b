/*
 * Static helpers with no stored state: image loading through ImageLoaderHelper, a sex icon, dial
 * and SMS screens opened with prefilled data, view visibility, and the version code and name read
 * from the package manager.
 */
package com.brasato.ebookcar.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.brasato.ebookcar.R;

/**
 * 图片加载、打电话发短信、版本信息等常用方法
 */
public class ImageLoader2 {

    /**
     * url 可以是完整地址，也可以是服务器上的相对地址
     */
    public static void loadImage(ImageView imageView, String url) {
        ImageLoaderHelper.getInstance().displayImage(imageView, url);
    }

    /**
     * 性别图标：1 为男，其他为女
     */
    public static void loadSexIcon(int sex, ImageView imageView) {
        // Any value other than 1, such as 0 or 2, shows the female icon.
        imageView.setImageResource(sex == 1 ? R.mipmap.sexm : R.mipmap.sexw);
    }

    /**
     * 打开拨号界面并填好号码
     */
    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still has to press
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 打开短信界面并填好号码和内容
     */
    public static void sendSms(Context context, String phone, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        // sms_body is the extra that messaging apps read as the prefilled message text.
        intent.putExtra("sms_body", body);
        context.startActivity(intent);
    }

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    public static void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * 取不到时返回0
     */
    public static int getVersionCode(Context context) {
        try {
            // The app looks up its own package name; the 0 fallback covers only the checked
            // NameNotFoundException.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 取不到时返回""
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
