// Stand-in for the maker's yyviewsdklibrary (not served by any registry): the answer of a list or popup.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String text);
}
