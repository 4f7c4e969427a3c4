/*
 * Picks the binding class for an inflated view, for the 56 layouts listed here. The layout id is
 * first turned into a small case number from 1 to 56 through INTERNAL_LAYOUT_ID_LOOKUP. The root
 * view's tag then picks the exact binding class, so one layout can have separate classes for its
 * default, layout-zh and layout-land variants. InnerLayoutIdLookup maps a tag back to a layout id,
 * and InnerBrLookup turns binding-variable ids into names. All three tables are filled once in
 * static initializers and only read afterwards. Unknown ids give null or 0 rather than an error,
 * and collectDependencies supplies the other mappers that can answer them.
 */
package com.motorola.personalize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.motorola.personalize.databinding.ActivityColorPickerBindingImpl;
import com.motorola.personalize.databinding.ActivityLayoutMainBindingImpl;
import com.motorola.personalize.databinding.ActivityLayoutMainPrcBindingImpl;
import com.motorola.personalize.databinding.ActivityLockscreenSettingsBindingImpl;
import com.motorola.personalize.databinding.ActivityStyleBindingImpl;
import com.motorola.personalize.databinding.CardScreenHomeBindingImpl;
import com.motorola.personalize.databinding.CardScreenLockBindingImpl;
import com.motorola.personalize.databinding.CardWallpaperBindingImpl;
import com.motorola.personalize.databinding.FeatureTopBarBindingImpl;
import com.motorola.personalize.databinding.FragmentColorBindingImpl;
import com.motorola.personalize.databinding.FragmentFeatureBindingImpl;
import com.motorola.personalize.databinding.FragmentFontBindingImpl;
import com.motorola.personalize.databinding.FragmentGridBindingImpl;
import com.motorola.personalize.databinding.FragmentIconShapeBindingImpl;
import com.motorola.personalize.databinding.FragmentSoundBindingImpl;
import com.motorola.personalize.databinding.FragmentUiModeBindingImpl;
import com.motorola.personalize.databinding.IconPackItemBindingImpl;
import com.motorola.personalize.databinding.IconPacksBindingImpl;
import com.motorola.personalize.databinding.ItemColorOptionTitleBindingImpl;
import com.motorola.personalize.databinding.ItemColorOptionV3BindingImpl;
import com.motorola.personalize.databinding.ItemGridOptionV3BindingImpl;
import com.motorola.personalize.databinding.ItemShapeOptionV3BindingImpl;
import com.motorola.personalize.databinding.ItemViewHolderFontBindingImpl;
import com.motorola.personalize.databinding.LayoutColorItemBindingImpl;
import com.motorola.personalize.databinding.LayoutColorPickDialogBindingImpl;
import com.motorola.personalize.databinding.LayoutFeatureBindingImpl;
import com.motorola.personalize.databinding.LayoutFeatureRowBindingImpl;
import com.motorola.personalize.databinding.LayoutFeatureTileBindingImpl;
import com.motorola.personalize.databinding.LayoutFontItemBindingImpl;
import com.motorola.personalize.databinding.LayoutFragmentThemesBindingImpl;
import com.motorola.personalize.databinding.LayoutFunctionBindingImpl;
import com.motorola.personalize.databinding.LayoutItemAnalogClockBindingImpl;
import com.motorola.personalize.databinding.LayoutItemDarkModeBindingImpl;
import com.motorola.personalize.databinding.LayoutPickerColorWheelBindingImpl;
import com.motorola.personalize.databinding.LayoutPickerPhotoBindingImpl;
import com.motorola.personalize.databinding.LayoutSoundsTileBindingImpl;
import com.motorola.personalize.databinding.LockClockFace0BindingImpl;
import com.motorola.personalize.databinding.LockClockFace0BindingZhImpl;
import com.motorola.personalize.databinding.LockClockFace1BindingImpl;
import com.motorola.personalize.databinding.LockClockFace1BindingZhImpl;
import com.motorola.personalize.databinding.LockClockFace2BindingImpl;
import com.motorola.personalize.databinding.LockClockFace2BindingZhImpl;
import com.motorola.personalize.databinding.LsAffordanceDividerBindingImpl;
import com.motorola.personalize.databinding.LsAffordanceItemBindingImpl;
import com.motorola.personalize.databinding.LsAppAffordanceItemBindingImpl;
import com.motorola.personalize.databinding.LsCfItemBindingImpl;
import com.motorola.personalize.databinding.LsNotificationStyleItemBindingImpl;
import com.motorola.personalize.databinding.LsWidgetItemBindingImpl;
import com.motorola.personalize.databinding.LsWidgetItemFatBindingImpl;
import com.motorola.personalize.databinding.MyActionFixLayoutBindingImpl;
import com.motorola.personalize.databinding.MyActionFixLayoutBindingLandImpl;
import com.motorola.personalize.databinding.MyActionFragmentListBindingImpl;
import com.motorola.personalize.databinding.MyActionIconpackItemBindingImpl;
import com.motorola.personalize.databinding.MyActionLayoutBindingImpl;
import com.motorola.personalize.databinding.MyActionMenuItemBindingImpl;
import com.motorola.personalize.databinding.MyActionMenuItemBindingLandImpl;
import com.motorola.personalize.databinding.MyActionThemesItemBindingImpl;
import com.motorola.personalize.databinding.PreviewColorV3BindingImpl;
import com.motorola.personalize.databinding.ThemesEditBindingImpl;
import com.motorola.personalize.databinding.ThemesEditFragmentBindingImpl;
import com.motorola.personalize.databinding.ToolbarFamilySectionBindingImpl;
import com.motorola.personalize.databinding.ToolbarFamilySectionBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override answers from static tables or builds new objects, so an instance keeps no state
 * of its own and any number of instances behave the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The LAYOUT_ constants are case labels numbered 1 through 56, with no gaps and no repeats. 0 is
   * never used, because SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0
   * as "not one of these layouts". Adding a layout needs three matching edits: a new number here,
   * a put in the static block below, and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYCOLORPICKER = 1;

  private static final int LAYOUT_ACTIVITYLAYOUTMAIN = 2;

  private static final int LAYOUT_ACTIVITYLAYOUTMAINPRC = 3;

  private static final int LAYOUT_ACTIVITYLOCKSCREENSETTINGS = 4;

  private static final int LAYOUT_ACTIVITYSTYLE = 5;

  private static final int LAYOUT_CARDSCREENHOME = 6;

  private static final int LAYOUT_CARDSCREENLOCK = 7;

  private static final int LAYOUT_CARDWALLPAPER = 8;

  private static final int LAYOUT_FEATURETOPBAR = 9;

  private static final int LAYOUT_FRAGMENTCOLOR = 10;

  private static final int LAYOUT_FRAGMENTFEATURE = 11;

  private static final int LAYOUT_FRAGMENTFONT = 12;

  private static final int LAYOUT_FRAGMENTGRID = 13;

  private static final int LAYOUT_FRAGMENTICONSHAPE = 14;

  private static final int LAYOUT_FRAGMENTSOUND = 15;

  private static final int LAYOUT_FRAGMENTUIMODE = 16;

  private static final int LAYOUT_ICONPACKITEM = 17;

  private static final int LAYOUT_ICONPACKS = 18;

  private static final int LAYOUT_ITEMCOLOROPTIONTITLE = 19;

  private static final int LAYOUT_ITEMCOLOROPTIONV3 = 20;

  private static final int LAYOUT_ITEMGRIDOPTIONV3 = 21;

  private static final int LAYOUT_ITEMSHAPEOPTIONV3 = 22;

  private static final int LAYOUT_ITEMVIEWHOLDERFONT = 23;

  private static final int LAYOUT_LAYOUTCOLORITEM = 24;

  private static final int LAYOUT_LAYOUTCOLORPICKDIALOG = 25;

  private static final int LAYOUT_LAYOUTFEATURE = 26;

  private static final int LAYOUT_LAYOUTFEATUREROW = 27;

  private static final int LAYOUT_LAYOUTFEATURETILE = 28;

  private static final int LAYOUT_LAYOUTFONTITEM = 29;

  private static final int LAYOUT_LAYOUTFRAGMENTTHEMES = 30;

  private static final int LAYOUT_LAYOUTFUNCTION = 31;

  private static final int LAYOUT_LAYOUTITEMANALOGCLOCK = 32;

  private static final int LAYOUT_LAYOUTITEMDARKMODE = 33;

  private static final int LAYOUT_LAYOUTPICKERCOLORWHEEL = 34;

  private static final int LAYOUT_LAYOUTPICKERPHOTO = 35;

  private static final int LAYOUT_LAYOUTSOUNDSTILE = 36;

  private static final int LAYOUT_LOCKCLOCKFACE0 = 37;

  private static final int LAYOUT_LOCKCLOCKFACE1 = 38;

  private static final int LAYOUT_LOCKCLOCKFACE2 = 39;

  private static final int LAYOUT_LSAFFORDANCEDIVIDER = 40;

  private static final int LAYOUT_LSAFFORDANCEITEM = 41;

  private static final int LAYOUT_LSAPPAFFORDANCEITEM = 42;

  private static final int LAYOUT_LSCFITEM = 43;

  private static final int LAYOUT_LSNOTIFICATIONSTYLEITEM = 44;

  private static final int LAYOUT_LSWIDGETITEM = 45;

  private static final int LAYOUT_LSWIDGETITEMFAT = 46;

  private static final int LAYOUT_MYACTIONFIXLAYOUT = 47;

  private static final int LAYOUT_MYACTIONFRAGMENTLIST = 48;

  private static final int LAYOUT_MYACTIONICONPACKITEM = 49;

  private static final int LAYOUT_MYACTIONLAYOUT = 50;

  private static final int LAYOUT_MYACTIONMENUITEM = 51;

  private static final int LAYOUT_MYACTIONTHEMESITEM = 52;

  private static final int LAYOUT_PREVIEWCOLORV3 = 53;

  private static final int LAYOUT_THEMESEDIT = 54;

  private static final int LAYOUT_THEMESEDITFRAGMENT = 55;

  private static final int LAYOUT_TOOLBARFAMILYSECTION = 56;

  /**
   * Maps each R.layout id to its LAYOUT_ case number. The capacity of 56 matches the number of
   * puts in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(56);

  static {
    // Each layout is put exactly once, even when it has layout-zh or layout-land variants, because
    // R.layout holds a single id per layout name. The variants are told apart later by tag, not by
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_color_picker, LAYOUT_ACTIVITYCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_main, LAYOUT_ACTIVITYLAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_layout_main_prc, LAYOUT_ACTIVITYLAYOUTMAINPRC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lockscreen_settings, LAYOUT_ACTIVITYLOCKSCREENSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_style, LAYOUT_ACTIVITYSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_screen_home, LAYOUT_CARDSCREENHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_screen_lock, LAYOUT_CARDSCREENLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_wallpaper, LAYOUT_CARDWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.feature_top_bar, LAYOUT_FEATURETOPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color, LAYOUT_FRAGMENTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feature, LAYOUT_FRAGMENTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_font, LAYOUT_FRAGMENTFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_grid, LAYOUT_FRAGMENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_icon_shape, LAYOUT_FRAGMENTICONSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sound, LAYOUT_FRAGMENTSOUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ui_mode, LAYOUT_FRAGMENTUIMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_pack_item, LAYOUT_ICONPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_packs, LAYOUT_ICONPACKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_option_title, LAYOUT_ITEMCOLOROPTIONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color_option_v3, LAYOUT_ITEMCOLOROPTIONV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grid_option_v3, LAYOUT_ITEMGRIDOPTIONV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shape_option_v3, LAYOUT_ITEMSHAPEOPTIONV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view_holder_font, LAYOUT_ITEMVIEWHOLDERFONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_color_item, LAYOUT_LAYOUTCOLORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_color_pick_dialog, LAYOUT_LAYOUTCOLORPICKDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature, LAYOUT_LAYOUTFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_row, LAYOUT_LAYOUTFEATUREROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_feature_tile, LAYOUT_LAYOUTFEATURETILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_font_item, LAYOUT_LAYOUTFONTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_fragment_themes, LAYOUT_LAYOUTFRAGMENTTHEMES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_function, LAYOUT_LAYOUTFUNCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_analog_clock, LAYOUT_LAYOUTITEMANALOGCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_item_dark_mode, LAYOUT_LAYOUTITEMDARKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picker_color_wheel, LAYOUT_LAYOUTPICKERCOLORWHEEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_picker_photo, LAYOUT_LAYOUTPICKERPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sounds_tile, LAYOUT_LAYOUTSOUNDSTILE);
    // lock_clock_face_0, _1 and _2 each get only one case number here. Even so, getDataBinder can
    // return two different classes for each of them, depending on whether the view's tag carries
    // the layout-zh prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_clock_face_0, LAYOUT_LOCKCLOCKFACE0);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_clock_face_1, LAYOUT_LOCKCLOCKFACE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lock_clock_face_2, LAYOUT_LOCKCLOCKFACE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_affordance_divider, LAYOUT_LSAFFORDANCEDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_affordance_item, LAYOUT_LSAFFORDANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_app_affordance_item, LAYOUT_LSAPPAFFORDANCEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_cf_item, LAYOUT_LSCFITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_notification_style_item, LAYOUT_LSNOTIFICATIONSTYLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_widget_item, LAYOUT_LSWIDGETITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ls_widget_item_fat, LAYOUT_LSWIDGETITEMFAT);
    // my_action_fix_layout and, further down, my_action_menu_item and toolbar_family_section also
    // have one number each here. Their layout-land variants are picked by tag inside the switch,
    // not by a separate entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_fix_layout, LAYOUT_MYACTIONFIXLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_fragment_list, LAYOUT_MYACTIONFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_iconpack_item, LAYOUT_MYACTIONICONPACKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_layout, LAYOUT_MYACTIONLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_menu_item, LAYOUT_MYACTIONMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_action_themes_item, LAYOUT_MYACTIONTHEMESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_color_v3, LAYOUT_PREVIEWCOLORV3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_edit, LAYOUT_THEMESEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.themes_edit_fragment, LAYOUT_THEMESEDITFRAGMENT);
    // This is the last put. After the static block ends, nothing in the class writes to
    // INTERNAL_LAYOUT_ID_LOOKUP again, so every later call reads the same 56 entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_family_section, LAYOUT_TOOLBARFAMILYSECTION);
  }

  /**
   * Builds the binding for a layout with a single root view. It returns null when layoutId is not
   * in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException when the view has no tag, and
   * IllegalArgumentException when the tag names no variant of the requested layout. Example:
   * R.layout.fragment_font gives case 12, and a tag of "layout/fragment_font_0" yields
   * FragmentFontBindingImpl. The same id with a tag of "layout/fragment_grid_0" throws, because
   * the tag and the id disagree.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // localizedLayoutId is this class's own case number, not a resource id, and it has meaning
    // only inside the switch below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the id is known to be one of these layouts. A view passed with
      // another module's layout id comes back as null without its tag ever being inspected.
      final Object tag = view.getTag();
      // Without a tag there is no way to choose among variants, so the call fails rather than
      // guessing. This check comes before the switch, so it applies to every case, including
      // layouts that have only one variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: compare the tag with each known "<directory>/<name>_0"
      // string, construct the matching binding, and throw if nothing matches. Each case ends in a
      // return or a throw, so control never falls through into the next case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLORPICKER: {
          // equals is called on the string literal rather than on the tag, so a tag of any type
          // can be passed. A non-String tag, such as an Integer, fails every comparison and
          // reaches the throw instead of causing a ClassCastException.
          if ("layout/activity_color_picker_0".equals(tag)) {
            return new ActivityColorPickerBindingImpl(component, view);
          }
          // The message names the layout and echoes the received tag. Comparing the two shows at
          // once which layout the view was really inflated from, when it differs from the id
          // passed in.
          throw new IllegalArgumentException("The tag for activity_color_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTMAIN: {
          if ("layout/activity_layout_main_0".equals(tag)) {
            return new ActivityLayoutMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTMAINPRC: {
          if ("layout/activity_layout_main_prc_0".equals(tag)) {
            return new ActivityLayoutMainPrcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_main_prc is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSCREENSETTINGS: {
          if ("layout/activity_lockscreen_settings_0".equals(tag)) {
            return new ActivityLockscreenSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lockscreen_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTYLE: {
          if ("layout/activity_style_0".equals(tag)) {
            return new ActivityStyleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_style is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSCREENHOME: {
          if ("layout/card_screen_home_0".equals(tag)) {
            return new CardScreenHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_screen_home is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDSCREENLOCK: {
          if ("layout/card_screen_lock_0".equals(tag)) {
            return new CardScreenLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_screen_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDWALLPAPER: {
          if ("layout/card_wallpaper_0".equals(tag)) {
            return new CardWallpaperBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_wallpaper is invalid. Received: " + tag);
        }
        case  LAYOUT_FEATURETOPBAR: {
          if ("layout/feature_top_bar_0".equals(tag)) {
            return new FeatureTopBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for feature_top_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLOR: {
          if ("layout/fragment_color_0".equals(tag)) {
            return new FragmentColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_color is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEATURE: {
          if ("layout/fragment_feature_0".equals(tag)) {
            return new FragmentFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFONT: {
          if ("layout/fragment_font_0".equals(tag)) {
            return new FragmentFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_font is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGRID: {
          if ("layout/fragment_grid_0".equals(tag)) {
            return new FragmentGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_grid is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTICONSHAPE: {
          if ("layout/fragment_icon_shape_0".equals(tag)) {
            return new FragmentIconShapeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_icon_shape is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOUND: {
          if ("layout/fragment_sound_0".equals(tag)) {
            return new FragmentSoundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sound is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUIMODE: {
          if ("layout/fragment_ui_mode_0".equals(tag)) {
            return new FragmentUiModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ui_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONPACKITEM: {
          if ("layout/icon_pack_item_0".equals(tag)) {
            return new IconPackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_pack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONPACKS: {
          if ("layout/icon_packs_0".equals(tag)) {
            return new IconPacksBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_packs is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOROPTIONTITLE: {
          if ("layout/item_color_option_title_0".equals(tag)) {
            return new ItemColorOptionTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_option_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOLOROPTIONV3: {
          if ("layout/item_color_option_v3_0".equals(tag)) {
            return new ItemColorOptionV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color_option_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGRIDOPTIONV3: {
          if ("layout/item_grid_option_v3_0".equals(tag)) {
            return new ItemGridOptionV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_grid_option_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHAPEOPTIONV3: {
          if ("layout/item_shape_option_v3_0".equals(tag)) {
            return new ItemShapeOptionV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shape_option_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIEWHOLDERFONT: {
          if ("layout/item_view_holder_font_0".equals(tag)) {
            return new ItemViewHolderFontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_holder_font is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLORITEM: {
          if ("layout/layout_color_item_0".equals(tag)) {
            return new LayoutColorItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_color_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOLORPICKDIALOG: {
          if ("layout/layout_color_pick_dialog_0".equals(tag)) {
            return new LayoutColorPickDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_color_pick_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEATURE: {
          if ("layout/layout_feature_0".equals(tag)) {
            return new LayoutFeatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEATUREROW: {
          if ("layout/layout_feature_row_0".equals(tag)) {
            return new LayoutFeatureRowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feature_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFEATURETILE: {
          if ("layout/layout_feature_tile_0".equals(tag)) {
            return new LayoutFeatureTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_feature_tile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFONTITEM: {
          if ("layout/layout_font_item_0".equals(tag)) {
            return new LayoutFontItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_font_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFRAGMENTTHEMES: {
          if ("layout/layout_fragment_themes_0".equals(tag)) {
            return new LayoutFragmentThemesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_themes is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFUNCTION: {
          if ("layout/layout_function_0".equals(tag)) {
            return new LayoutFunctionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_function is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMANALOGCLOCK: {
          if ("layout/layout_item_analog_clock_0".equals(tag)) {
            return new LayoutItemAnalogClockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_analog_clock is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTITEMDARKMODE: {
          if ("layout/layout_item_dark_mode_0".equals(tag)) {
            return new LayoutItemDarkModeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_dark_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKERCOLORWHEEL: {
          if ("layout/layout_picker_color_wheel_0".equals(tag)) {
            return new LayoutPickerColorWheelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picker_color_wheel is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICKERPHOTO: {
          if ("layout/layout_picker_photo_0".equals(tag)) {
            return new LayoutPickerPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picker_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSOUNDSTILE: {
          if ("layout/layout_sounds_tile_0".equals(tag)) {
            return new LayoutSoundsTileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_sounds_tile is invalid. Received: " + tag);
        }
        // This is the first of three cases with a layout-zh variant. The layout-zh tag builds
        // LockClockFace0BindingZhImpl and the plain layout tag builds LockClockFace0BindingImpl.
        // Both checks are exact string matches, so the order in which they are tried does not
        // change the result.
        case  LAYOUT_LOCKCLOCKFACE0: {
          if ("layout-zh/lock_clock_face_0_0".equals(tag)) {
            return new LockClockFace0BindingZhImpl(component, view);
          }
          if ("layout/lock_clock_face_0_0".equals(tag)) {
            return new LockClockFace0BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_clock_face_0 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCKCLOCKFACE1: {
          if ("layout-zh/lock_clock_face_1_0".equals(tag)) {
            return new LockClockFace1BindingZhImpl(component, view);
          }
          if ("layout/lock_clock_face_1_0".equals(tag)) {
            return new LockClockFace1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_clock_face_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCKCLOCKFACE2: {
          if ("layout-zh/lock_clock_face_2_0".equals(tag)) {
            return new LockClockFace2BindingZhImpl(component, view);
          }
          if ("layout/lock_clock_face_2_0".equals(tag)) {
            return new LockClockFace2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for lock_clock_face_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_LSAFFORDANCEDIVIDER: {
          if ("layout/ls_affordance_divider_0".equals(tag)) {
            return new LsAffordanceDividerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_affordance_divider is invalid. Received: " + tag);
        }
        case  LAYOUT_LSAFFORDANCEITEM: {
          if ("layout/ls_affordance_item_0".equals(tag)) {
            return new LsAffordanceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_affordance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LSAPPAFFORDANCEITEM: {
          if ("layout/ls_app_affordance_item_0".equals(tag)) {
            return new LsAppAffordanceItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_app_affordance_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LSCFITEM: {
          if ("layout/ls_cf_item_0".equals(tag)) {
            return new LsCfItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_cf_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LSNOTIFICATIONSTYLEITEM: {
          if ("layout/ls_notification_style_item_0".equals(tag)) {
            return new LsNotificationStyleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_notification_style_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LSWIDGETITEM: {
          if ("layout/ls_widget_item_0".equals(tag)) {
            return new LsWidgetItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_widget_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LSWIDGETITEMFAT: {
          if ("layout/ls_widget_item_fat_0".equals(tag)) {
            return new LsWidgetItemFatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ls_widget_item_fat is invalid. Received: " + tag);
        }
        // The default and layout-land variants of my_action_fix_layout map to different classes
        // but share case 47. The resource directory the view was inflated from, as recorded in its
        // tag, decides which binding wraps it.
        case  LAYOUT_MYACTIONFIXLAYOUT: {
          if ("layout/my_action_fix_layout_0".equals(tag)) {
            return new MyActionFixLayoutBindingImpl(component, view);
          }
          if ("layout-land/my_action_fix_layout_0".equals(tag)) {
            return new MyActionFixLayoutBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_fix_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIONFRAGMENTLIST: {
          if ("layout/my_action_fragment_list_0".equals(tag)) {
            return new MyActionFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIONICONPACKITEM: {
          if ("layout/my_action_iconpack_item_0".equals(tag)) {
            return new MyActionIconpackItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_iconpack_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIONLAYOUT: {
          if ("layout/my_action_layout_0".equals(tag)) {
            return new MyActionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_layout is invalid. Received: " + tag);
        }
        // This is the same two-way choice as case 47. The plain tag gives
        // MyActionMenuItemBindingImpl and the layout-land tag gives
        // MyActionMenuItemBindingLandImpl.
        case  LAYOUT_MYACTIONMENUITEM: {
          if ("layout/my_action_menu_item_0".equals(tag)) {
            return new MyActionMenuItemBindingImpl(component, view);
          }
          if ("layout-land/my_action_menu_item_0".equals(tag)) {
            return new MyActionMenuItemBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MYACTIONTHEMESITEM: {
          if ("layout/my_action_themes_item_0".equals(tag)) {
            return new MyActionThemesItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for my_action_themes_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREVIEWCOLORV3: {
          if ("layout/preview_color_v3_0".equals(tag)) {
            return new PreviewColorV3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preview_color_v3 is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESEDIT: {
          if ("layout/themes_edit_0".equals(tag)) {
            return new ThemesEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_THEMESEDITFRAGMENT: {
          if ("layout/themes_edit_fragment_0".equals(tag)) {
            return new ThemesEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for themes_edit_fragment is invalid. Received: " + tag);
        }
        // This is the last case with a layout-land variant. A tag with any other directory prefix,
        // such as layout-zh, matches neither string and is rejected by the throw below.
        case  LAYOUT_TOOLBARFAMILYSECTION: {
          if ("layout/toolbar_family_section_0".equals(tag)) {
            return new ToolbarFamilySectionBindingImpl(component, view);
          }
          if ("layout-land/toolbar_family_section_0".equals(tag)) {
            return new ToolbarFamilySectionBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_family_section is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when localizedLayoutId is 0. Every non-zero value from the table is one of the
    // numbers 1 to 56, and each of those has a case that returns or throws. Returning null rather
    // than throwing leaves the id for another mapper to handle.
    return null;
  }

  /**
   * Overload for layouts whose inflation yields several root views. A null or empty array returns
   * null before any lookup, and only views[0] is consulted for the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Same id translation as the single-view overload. Ids that are not in this table again skip
    // the block and return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] must be non-null. The length check above does not cover a null first element, and
      // a null there would raise NullPointerException on this line.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases. So for every id in this table the method returns null once the
      // tag check has passed, and none of the 56 layouts gets a binding from this overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Works in the opposite direction to getDataBinder's tag check, turning a root-view tag into its
   * R.layout id. Several tags can give the same id. For example, "layout/lock_clock_face_0_0" and
   * "layout-zh/lock_clock_face_0_0" both return R.layout.lock_clock_face_0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts null as a key, so a null tag is simply a miss, the same as any string that
    // is not in the table.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // 0 is the not-found answer, the same convention used for INTERNAL_LAYOUT_ID_LOOKUP. The
    // Integer is unboxed only after the null check, so a miss never raises NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name through InnerBrLookup. Ids 0 through 6 resolve to a
   * name, and any other id gives null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No fallback is applied, and the null from a miss is returned as it is.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers for layouts and variables that this class does not cover, so a caller that
   * combines mappers can resolve those ids as well. A new list and new mapper instances are built
   * on every call, and nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three adds that follow. The data binding library's
    // base-adapters mapper comes first, then the two module mappers, and the list keeps that
    // order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.wallpaper.DataBinderMapperImpl());
    result.add(new com.motorola.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables. Its keys run from 0 to 6 with no gaps.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Id 0, "_all", is the data binding library's id for a change to every property at once. Ids
      // 1 to 6 are the remaining variable names, listed in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "familyData");
      sKeys.put(2, "featureItem");
      sKeys.put(3, "font");
      sKeys.put(4, "ipw");
      sKeys.put(5, "option");
      sKeys.put(6, "styleData");
    }
  }

  /**
   * Tag-to-layout-id table behind getLayoutId. It holds one entry for each tag string that
   * getDataBinder accepts, 62 in all: the 56 default tags plus three layout-zh tags and three
   * layout-land tags.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 62 is the number of puts in the static block below. The map is only read after this block
     * has finished.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(62);

    static {
      sKeys.put("layout/activity_color_picker_0", R.layout.activity_color_picker);
      sKeys.put("layout/activity_layout_main_0", R.layout.activity_layout_main);
      sKeys.put("layout/activity_layout_main_prc_0", R.layout.activity_layout_main_prc);
      sKeys.put("layout/activity_lockscreen_settings_0", R.layout.activity_lockscreen_settings);
      sKeys.put("layout/activity_style_0", R.layout.activity_style);
      sKeys.put("layout/card_screen_home_0", R.layout.card_screen_home);
      sKeys.put("layout/card_screen_lock_0", R.layout.card_screen_lock);
      sKeys.put("layout/card_wallpaper_0", R.layout.card_wallpaper);
      sKeys.put("layout/feature_top_bar_0", R.layout.feature_top_bar);
      sKeys.put("layout/fragment_color_0", R.layout.fragment_color);
      sKeys.put("layout/fragment_feature_0", R.layout.fragment_feature);
      sKeys.put("layout/fragment_font_0", R.layout.fragment_font);
      sKeys.put("layout/fragment_grid_0", R.layout.fragment_grid);
      sKeys.put("layout/fragment_icon_shape_0", R.layout.fragment_icon_shape);
      sKeys.put("layout/fragment_sound_0", R.layout.fragment_sound);
      sKeys.put("layout/fragment_ui_mode_0", R.layout.fragment_ui_mode);
      sKeys.put("layout/icon_pack_item_0", R.layout.icon_pack_item);
      sKeys.put("layout/icon_packs_0", R.layout.icon_packs);
      sKeys.put("layout/item_color_option_title_0", R.layout.item_color_option_title);
      sKeys.put("layout/item_color_option_v3_0", R.layout.item_color_option_v3);
      sKeys.put("layout/item_grid_option_v3_0", R.layout.item_grid_option_v3);
      sKeys.put("layout/item_shape_option_v3_0", R.layout.item_shape_option_v3);
      sKeys.put("layout/item_view_holder_font_0", R.layout.item_view_holder_font);
      sKeys.put("layout/layout_color_item_0", R.layout.layout_color_item);
      sKeys.put("layout/layout_color_pick_dialog_0", R.layout.layout_color_pick_dialog);
      sKeys.put("layout/layout_feature_0", R.layout.layout_feature);
      sKeys.put("layout/layout_feature_row_0", R.layout.layout_feature_row);
      sKeys.put("layout/layout_feature_tile_0", R.layout.layout_feature_tile);
      sKeys.put("layout/layout_font_item_0", R.layout.layout_font_item);
      sKeys.put("layout/layout_fragment_themes_0", R.layout.layout_fragment_themes);
      sKeys.put("layout/layout_function_0", R.layout.layout_function);
      sKeys.put("layout/layout_item_analog_clock_0", R.layout.layout_item_analog_clock);
      sKeys.put("layout/layout_item_dark_mode_0", R.layout.layout_item_dark_mode);
      sKeys.put("layout/layout_picker_color_wheel_0", R.layout.layout_picker_color_wheel);
      sKeys.put("layout/layout_picker_photo_0", R.layout.layout_picker_photo);
      sKeys.put("layout/layout_sounds_tile_0", R.layout.layout_sounds_tile);
      // Each clock face has two tags pointing to the same layout id. The key includes the resource
      // directory, so the layout-zh entry and the default entry never overwrite each other.
      sKeys.put("layout-zh/lock_clock_face_0_0", R.layout.lock_clock_face_0);
      sKeys.put("layout/lock_clock_face_0_0", R.layout.lock_clock_face_0);
      sKeys.put("layout-zh/lock_clock_face_1_0", R.layout.lock_clock_face_1);
      sKeys.put("layout/lock_clock_face_1_0", R.layout.lock_clock_face_1);
      sKeys.put("layout-zh/lock_clock_face_2_0", R.layout.lock_clock_face_2);
      sKeys.put("layout/lock_clock_face_2_0", R.layout.lock_clock_face_2);
      sKeys.put("layout/ls_affordance_divider_0", R.layout.ls_affordance_divider);
      sKeys.put("layout/ls_affordance_item_0", R.layout.ls_affordance_item);
      sKeys.put("layout/ls_app_affordance_item_0", R.layout.ls_app_affordance_item);
      sKeys.put("layout/ls_cf_item_0", R.layout.ls_cf_item);
      sKeys.put("layout/ls_notification_style_item_0", R.layout.ls_notification_style_item);
      sKeys.put("layout/ls_widget_item_0", R.layout.ls_widget_item);
      sKeys.put("layout/ls_widget_item_fat_0", R.layout.ls_widget_item_fat);
      sKeys.put("layout/my_action_fix_layout_0", R.layout.my_action_fix_layout);
      // The layout-land entries for my_action_fix_layout, my_action_menu_item and
      // toolbar_family_section sit next to their default tags. Each also resolves to the single
      // R.layout id of its layout, so getLayoutId cannot tell the variants apart; only
      // getDataBinder does.
      sKeys.put("layout-land/my_action_fix_layout_0", R.layout.my_action_fix_layout);
      sKeys.put("layout/my_action_fragment_list_0", R.layout.my_action_fragment_list);
      sKeys.put("layout/my_action_iconpack_item_0", R.layout.my_action_iconpack_item);
      sKeys.put("layout/my_action_layout_0", R.layout.my_action_layout);
      sKeys.put("layout/my_action_menu_item_0", R.layout.my_action_menu_item);
      sKeys.put("layout-land/my_action_menu_item_0", R.layout.my_action_menu_item);
      sKeys.put("layout/my_action_themes_item_0", R.layout.my_action_themes_item);
      sKeys.put("layout/preview_color_v3_0", R.layout.preview_color_v3);
      sKeys.put("layout/themes_edit_0", R.layout.themes_edit);
      sKeys.put("layout/themes_edit_fragment_0", R.layout.themes_edit_fragment);
      sKeys.put("layout/toolbar_family_section_0", R.layout.toolbar_family_section);
      sKeys.put("layout-land/toolbar_family_section_0", R.layout.toolbar_family_section);
    }
  }
}
