// Stand-in for the maker's yypermissionlibrary (not served by any registry): asks the platform for the
// permission to read images, through a fragment without a view that receives the answer.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

public class YYPerUtils {
    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /** Storage (image) permission: answers at once when it is held, else after the user's choice. */
    public static void sdMIThree(Activity activity, String reason, OnPerListener listener) {
        String permission = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.result(true, permission);
            return;
        }
        Toast.makeText(activity, reason, Toast.LENGTH_LONG).show();
        PermissionFragment fragment = new PermissionFragment();
        fragment.mListener = listener;
        activity.getFragmentManager().beginTransaction().add(fragment, "YYPerUtils").commitNow();
        fragment.requestPermissions(new String[]{permission}, 1);
    }

    public static class PermissionFragment extends Fragment {
        private OnPerListener mListener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            getFragmentManager().beginTransaction().remove(this).commit();
            if (mListener != null) {
                mListener.result(granted, permissions.length > 0 ? permissions[0] : "");
            }
        }
    }
}
