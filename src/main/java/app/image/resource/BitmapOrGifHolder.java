/*
 * Carries exactly one decoded result, a bitmap resource or a gif resource; the constructor throws
 * IllegalArgumentException when both or neither are given, so readers can test which field is
 * non-null.
 */
package app.image.resource;

import android.graphics.Bitmap;

import app.gif.GifDrawable;
import app.resource.Resource;

public class BitmapOrGifHolder {
  public final Resource<Bitmap> bitmapResource;
  public final Resource<GifDrawable> gifResource;

  public BitmapOrGifHolder(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
    if (bitmapResource != null && gifResource != null) {
      throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
    }
    if (bitmapResource == null && gifResource == null) {
      throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
    }
    this.bitmapResource = bitmapResource;
    this.gifResource = gifResource;
  }
}
