package graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * A drawable that can be animated.
 */
public abstract class AnimatableDrawable extends Drawable implements Animatable { }
