/*
 * Holds the bar's fab x offset and the cradle's offsets, radius and width as mutable floats.
 */
package app.ui.bottombar;

import app.shape.BaseShape;

public class BottomAppBarSavedState extends BaseShape implements Cloneable{
    public float fabTranslationX;
    public   float cradleOffsetX;
    public   float cradleOffsetY;
    public  float cradleRadius;
    public  float cradleWidth;
}
