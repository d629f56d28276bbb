/*
 * Gets the Toolbar from AppCompat's window-decor action bar rather than from one passed to
 * setSupportActionBar. It reads two private fields through reflection, so the inherited tinting
 * can still reach that toolbar.
 */
package com.raltebex.appthemehelper.common;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ToolbarWidgetWrapper;

import java.lang.reflect.Field;

public class ATHActionBarActivity extends ATHToolbarActivity {

  /**
   * Reads the toolbar behind AppCompat's support action bar through reflection.
   */
  @Override
  public Toolbar getToolbar() {
    Toolbar toolbar = null;
    ActionBar actionBar = getSupportActionBar();

    // Any other ActionBar implementation, or none at all, gives null, and the parent's tinting
    // then skips its toolbar work.
    if (actionBar == null || !(actionBar instanceof WindowDecorActionBar))
      return null;

    try {
      WindowDecorActionBar actionBarInternal =
          (WindowDecorActionBar) actionBar;

      // Two private hops lead from the action bar to its ToolbarWidgetWrapper, then from the
      // wrapper to its Toolbar. If either field name is absent, getDeclaredField throws.
      Field mDecorToolbarField =
          WindowDecorActionBar.class.getDeclaredField("mDecorToolbar");
      mDecorToolbarField.setAccessible(true);
      ToolbarWidgetWrapper toolbarWrapper =
          (ToolbarWidgetWrapper) mDecorToolbarField.get(actionBarInternal);

      Field toolbarField = ToolbarWidgetWrapper.class.getDeclaredField("mToolbar");
      toolbarField.setAccessible(true);
      toolbar = (Toolbar) toolbarField.get(toolbarWrapper);
    } catch (Throwable t) {
      // Any reflection failure is rethrown unchecked, so callers see an exception rather than a
      // null toolbar.
      throw new RuntimeException(
          "Failed to retrieve Toolbar from AppCompat support ActionBar: " + t.getMessage(), t);
    }

    return toolbar;
  }
}
