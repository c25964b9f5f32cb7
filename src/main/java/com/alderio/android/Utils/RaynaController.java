package com.alderio.android.Utils;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and image loader the screens share, and
 * the switch that lets screens install DefaultExceptionHandler.
 */
public class RaynaController extends Application {

    public static final String TAG = RaynaController.class.getSimpleName();

    /**
     * When true, screens replace the process-wide uncaught-exception handler with
     * DefaultExceptionHandler, which shows the report screen and ends the process.
     */
    public static boolean isHandleException = false;

    private static RaynaController mInstance;

    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized RaynaController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * One loader for the whole app, so its bitmap cache (an eighth of the heap) is shared by every
     * list and screen.
     */
    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            final int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(cacheSize) {
                    @Override
                    protected int sizeOf(String key, Bitmap bitmap) {
                        return bitmap.getByteCount() / 1024;
                    }
                };

                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * Lets a one-line title that is too long scroll sideways instead of being cut off.
     */
    public void marqueeTextView(TextView textView) {
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        textView.setMarqueeRepeatLimit(-1);
        textView.setSelected(true);
    }
}
