package com.brasato.ebookcar.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brasato.ebookcar.R;

public class GlideUtils {

  /**
   * Shows the launcher icon while loading and fades the loaded image in. Only the centre of the
   * image is kept when it is cropped to the view.
   */
  public static void loadImage(Context context,String url,ImageView image){
    Glide.with(context)
        .load(url)
        .centerCrop()
        .placeholder(R.mipmap.ic_launcher)
        .crossFade()
        .into(image);

  }

  public static void loadImage(Context context,String url,int defaultPic,ImageView image){
    Glide.with(context).load(url).centerCrop().placeholder(defaultPic).crossFade().into(image);

  }

  /**
   * The same drawable is used while loading and when loading fails. This overload does no centre
   * crop and no cross fade.
   */
  public static void loadImage(Context context, String url, Drawable defaultDrawable, ImageView imageView) {
    Glide.with(context).load(url).placeholder(defaultDrawable).error(defaultDrawable).into(imageView);
  }
}
