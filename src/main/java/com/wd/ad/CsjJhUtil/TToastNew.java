/*
 * Helper that shows a short toast with the given text.
 */
package com.wd.ad.CsjJhUtil;

import android.content.Context;
import android.widget.Toast;

public class TToastNew {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
