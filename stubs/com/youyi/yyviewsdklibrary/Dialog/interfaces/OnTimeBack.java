// Stand-in for the maker's yyviewsdklibrary (not served by any registry): the answer of the time picker.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnTimeBack {
    void result(int hour, int minute, int second);
}
