package com.telvalix.xiazmtimeauto.Util;

import android.graphics.Bitmap;

import com.telvalix.xiazmtimeauto.AD.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {

    /**
     * Saves the bitmap as a PNG in the app's own storage and returns its path, "" when it fails.
     */
    public static String saveBitmapToFile(Bitmap bitmap, String name) {
        File file = new File(MyApp.getContext().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
