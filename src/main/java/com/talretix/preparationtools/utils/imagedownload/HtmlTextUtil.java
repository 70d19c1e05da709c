/*
 * Renders HTML into a TextView, taking images from a caller-owned cache keyed by URL. On a miss
 * the getter returns null and, if downloading is on, starts an ImageDownloader. On success the
 * bitmap is scaled to screen width and cached, and the whole text is rendered again with
 * downloading off, so the second pass finds the image in the cache. CTagHandler makes each image
 * clickable.
 */
package com.talretix.preparationtools.utils.imagedownload;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.talretix.preparationtools.application.MyApplication;
import com.talretix.preparationtools.utils.DisplayUtil;

import java.util.HashMap;

public class HtmlTextUtil {
    /**
     * Read once when the class loads, from the application context.
     */
    static Point screenSize = DisplayUtil.getScreenSize(MyApplication.getInstance()); // 获取屏幕大小

	/**
	 * 支持<img src="..." />
	 * 
	 * @param view
	 * @param source
	 * @param downloadImages
	 *            是否需要下载图片（false 的时候不会下载，也没有回图的功能）
	 * @param context
	 *            上下文
	 * @param drawableCache
	 *            保存图片的map（new HashMap<String, Drawable>();）
	 */
	public static void setHtmlText(final TextView view, final String source,
			final boolean downloadImages, final Context context,
			final HashMap<String, Drawable> drawableCache) {
		if (source != null) {
			view.setText(Html.fromHtml(source, new Html.ImageGetter() {
				@Override
				public Drawable getDrawable(final String url) {
					
					// 先从内存中取图片资源
					Drawable drawable= drawableCache.get(url);
					if (drawable == null) {// 需要下载图片
						if(downloadImages) {
							new ImageDownloader(new ImageDownloader.ImageDownloadListener() {
								@Override
								public void onSuccess(byte[] result) {
									Drawable drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeByteArray(result, 0, result.length));
									try {
										// 按屏幕宽度等比缩放
										int w= screenSize.x;
										// Keeps the aspect ratio: a 400x300 image on a 1080-wide
										// screen gets h = 1080*300/400 = 810.
										int h = w*drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth();
										drawable.setBounds(0, 0, w, h);
									}catch (Exception e){}
									if (drawableCache != null)  drawableCache.put(url, drawable);
									// Downloading is off here, so this second render cannot start
									// more downloads.
									setHtmlText(view, source, false, context,
											drawableCache);
								}

								@Override
								public void onError(Exception error) {
								}
							}).execute(url);
						}

						return null;
					} else {
						return drawable;
					}
				}
			}, new CTagHandler(context)));
		}
	}
	
	
	
	
}
