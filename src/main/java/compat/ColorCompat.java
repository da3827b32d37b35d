/*
 * Uses Context.getColor from API 23 (M), which applies the context's theme, and the older
 * Resources call below that level.
 */
package compat;

import android.content.Context;
import android.os.Build;

/**
 * Reads a colour resource on every API level.
 */
public class ColorCompat {
    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
