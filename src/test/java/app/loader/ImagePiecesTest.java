/*
 * Tests pieces of the image-loading pipeline. Model loaders for asset URIs, files, resources and
 * strings turn models into data fetchers with stable IDs. A stream image decoder tries a GIF
 * decoder on GIF data before the bitmap decoder. A drawable wrapper hands out its own drawable
 * when there is no constant state to copy. One MultiModelLoaderFactory, with the asset loader
 * registered, is passed to every other loader factory.
 */
package app.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.bitmap.BitmapResource;
import app.fetch.AssetFetcher;
import app.fetch.DataFetcher;
import app.fetch.LocalUriFetcher;
import app.gif.GifDrawable;
import app.image.resource.BitmapOrGifHolder;
import app.image.resource.StreamImageDecoder;
import app.image.resource.StreamToImageDecoder;
import app.load.ResourceDecoder;
import app.loader.core.ModelLoader;
import app.loader.core.MultiModelLoaderFactory;
import app.model.ImageVideoWrapper;
import app.resource.Resource;
import graphics.drawable.DrawableWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImagePiecesTest {

    @Test
    public void loadersBuildFetchersForAssetsFilesResourcesAndStrings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MultiModelLoaderFactory factories = new MultiModelLoaderFactory(app);
        // Registers the asset loader for the Uri-to-ParcelFileDescriptor pair, so build returns it
        // for that pair.
        factories.register(Uri.class, ParcelFileDescriptor.class, new AssetUriLoader.Factory());

        ModelLoader<Uri, ParcelFileDescriptor> uris = factories.build(Uri.class, ParcelFileDescriptor.class);
        DataFetcher<ParcelFileDescriptor> asset = uris.getResourceFetcher(Uri.parse("file:///android_asset/art/a.png"), 0, 0);
        assertTrue(asset instanceof AssetFetcher);
        assertEquals("art/a.png", asset.getId());
        // A URI outside android_asset is expected to yield no fetcher rather than an exception.
        assertNull(uris.getResourceFetcher(Uri.parse("http://host/a.png"), 0, 0));

        DataFetcher<ParcelFileDescriptor> file = new FileUriLoader.Factory().create(app, factories)
                .getResourceFetcher(new File("/sdcard/a.mp3"), 0, 0);
        assertTrue(file instanceof LocalUriFetcher);
        assertEquals("file:///sdcard/a.mp3", file.getId());

        DataFetcher<ParcelFileDescriptor> resource = new ResourceUriLoader.Factory().create(app, factories)
                .getResourceFetcher(android.R.drawable.star_on, 0, 0);
        // A resource ID becomes an android.resource URI built from the package, type and entry
        // name.
        assertEquals("android.resource://android/drawable/star_on", resource.getId());
        // Opening the application's own launcher drawable must return data rather than null.
        assertNotNull(new ResourceUriLoader.Factory().create(app, factories)
                .getResourceFetcher(com.calteto.kechuyencotich.R.drawable.ic_launcher, 0, 0).loadData());

        ModelLoader<String, ParcelFileDescriptor> strings = new StringUriLoader.Factory().create(app, factories);
        // A string that already has a scheme keeps it, while a bare path is turned into a file
        // URI.
        assertEquals("content://media/external/audio/1", strings.getResourceFetcher("content://media/external/audio/1", 0, 0).getId());
        assertEquals("file:///storage/song.mp3", strings.getResourceFetcher("/storage/song.mp3", 0, 0).getId());
    }

    /** A decoder that notes each call and answers with its resource. */
    private static class Recording<T, Z> implements ResourceDecoder<T, Z> {
        /**
         * Shared log, so decoders given the same list record the order in which they were called.
         */
        final List<String> calls;
        final String name;
        /**
         * Returned from every decode whatever the input; null stands for a decoder that could not
         * decode.
         */
        final Resource<Z> answer;

        Recording(List<String> calls, String name, Resource<Z> answer) {
            this.calls = calls;
            this.name = name;
            this.answer = answer;
        }

        @Override
        public Resource<Z> decode(T source, int width, int height) {
            calls.add(name);
            return answer;
        }

        @Override
        public String getId() {
            // The name doubles as the ID, which is how the combined decoder ID below comes out as
            // "gifbitmap".
            return name;
        }
    }

    @Test
    public void imageDecoderSendsGifsToTheGifDecoderAndTheRestToTheBitmapDecoder() throws Exception {
        List<String> calls = new ArrayList<>();
        BitmapResource bitmap = new BitmapResource(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null);
        StreamImageDecoder decoder = new StreamImageDecoder(new Recording<ImageVideoWrapper, Bitmap>(calls, "bitmap", bitmap),
                new Recording<InputStream, GifDrawable>(calls, "gif", null), null);
        StreamToImageDecoder streams = new StreamToImageDecoder(decoder);
        // The stream decoder's ID joins the GIF decoder's ID and the bitmap decoder's ID: "gif" +
        // "bitmap".
        assertEquals("gifbitmap", streams.getId());

        // The bytes begin with the GIF89a signature, so the stream is recognised as a GIF.
        byte[] gif = "GIF89a\1\0\1\0\0\0\0;".getBytes("ISO-8859-1");
        Resource<?> fromGif = streams.decode(new ByteArrayInputStream(gif), 1, 1);
        // The GIF decoder is tried first; because it returns null, the bitmap decoder runs next
        // and its result is held.
        assertEquals("[gif, bitmap]", calls.toString());
        assertEquals(bitmap, ((BitmapOrGifHolder) fromGif.get()).bitmapResource);

        calls.clear();
        // The bytes begin with the PNG signature, so they go straight to the bitmap decoder
        // without the GIF decoder being tried.
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 26, '\n', 0, 0, 0, 0};
        streams.decode(new ByteArrayInputStream(png), 1, 1);
        assertEquals("[bitmap]", calls.toString());
        // The earlier holder reports its bitmap's size: 2 x 2 pixels x 4 bytes for ARGB_8888 = 16.
        assertEquals(16, fromGif.getSize());
    }

    @Test
    public void aWrappedDrawableWithoutAConstantStateIsHandedOutItself() {
        // With getConstantState returning null, the drawable cannot be copied through a constant
        // state.
        Drawable plain = new ColorDrawable(Color.RED) {
            @Override public ConstantState getConstantState() { return null; }
        };
        DrawableWrapper<Drawable> wrapper = new DrawableWrapper<Drawable>(plain) {
            @Override public int getSize() { return 1; }
            @Override public void recycle() { }
        };
        // Without a constant state, get returns the wrapped drawable itself rather than a copy.
        assertSame(plain, wrapper.get());
    }
}
