/*
 * Creates the generated binding object for one of this module's five layouts. getDataBinder turns
 * a layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP, then requires the
 * root view's tag to equal "layout/<name>_0" before building that layout's binding. getLayoutId
 * does the reverse lookup from tag to resource id, and convertBrIdToString turns a variable id
 * into its name. collectDependencies returns the mappers of the two dependent modules, so that
 * layouts belonging to them can be resolved too.
 */
package com.android.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.android.wallpaper.databinding.ThemesMainBindingImpl;
import com.android.wallpaper.databinding.ThemesThemeCardBottomBarBindingImpl;
import com.android.wallpaper.databinding.ThemesThemeCardDetailBindingImpl;
import com.android.wallpaper.databinding.ThemesThemeCardNormalBindingImpl;
import com.android.wallpaper.databinding.ThemesThemeDetailPreviewLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of this module's.
   */
  private static final int LAYOUT_THEMESMAIN = 1;

  private static final int LAYOUT_THEMESTHEMECARDBOTTOMBAR = 2;

  private static final int LAYOUT_THEMESTHEMECARDDETAIL = 3;

  private static final int LAYOUT_THEMESTHEMECARDNORMAL = 4;

  private static final int LAYOUT_THEMESTHEMEDETAILPREVIEWLAYOUT = 5;

  /**
   * Sized for exactly the five layouts registered below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_main, LAYOUT_THEMESMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_theme_card_bottom_bar, LAYOUT_THEMESTHEMECARDBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_theme_card_detail, LAYOUT_THEMESTHEMECARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_theme_card_normal, LAYOUT_THEMESTHEMECARDNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_theme_detail_preview_layout, LAYOUT_THEMESTHEMEDETAILPREVIEWLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.themes_main maps to 1, while a layout from another module maps to 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view of a known layout must carry its layout tag, so a null tag throws before the
      // switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_THEMESMAIN: {
          // Only the exact "_0" tag is accepted; any other tag throws IllegalArgumentException
          // naming the layout and the tag it received.
          if("layout/themes_main_0".equals(tag)) {
            return new ThemesMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_main is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESTHEMECARDBOTTOMBAR: {
          if("layout/themes_theme_card_bottom_bar_0".equals(tag)) {
            return new ThemesThemeCardBottomBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_theme_card_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESTHEMECARDDETAIL: {
          if("layout/themes_theme_card_detail_0".equals(tag)) {
            return new ThemesThemeCardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_theme_card_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESTHEMECARDNORMAL: {
          if("layout/themes_theme_card_normal_0".equals(tag)) {
            return new ThemesThemeCardNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_theme_card_normal is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESTHEMEDETAILPREVIEWLAYOUT: {
          if("layout/themes_theme_detail_preview_layout_0".equals(tag)) {
            return new ThemesThemeDetailPreviewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_theme_detail_preview_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // The multi-root overload returns null for a null or empty array and for layouts outside this
    // module.
    if(view == null || view.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0) {
      return null;
    }
    // For a known layout it only checks that the first view has a tag, throwing if not, and then
    // returns null as well.
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both a null tag and an unregistered tag give 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 ("_all") is registered, so any other variable id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.motorola.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes, so each table is built only when first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each root-view tag back to its layout resource id, the reverse of the resource-id table
     * above.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/themes_main_0", R.layout.themes_main);
      sKeys.put("layout/themes_theme_card_bottom_bar_0", R.layout.themes_theme_card_bottom_bar);
      sKeys.put("layout/themes_theme_card_detail_0", R.layout.themes_theme_card_detail);
      sKeys.put("layout/themes_theme_card_normal_0", R.layout.themes_theme_card_normal);
      sKeys.put("layout/themes_theme_detail_preview_layout_0", R.layout.themes_theme_detail_preview_layout);
    }
  }
}
