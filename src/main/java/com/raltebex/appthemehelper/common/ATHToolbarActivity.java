/*
 * Recolours its toolbar whenever the options menu is created or prepared. setSupportActionBar
 * records the toolbar, and getToolbar returns it unless a subclass overrides it.
 * onCreateOptionsMenu derives foreground colours from the toolbar background, then tints the
 * title, navigation, collapse and menu icons and search views. It also wraps the toolbar's menu
 * callbacks and click listener so later menu events get the accent colour. Private AppCompat
 * fields are reached by reflection, and failures there are printed and skipped.
 */
package com.raltebex.appthemehelper.common;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.raltebex.appthemehelper.ATHActivity;

import java.lang.reflect.Field;

import theme.ThemeColors;

import tint.ColorUtil;
import tint.DrawableTinter;
import tint.GlobalLayoutTinter;
import tint.ToolbarTinter;

/**
 * {@link ATHActivity} that tints its toolbar, menu icons and search views.
 */
public class ATHToolbarActivity extends ATHActivity {

    /**
     * Set only through setSupportActionBar, and null before that call.
     */
    public Toolbar toolbar;

    /**
     * @return the {@link Toolbar} set through {@link #setSupportActionBar(Toolbar)}, or null.
     */
    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final Toolbar toolbar = getToolbar();
        // Only a plain ColorDrawable background yields a colour; any other background, or a
        // missing toolbar, counts as transparent.
        int bgColor =
            toolbar != null && toolbar.getBackground() instanceof ColorDrawable ?
                ((ColorDrawable) toolbar.getBackground()).getColor() : Color.TRANSPARENT;
        int accentColor = ThemeColors.getAccentColor(this);

        final int foregroundToolbarColor;
        // Icons, the collapse icon and search views all use this one foreground colour. The title
        // always takes the text colour and the subtitle always takes the icon colour, whatever the
        // branch.
        if (ColorUtil.isLight(bgColor)) {
            foregroundToolbarColor = ToolbarTinter.getIconColor(this, bgColor);
        } else {
            foregroundToolbarColor = ToolbarTinter.getTextColor(this, bgColor);
        }
        final int textColor = ToolbarTinter.getTextColor(this, bgColor);
        final int subtitleColor = ToolbarTinter.getIconColor(this, bgColor);

