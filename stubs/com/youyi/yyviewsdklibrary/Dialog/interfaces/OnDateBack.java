// Stand-in for the maker's yyviewsdklibrary (not served by any registry): the answer of the date picker, month 1-12.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnDateBack {
    void result(int year, int month, int day);
}
