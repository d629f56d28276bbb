/*
 * Exposes eleven integer ids as one shared static attrIds array.
 */
package ui.attrs;

public final class ThemeAttrs {
	public static final int[] attrIds = new int[]{2130968634, 2130968791, 2130968792, 2130968947, 2130968948, 2130969099, 2130969100, 2130969132, 2130969244, 2130969245, 2130969789};
}
