package app.media;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public final class ContextStore implements Store {

  public ContextStore(Context context, String name) {
    // Neither the map nor the application context is kept.
    new HashMap<>();

    // TextUtils.isEmpty treats null as empty, so both null and "" throw.
    if (TextUtils.isEmpty(name)) {
      throw new IllegalArgumentException();
    } else {
      context.getApplicationContext();
    }
  }
}
