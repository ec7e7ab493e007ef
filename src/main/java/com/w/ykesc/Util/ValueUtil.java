/*
 * One static flag shared by the whole process; it starts true and any class may change it.
 */
package com.w.ykesc.Util;

public class ValueUtil {
    /**
     * Whether the background music plays.
     */
    public static boolean toPlayMusic = true;
}
