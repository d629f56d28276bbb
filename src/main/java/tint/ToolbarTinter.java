package tint;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.calteto.kechuyencotich.R;

import java.lang.reflect.Field;

/** The colours of a toolbar's content, and the accent of its checkable widgets. */
public final class ToolbarTinter {

    private ToolbarTinter() {
    }

    /** Title colour: dark text on a light background, light text on a dark one. */
    @ColorInt
    public static int getTextColor(Context context, @ColorInt int backgroundColor) {
        return ContextCompat.getColor(context, ColorUtil.isLight(backgroundColor)
                ? R.color.ate_primary_text_light : R.color.ate_primary_text_dark);
    }

    /** Icon and subtitle colour: the title colour, softened. */
    @ColorInt
    public static int getIconColor(Context context, @ColorInt int backgroundColor) {
        return ColorUtil.adjustAlpha(getTextColor(context, backgroundColor), 0.7f);
    }

    public static final class ViewTinter {

        private ViewTinter() {
        }

        /** Gives the accent to each checkable widget in the toolbar. A null toolbar is left. */
        public static void tint(Context context, Toolbar toolbar, @ColorInt int accentColor) {
            if (toolbar != null) {
                tintCheckables(toolbar, accentColor);
            }
        }

        private static void tintCheckables(ViewGroup group, @ColorInt int accentColor) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof CompoundButton) {
                    theme.ViewTinter.applyTint(child, accentColor);
                } else if (child instanceof ViewGroup) {
                    tintCheckables((ViewGroup) child, accentColor);
                }
            }
        }

        public static final class SearchFieldTinter {

            private SearchFieldTinter() {
            }

            /** Tints the image view that the field holds in the owner. */
            public static void tintField(Object owner, Field field, @ColorInt int color) throws Exception {
                field.setAccessible(true);
                Object view = field.get(owner);
                if (view instanceof ImageView) {
                    ImageView imageView = (ImageView) view;
                    imageView.setImageDrawable(DrawableTinter.tint(imageView.getDrawable(), color));
                }
            }
        }
    }

    /** Re-tints the toolbar when a submenu opens, then hands on to the toolbar's callback. */
    public static class MenuCallbackWrapper implements MenuPresenter.Callback {
        private final Context context;
        @ColorInt
        private final int color;
        private final MenuPresenter.Callback callback;
        private final Toolbar toolbar;

        public MenuCallbackWrapper(Context context, @ColorInt int color, MenuPresenter.Callback callback, Toolbar toolbar) {
            this.context = context;
            this.color = color;
            this.callback = callback;
            this.toolbar = toolbar;
        }

        @Override
        public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
            if (callback != null) {
                callback.onCloseMenu(menu, allMenusAreClosing);
            }
        }

        @Override
        public boolean onOpenSubMenu(MenuBuilder subMenu) {
            ViewTinter.tint(context, toolbar, color);
            return callback != null && callback.onOpenSubMenu(subMenu);
        }
    }

    /** Re-tints the toolbar on a menu click, then hands the click on. */
    public static class MenuItemClickWrapper implements Toolbar.OnMenuItemClickListener {
        private final Context context;
        @ColorInt
        private final int color;
        private final Toolbar.OnMenuItemClickListener listener;
        private final Toolbar toolbar;

        public MenuItemClickWrapper(Context context, @ColorInt int color, Toolbar.OnMenuItemClickListener listener, Toolbar toolbar) {
            this.context = context;
            this.color = color;
            this.listener = listener;
            this.toolbar = toolbar;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            ViewTinter.tint(context, toolbar, color);
            return listener != null && listener.onMenuItemClick(item);
        }
    }
}
