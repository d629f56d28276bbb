/*
 * Exposes a BitmapOrGifHolder as a Resource: get returns the holder itself, while size and
 * recycling go to whichever inner resource it holds.
 */
package app.image.resource;

import app.resource.Resource;

public class CombinedResource implements Resource {
  public final BitmapOrGifHolder holder;

  public CombinedResource(BitmapOrGifHolder holder) {
    this.holder = holder;
  }

  @Override public Object get() {
    return holder;
  }

  @Override public int getSize() {
    // The holder forbids both being null, so the gif branch always has a gif.
    return holder.bitmapResource != null
            ? holder.bitmapResource.getSize()
            : holder.gifResource.getSize();
  }

  @Override public void recycle() {
    if (holder.bitmapResource != null) {
      holder.bitmapResource.recycle();
    }
    if (holder.gifResource != null) {
      holder.gifResource.recycle();
    }
  }
}