        if (toolbar != null) {
            // When the caller passes a null menu, the toolbar's own menu is used instead.
            final Menu menuTmp = menu == null ? toolbar.getMenu() : menu;
            toolbar.setTitleTextColor(textColor);
            toolbar.setSubtitleTextColor(subtitleColor);
            if (toolbar.getNavigationIcon() != null) {
                toolbar.setNavigationIcon(
                        DrawableTinter.tint(toolbar.getNavigationIcon(), foregroundToolbarColor));
            }

            try {
                // mCollapseIcon is a private Toolbar field. Its icon is tinted and written back in
                // place, and a null icon is left untouched.
                Field field = Toolbar.class.getDeclaredField("mCollapseIcon");
                field.setAccessible(true);
                Drawable oldCollapseIcon = (Drawable) field.get(toolbar);
                if (oldCollapseIcon != null) {
                    oldCollapseIcon = DrawableTinter.tint(oldCollapseIcon, foregroundToolbarColor);
                    field.set(toolbar, oldCollapseIcon);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (menuTmp != null && menuTmp.size() > 0) {
                for (int i = 0; i < menuTmp.size(); i++) {
                    final MenuItem item = menuTmp.getItem(i);

                    if (item.getIcon() != null) {
                        item.setIcon(DrawableTinter.tint(item.getIcon(), foregroundToolbarColor));
                    }

                    // Search views: tint the input text and the buttons through reflection
                    if (item.getActionView() != null &&
                        (item.getActionView() instanceof android.widget.SearchView ||
                            item.getActionView() instanceof androidx.appcompat.widget.SearchView)) {

                        View actionView = item.getActionView();
                        if (actionView != null) {
                            // getDeclaredField only searches the runtime class itself. A subclass
                            // of either SearchView therefore throws NoSuchFieldException, and the
                            // catch below skips it.
                            Class<?> inputViewClass = actionView.getClass();
                            try {
                                String inputText = "mSearchSrcTextView";
                                Field mSearchSrcTextViewField =
                                    inputViewClass.getDeclaredField(inputText);
                                mSearchSrcTextViewField.setAccessible(true);
                                EditText mSearchSrcTextView =
                                    (EditText) mSearchSrcTextViewField.get(actionView);
                                mSearchSrcTextView.setTextColor(foregroundToolbarColor);
                                // The hint uses the same colour at half alpha.
                                mSearchSrcTextView.setHintTextColor(
                                    ColorUtil.adjustAlpha(foregroundToolbarColor, 0.5f));
                                DrawableTinter.tintEditText(mSearchSrcTextView, foregroundToolbarColor);

                                // All four buttons share one try block, so a missing field stops
                                // the remaining buttons from being tinted.
                                ToolbarTinter.ViewTinter.SearchFieldTinter.tintField(actionView,
                                    inputViewClass.getDeclaredField("mSearchButton"), foregroundToolbarColor);
                                ToolbarTinter.ViewTinter.SearchFieldTinter.tintField(actionView,
                                    inputViewClass.getDeclaredField("mGoButton"), foregroundToolbarColor);
                                ToolbarTinter.ViewTinter.SearchFieldTinter.tintField(actionView,
                                    inputViewClass.getDeclaredField("mCloseButton"), foregroundToolbarColor);
                                ToolbarTinter.ViewTinter.SearchFieldTinter.tintField(actionView,
                                    inputViewClass.getDeclaredField("mVoiceButton"), foregroundToolbarColor);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }

            // ViewTinter then makes a separate accent-colour pass over the whole toolbar.
            ToolbarTinter.ViewTinter.tint(this, toolbar, accentColor);
            String drawableOverflowDescription =
                getString(androidx.appcompat.R.string.abc_action_menu_overflow_description);
            // A new global-layout listener is added each time this method runs. It receives the
            // overflow button's content description and the foreground colour.
            ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
            ViewTreeObserver vto = rootView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new GlobalLayoutTinter(rootView, drawableOverflowDescription,
                foregroundToolbarColor));

            try {
                Field field = Toolbar.class.getDeclaredField("mMenuBuilderCallback");
                field.setAccessible(true);
                Field field2 = Toolbar.class.getDeclaredField("mActionMenuPresenterCallback");
                field2.setAccessible(true);
                Field field3 = Toolbar.class.getDeclaredField("mMenuView");
                field3.setAccessible(true);

                // The instanceof check stops the wrapper from being wrapped again when the menu is
                // rebuilt. Otherwise the existing presenter callback is kept inside the new
                // wrapper.
                if (field2.get(toolbar) instanceof ToolbarTinter.MenuCallbackWrapper) {
                    // do nothing
                } else {
                    ToolbarTinter.MenuCallbackWrapper menuCallbackWrapper =
                        new ToolbarTinter.MenuCallbackWrapper(this, accentColor,
                            (MenuPresenter.Callback) field2.get(toolbar), toolbar);
                    // Both the toolbar and its current ActionMenuView get the wrapper, and the
                    // menu builder callback is kept as it is. The menu view can still be null
                    // here, which the check below handles.
                    toolbar.setMenuCallbacks(menuCallbackWrapper, (MenuBuilder.Callback) field.get(toolbar));
                    ActionMenuView actionMenuView = (ActionMenuView) field3.get(toolbar);
                    if (actionMenuView != null) {
                        actionMenuView.setMenuCallbacks(menuCallbackWrapper,
                            (MenuBuilder.Callback) field.get(toolbar));
                    }
                }

                Field field4 = Toolbar.class.getDeclaredField("mOnMenuItemClickListener");
                field4.setAccessible(true);
                Toolbar.OnMenuItemClickListener listener =
                    (Toolbar.OnMenuItemClickListener) field4.get(toolbar);
                // The same guard applies to the click listener: an existing wrapper is kept, and
                // otherwise the current listener is wrapped, even when that listener is null.
                if (listener instanceof ToolbarTinter.MenuItemClickWrapper) {
                    // do nothing
                } else {
                    toolbar.setOnMenuItemClickListener(
                            new ToolbarTinter.MenuItemClickWrapper(this, accentColor, listener, toolbar));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The tinting above is done before the parent's result is returned.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        // Runs on every menu preparation, so the accent tint is applied again each time. A null
        // toolbar is passed on unchanged.
        ToolbarTinter.ViewTinter.tint(this, getToolbar(), ThemeColors.getAccentColor(this));
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Remembers the toolbar so it can be tinted, then sets it as the action bar.
     */
    @Override
    public void setSupportActionBar(@Nullable Toolbar toolbar) {
        // Stored before the super call so that getToolbar can return it to the menu callbacks
        // above.
        this.toolbar = toolbar;
        super.setSupportActionBar(toolbar);
    }
}
