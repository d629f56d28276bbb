package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The bottom bar's animation state, which Material keeps in private members: the counter of
 * running animations with its start and end dispatch, the mode and menu animators, the pending
 * menu and the menu's offset.
 */
final class BarState {

    private BarState() {
    }

    static Object get(BottomAppBar bar, String fieldName) {
        try {
            return field(fieldName).get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(BottomAppBar bar, String fieldName, Object value) {
        try {
            field(fieldName).set(bar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs dispatchAnimationStart or dispatchAnimationEnd. */
    static void dispatch(BottomAppBar bar, String methodName) {
        try {
            Method method = BottomAppBar.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Where the menu sits for the fab's alignment mode and attachment. */
    static int menuTranslationX(BottomAppBar bar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        try {
            Method method = BottomAppBar.class.getDeclaredMethod("getActionMenuViewTranslationX",
                    ActionMenuView.class, int.class, boolean.class);
            method.setAccessible(true);
            return (Integer) method.invoke(bar, menuView, fabAlignmentMode, fabAttached);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomAppBar.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
