// Stand-in for the maker's yyviewsdklibrary (not served by any registry): the apps whose signature it knows.
package com.youyi.yyviewsdklibrary;

public enum SignEnum {
    telvalix
}
