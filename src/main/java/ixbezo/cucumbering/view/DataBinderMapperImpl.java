/*
 * Lets the data binding library turn an inflated layout into its binding object in two steps.
 * First, getLayoutId maps a root tag string to a layout resource id through LayoutIds. Then
 * getDataBinder maps that resource id to a local case number through bindingLayouts and picks the
 * binding class by comparing the view's tag. The three tables must agree: a layout missing from
 * bindingLayouts yields null, and a tag that matches nothing in its case throws.
 * convertBrIdToString reads bindable-property names from BrNames.
 */
package ixbezo.cucumbering.view;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calteto.kechuyencotich.R;

import java.util.HashMap;

import app.binding.GiftAnimationBindingImpl;
import app.binding.LoadingBinding;
import app.binding.MessageDialogAltBindingImpl;
import app.binding.MessageDialogBindingImpl;
import app.binding.RatingDialogBindingImpl;
import app.binding.RatingDialogTopBindingImpl;
import app.binding.WebGameLayoutAltBindingImpl;
import app.binding.WebGameLayoutBindingImpl;

/**
 * Maps the binding layouts of the game and ad screens to their binding classes. A layout's root
 * tag names its configuration: the landscape one gets the Alt (or Top) class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Layout resource id to a local case number from 1 to 5; SparseIntArray.get returns 0 for an
   * absent key, so numbering starts at 1 and 0 means the layout is not handled here.
   */
  public static final SparseIntArray bindingLayouts = new SparseIntArray(6);

  static {
    bindingLayouts.put(R.layout.activity_game_play, 1);
    bindingLayouts.put(R.layout.layout_custom_dialog, 2);
    bindingLayouts.put(R.layout.layout_gift_box, 3);
    bindingLayouts.put(R.layout.layout_loading_list, 4);
    bindingLayouts.put(R.layout.layout_rating_dialog, 5);
  }

  public static class LayoutIds {

    /**
     * Keys are root tag strings, one per configuration folder; the portrait and layout-land tags
     * of a layout lead to the same resource id, so the configuration is told apart only later, by
     * the tag in getDataBinder.
     */
    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(10);

    static {
      layoutIdMap.put("layout/activity_game_play_0", R.layout.activity_game_play);
      layoutIdMap.put("layout-land/activity_game_play_0", R.layout.activity_game_play);
      layoutIdMap.put("layout/layout_custom_dialog_0", R.layout.layout_custom_dialog);
      layoutIdMap.put("layout-land/layout_custom_dialog_0", R.layout.layout_custom_dialog);
      layoutIdMap.put("layout/layout_gift_box_0", R.layout.layout_gift_box);
      layoutIdMap.put("layout/layout_loading_list_0", R.layout.layout_loading_list);
      layoutIdMap.put("layout/layout_rating_dialog_0", R.layout.layout_rating_dialog);
      layoutIdMap.put("layout-land/layout_rating_dialog_0", R.layout.layout_rating_dialog);
    }
  }

  public static class BrNames {

    /**
     * Index 0 names all properties together; index 1 is the only named bindable property.
     */
    public static final SparseArray<String> brIdNames = new SparseArray<>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "loading");
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A layout id absent from bindingLayouts gives 0, so this mapper returns null for it rather
    // than throwing.
    int localizedLayoutId = bindingLayouts.get(layoutId);
    if (localizedLayoutId == 0) {
      return null;
    }
    // The root view's tag is the only thing that tells the configurations apart, so a missing tag
    // fails at once.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case tests every tag its layout has; a case whose tags all miss breaks out of the
    // switch and reaches the throw below.
    switch (localizedLayoutId) {
      case 1:
        if ("layout/activity_game_play_0".equals(tag)) {
          return new WebGameLayoutBindingImpl(bindingComponent, view);
        }
        if ("layout-land/activity_game_play_0".equals(tag)) {
          return new WebGameLayoutAltBindingImpl(bindingComponent, view);
        }
        break;
      case 2:
        if ("layout/layout_custom_dialog_0".equals(tag)) {
          return new MessageDialogBindingImpl(bindingComponent, view);
        }
        if ("layout-land/layout_custom_dialog_0".equals(tag)) {
          return new MessageDialogAltBindingImpl(bindingComponent, view);
        }
        break;
      case 3:
        if ("layout/layout_gift_box_0".equals(tag)) {
          return new GiftAnimationBindingImpl(bindingComponent, view);
        }
        break;
      case 4:
        if ("layout/layout_loading_list_0".equals(tag)) {
          return new LoadingBinding(bindingComponent, view);
        }
        break;
      case 5:
        if ("layout/layout_rating_dialog_0".equals(tag)) {
          return new RatingDialogBindingImpl(bindingComponent, view);
        }
        if ("layout-land/layout_rating_dialog_0".equals(tag)) {
          return new RatingDialogTopBindingImpl(bindingComponent, view);
        }
        break;
    }
    // Reached when the layout is known but its tag matches none of its configurations, for example
    // a layout-land tag on layout_gift_box, which has only a portrait case.
    throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
  }

  /**
   * Returns null for every layout id, so no bind across several views is handled by this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // None of these layouts has a merge root, so none binds to several views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for any id other than 0 or 1.
    return BrNames.brIdNames.get(localId);
  }
}
