package com.brasato.ebookcar.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.brasato.ebookcar.R;
import com.brasato.ebookcar.base.BaseApplication;
import com.brasato.ebookcar.config.AppConfig;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class ImageLoaderHelper {

  private ImageLoaderHelper() {
  }

  private static ImageLoaderHelper instance = null;

  /**
   * The method is synchronized so that concurrent first calls cannot create two instances.
   */
  public static synchronized ImageLoaderHelper getInstance() {
    if (instance == null) {
      instance = new ImageLoaderHelper();
    }
    return instance;
  }

  public void displayImage (ImageView imageView, String url, int placeholderResId) {
    // A null URL never reaches the loader; the placeholder is set directly instead.
    if (url == null) {
      imageView.setImageResource(placeholderResId);
      return;
    }
    url = url.trim();
    // 相对地址拼接服务器地址
    if(!url.contains(":/")){
      url=AppConfig.API_BASE_URL+url;
    }
    setLoadingPlaceholder(imageView, placeholderResId);
    ImageLoader.getInstance().displayImage(url, imageView, BaseApplication.instance.displayOptions);
  }

  public void displayImage (ImageView imageView, String url) {
    //没有网络或者网络加载太慢的时候显示的图像
    displayImage(imageView, url, R.mipmap.default_image);
  }

  /*
     * 本地图片加载：
     * 1. 文件：file://
     * 2. assets 目录：assets://
     * 3. Drawable 资源：drawable://
     * 4. ContentProvider：content://
     */

  public  void displayFile (String file, ImageView imageView) {
    setLoadingPlaceholder(imageView, R.mipmap.default_image);
    ImageLoader.getInstance().displayImage("file://" + file, imageView);
  }

  public  void displayAsset (String file, ImageView imageView) {
    setLoadingPlaceholder(imageView, R.mipmap.default_image);
    ImageLoader.getInstance().displayImage("assets://" + file, imageView);
  }

  public  void displayDrawable (int id, ImageView imageView) {
    setLoadingPlaceholder(imageView, R.mipmap.default_image);
    // The resource id is appended as decimal digits after the scheme.
    ImageLoader.getInstance().displayImage("drawable://" + id, imageView);
  }

  public void displayContent(String uri, ImageView imageView) {
    setLoadingPlaceholder(imageView, R.mipmap.default_image);
    ImageLoader.getInstance().displayImage("content://" + uri, imageView);
  }

  private void setLoadingPlaceholder(final ImageView imageView, final int placeholderResId) {
    // The default listener belongs to the ImageLoader singleton, not to one request, so each call
    // here overwrites the listener set by the previous call.
    ImageLoader.getInstance().setDefaultLoadingListener(new ImageLoadingListener() {
      @Override
      public void onLoadingStarted(String s, View view) {
        imageView.setImageResource(placeholderResId);
      }

      @Override
      public void onLoadingFailed(String s, View view, FailReason failReason) {
        imageView.setImageResource(placeholderResId);
      }

      // Completion does nothing here; the placeholder is re-applied only on start, failure or
      // cancel.
      @Override
      public void onLoadingComplete(String s, View view, Bitmap bitmap) {

      }

      @Override
      public void onLoadingCancelled(String s, View view) {
        imageView.setImageResource(placeholderResId);
      }
    });
  }
}
