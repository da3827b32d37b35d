/*
 * Formats as uppercase hex. Without alpha the top byte is masked off, so 0x80FF0000 becomes
 * "#FF0000".
 */
package colorutil;

/**
 * Formats colours as hex text.
 */
public final class ColorStrings {
    private ColorStrings() {
    }

    /** "#AARRGGBB" with alpha, else "#RRGGBB". */
    public static String format(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
