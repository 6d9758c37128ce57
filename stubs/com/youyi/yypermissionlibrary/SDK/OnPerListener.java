// Stand-in for the maker's yypermissionlibrary (not served by any registry): the answer of a permission request.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isGranted, String result);
}
