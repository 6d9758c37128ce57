// Stand-in for the maker's yycutsdklibrary (not served by any registry): crops the image to its centred
// square at once, without a cropping screen.
package com.youyi.yycutsdklibrary.SDK;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class YYCutSDK {

    public static YYCutSDK getInstance(Activity activity) {
        return new YYCutSDK();
    }

    public void cut(String path, boolean showCutView, CutShape cutShape, OnYYCutListener listener) {
        Bitmap source = BitmapFactory.decodeFile(path);
        if (source == null) {
            listener.result(false, "图片读取失败", null);
            return;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        listener.result(true, path, square);
    }

    public enum CutShape {
        Squar
    }

    public interface OnYYCutListener {
        void result(boolean isOk, String result, Bitmap bitmap);
    }
}
