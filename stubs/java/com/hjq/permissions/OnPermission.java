// Stand-in for XXPermissions' OnPermission (com.hjq.permissions), not served here.
package com.hjq.permissions;

import java.util.List;

/**
 * The answer to an XXPermissions request. hasPermission comes when at least one permission is
 * granted, noPermission when at least one is denied; a partly granted request gets both.
 */
public interface OnPermission {

    /** isAll: every requested permission is granted. */
    void hasPermission(List<String> granted, boolean isAll);

    /** quick: at least one of them is denied for good ("don't ask again"), so asking again shows no prompt. */
    void noPermission(List<String> denied, boolean quick);
}
