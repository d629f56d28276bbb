/*
 * Tests the theme-tint helpers. ViewTinter colours a view by its kind, and ThemeColors reads the
 * accent from the theme preferences, falling back to the theme's colour. The theme-helper
 * activities tint a toolbar, find the toolbar behind an action bar, and recreate themselves when
 * the accent changed while paused. ThemeOverlayHelper wraps a context once for a style that
 * carries a theme overlay. Contexts are wrapped in AppTheme so that theme attributes resolve.
 */
package theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.calteto.kechuyencotich.R;
import com.raltebex.appthemehelper.ATHActivity;
import com.raltebex.appthemehelper.common.ATHActionBarActivity;
import com.raltebex.appthemehelper.common.ATHToolbarActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ThemeTintTest {
    /**
     * The preferences file from which the accent colour is read, under accent_color.
     */
    private static final String THEME_PREFS = "[[exampleuser_app-theme-helper]]";

    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void tintingAViewSetsTheColoursOfItsKind() {
        Context context = themed();
        SeekBar seekBar = new SeekBar(context);
        ViewTinter.applyTint(seekBar, Color.RED);
        // Red becomes the seek bar's thumb tint.
        assertEquals(Color.RED, seekBar.getThumbTintList().getDefaultColor());

        CheckBox checkBox = new CheckBox(context);
        ViewTinter.applyTint(checkBox, Color.RED);
        // The check box's tint list gives red for the enabled and checked state.
        assertEquals(Color.RED, CompoundButtonCompat.getButtonTintList(checkBox)
                .getColorForState(new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, 0));

        // A dark accent gives a button light text; a view of no handled kind keeps its text-less path.
        Button button = new Button(context);
        ViewTinter.applyTint(button, Color.RED);
        assertEquals(ContextCompat.getColor(context, R.color.ate_primary_text_dark), button.getCurrentTextColor());
        View plain = new View(context);
        plain.setBackground(new ColorDrawable(Color.WHITE));
        ViewTinter.applyTint(plain, Color.RED);
        assertNotNull(plain.getBackground());
    }

    @Test
    public void theAccentIsTheStoredOneOrTheThemes() {
        Context context = themed();
        // With nothing stored, the accent is the theme's colorAccent.
        assertEquals(ContextCompat.getColor(context, R.color.colorAccent), ThemeColors.getAccentColor(context));
        // commit writes synchronously, so the next read sees blue.
        context.getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).edit().putInt("accent_color", Color.BLUE).commit();
        assertEquals(Color.BLUE, ThemeColors.getAccentColor(context));
    }

    @Test
    public void theToolbarActivityTintsItsToolbarAndKeepsItsMenuListener() {
        ATHToolbarActivity activity = Robolectric.buildActivity(ATHToolbarActivity.class).setup().get();
        Toolbar toolbar = new Toolbar(activity);
        toolbar.setBackgroundColor(Color.WHITE);
        toolbar.setTitle("Title");
        activity.setContentView(toolbar);
        activity.setSupportActionBar(toolbar);
        AtomicBoolean clicked = new AtomicBoolean();
        // The listener records the click and always returns true, marking the item handled.
        toolbar.setOnMenuItemClickListener(item -> clicked.getAndSet(true) || true);
        Menu menu = toolbar.getMenu();
        MenuItem item = menu.add(0, 7, 0, "Item");

        // Called directly, after the toolbar and its menu item are in place, so the tinting covers
        // them.
        activity.onCreateOptionsMenu(menu);

        // After setTitle, the toolbar's first child is its title view. On the white background it
        // is expected in the ate_primary_text_light colour.
        TextView title = (TextView) toolbar.getChildAt(0);
        assertEquals(ContextCompat.getColor(activity, R.color.ate_primary_text_light), title.getCurrentTextColor());
        // After tinting, the menu item still reaches the listener set before it.
        assertTrue(menu.performIdentifierAction(item.getItemId(), 0));
        assertTrue(clicked.get());
    }

    @Test
    public void theActionBarActivityFindsTheToolbarBehindItsActionBar() {
        ActivityController<ATHActionBarActivity> controller = Robolectric.buildActivity(ATHActionBarActivity.class);
        // The theme is set before setup so the activity has an action bar, behind which getToolbar
        // must find a Toolbar.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);
        ATHActionBarActivity activity = controller.setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.getToolbar());
    }

    /**
     * Records a recreate call instead of recreating, so the test can keep inspecting the same
     * instance.
     */
    public static class RecreateProbe extends ATHActivity {
        boolean recreated;

        @Override
        public void recreate() {
            recreated = true;
        }
    }

    @Test
    public void aChangedAccentRecreatesTheActivityOnResume() {
        ActivityController<RecreateProbe> controller = Robolectric.buildActivity(RecreateProbe.class).setup();
        // A pause and resume with the accent unchanged does not recreate. Idling the looper runs
        // anything posted during resume.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!controller.get().recreated);

        controller.pause();
        // The accent stored while paused differs from the one the activity started with, so the
        // next resume recreates it.
        controller.get().getSharedPreferences(THEME_PREFS, Context.MODE_PRIVATE).edit().putInt("accent_color", Color.BLUE).commit();
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().recreated);
    }

    @Test
    public void aStyleWithAThemeOverlayWrapsTheContextOnce() {
        Context context = themed();
        int style = com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox;
        // The outlined text-input style carries a theme overlay, so the context comes back wrapped
        // with that overlay theme.
        Context wrapped = app.theme.ThemeOverlayHelper.wrapWithOverlay(context, null, 0, style);
        assertEquals(com.google.android.material.R.style.ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox,
                ((ContextThemeWrapper) wrapped).getThemeResId());
        // A context already wrapped is returned as it is, not wrapped again, and style 0 leaves
        // the context unchanged.
        assertSame(wrapped, app.theme.ThemeOverlayHelper.wrapWithOverlay(wrapped, null, 0, style));
        assertSame(context, app.theme.ThemeOverlayHelper.wrapWithOverlay(context, null, 0, 0));
    }
}
