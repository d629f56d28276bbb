/*
 * Exposes one static int array of eleven ids, shared by every reader of the class.
 */
package app.attrs;

public final class AttrIds {

    // Attribute resource ids
    public static final int[] attrIds = new int[]{2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968891
    ,2130968892,2130968893,2130968894,2130968895};
}
