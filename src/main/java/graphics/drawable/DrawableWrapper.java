package graphics.drawable;

import android.graphics.drawable.Drawable;

import java.util.Objects;

import app.resource.Resource;

public abstract class DrawableWrapper<T extends Drawable> implements Resource {
  public final T drawable;

  public DrawableWrapper(T drawable) {
    // A null drawable fails here at construction, not later in get().
    Objects.requireNonNull(drawable, "Drawable must not be null!");
    this.drawable = drawable;
  }

  // Returns a new Drawable from the constant state so that the cached instance is not mutated;
  // a drawable without one is returned itself.
  @Override
  public Object get() {
    Drawable.ConstantState state = drawable.getConstantState();
    return state == null ? drawable : state.newDrawable();
  }
}
