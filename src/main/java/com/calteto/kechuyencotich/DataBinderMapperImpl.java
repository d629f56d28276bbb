/*
 * Data binding mapper for a module that declares no bound layouts of its own. Its tag-flag and
 * layout-id tables are empty, so layout lookups yield 0 or null, and real bindings come from the
 * two mappers returned by collectDependencies. It maps binding-variable ids 0 and 1 to names.
 */
package com.calteto.kechuyencotich;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so get() returns the default 0 for every layout id, and the tag checks in both
   * getDataBinder overloads never throw.
   */
  public static final SparseIntArray bindingTagFlags = new SparseIntArray(0);

  public static class LayoutIds {

    public static final HashMap<String, Integer> layoutIdMap = new HashMap<>(0);
  }

  public static class BrNames {

    public static final SparseArray<String> brIdNames = new SparseArray<>(2);

    static {
      brIdNames.put(0, "_all");
      brIdNames.put(1, "darkTheme");
    }
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two dependency mappers added below, which hold the layouts this
    // mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new ixbezo.cucumbering.view.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int tag_flag = bindingTagFlags.get(layoutId);
    if (tag_flag > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, since that read would otherwise
    // throw.
    if (views == null || views.length == 0) {
      return null;
    }
    int tag_flag = bindingTagFlags.get(layoutId);
    if (tag_flag > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final Integer tmpVal = LayoutIds.layoutIdMap.get(tag);
    // An unknown tag maps to 0, the same value returned for a null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0 and 1 give null, because SparseArray.get returns null for missing keys.
    final String tmpVal = BrNames.brIdNames.get(localId);
    return tmpVal;
  }
}
