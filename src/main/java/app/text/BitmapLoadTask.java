package app.text;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zentero.mobile.connect.utils.Logger;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * task to load an image in the background
 */
public class BitmapLoadTask extends AsyncTask {

    /**
     * Held weakly so a pending download does not keep the view alive; the view may be gone before
     * the result arrives.
     */
    public WeakReference<ImageView> imageViewRef;
    /**
     * The caller can share this map between tasks; a null value marks a URL whose decode already
     * returned null.
     */
    public Map<String,Bitmap> bitmapCache;

    /**
     * @param imageView view where the bitmap should be injected
     * @param cache     cache of already attempted loads
     */
    public BitmapLoadTask(ImageView imageView,Map<String,Bitmap> cache) {
        imageViewRef = new WeakReference<>(imageView);
        bitmapCache = cache;
    }


    @Override
    public Object doInBackground(Object[] urls) {

        String url = (String) urls[0];
        // Without a cache from the caller, a private map is made that lasts only for this task.
        if (bitmapCache == null) {
            bitmapCache = new HashMap<>();
        }

        Bitmap bitImg = null;

        // check if we have already attempted to load this image
        if (bitmapCache.containsKey(url)) {
            // The stored value may be null, so the view then gets no image.
            bitImg = bitmapCache.get(url);
        } else {
            // The stream closes after decoding; a failed connection caches nothing, so that URL is
            // tried again next time.
            try (InputStream stream = new URL(url).openStream()) {
                bitImg = BitmapFactory.decodeStream(stream);
                bitmapCache.put(url,bitImg);
            } catch (Exception e) {
                Logger.error(StringCipher.decode("",
                        716, 30, 125) + url
                        + StringCipher.decode("",
                        746, 3, 106) + e.getMessage());
            }
        }
        return bitImg;
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread with the value returned by doInBackground.
        Bitmap bitImg = (Bitmap)result;

        try {
            if (null != imageViewRef) {
                ImageView imgView = imageViewRef.get();
                if (null != imgView) {
                    imgView.setImageBitmap(bitImg);
                }
            }
        } catch (Exception e) {
            Logger.error(StringCipher.decode("",
                    749, 21, 77) + e.getMessage());
        }
    }
}
