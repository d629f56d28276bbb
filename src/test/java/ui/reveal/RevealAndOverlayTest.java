/*
 * Robolectric tests of two overlay paths. The first builds a reveal frame layout, sets an overlay
 * drawable, a scrim color and a reveal circle, draws it once, and checks that the overlay was
 * drawn once, that the settings read back unchanged and that the layout is not opaque. The second
 * attaches an OverlayDrawable to an anchor view and checks the size and color it draws; attached
 * with a layout, it checks that the drawable becomes that layout's foreground.
 */
package ui.reveal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.overlay.OverlayDrawable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RevealAndOverlayTest {

    /**
     * Counts draw calls so a test can require exactly one overlay draw per layout draw; the other
     * overrides do nothing, and it reports itself as translucent.
     */
    private static class CountingDrawable extends Drawable {
        int draws;

        @Override public void draw(@NonNull Canvas canvas) { draws++; }
        @Override public void setAlpha(int alpha) { }
        @Override public void setColorFilter(ColorFilter colorFilter) { }
        @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
    }

    @Test
    public void theRevealLayoutDrawsItsOverlayAndKeepsItsRevealCircle() {
        RevealFrameLayout layout = new RevealFrameLayout(RuntimeEnvironment.getApplication());
        // Gives the layout the same 100x100 size as the bitmap it is drawn into below.
        layout.layout(0, 0, 100, 100);
        CountingDrawable overlay = new CountingDrawable();
        layout.setCircularRevealOverlayDrawable(overlay);
        layout.setCircularRevealScrimColor(Color.RED);
        layout.setRevealInfo(new CircularRevealWidget.RevealInfo(50, 50, 20));
        layout.prepareRevealCache();

        layout.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

        assertEquals(1, overlay.draws);
        assertSame(overlay, layout.getCircularRevealOverlayDrawable());
        assertEquals(Color.RED, layout.getCircularRevealScrimColor());
        // A delta of 0f requires the radius to read back exactly as the 20 passed above.
        assertEquals(20, layout.getRevealInfo().radius, 0f);
        assertFalse(layout.isOpaque());
        layout.releaseRevealCache();
    }

    @Test
    public void theOverlayCoversItsAnchorOrItsLayoutAndDrawsItsScrim() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        View anchor = new View(context);
        parent.addView(anchor);
        // The anchor is added to a parent before layout so that attachTo has a parent whose
        // clipChildren it can turn off.
        anchor.layout(0, 0, 40, 30);

        OverlayDrawable overlay = new OverlayDrawable();
        overlay.attachTo(anchor, null);
        assertFalse(parent.getClipChildren());
        assertEquals(40, overlay.getBounds().width());
        assertEquals(30, overlay.getBounds().height());
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        overlay.draw(new Canvas(bitmap));
        // The center pixel of the 40x30 bitmap must be the scrim: alpha 0x61, or 97 of 255, over
        // black.
        assertEquals(0x61000000, bitmap.getPixel(20, 15));

        FrameLayout layout = new FrameLayout(context);
        new OverlayDrawable().attachTo(anchor, layout);
        assertTrue(layout.getForeground() instanceof OverlayDrawable);
    }
}
