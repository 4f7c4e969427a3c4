/*
 * Carries one clock face's settings between processes as a Parcelable. It is built either directly
 * from its twelve values or from a Parcel through CREATOR, and writeToParcel writes those twelve
 * values in the same order the Parcel constructor reads them back. The layout, thumbnail, margin,
 * widget flags, style key and picked-colour list are fixed once built. The font name, font colour
 * and analog clock choice can be changed through setters before the face is sent again.
 */
package com.motorola.personalize.plugin;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;
import java.util.List;

/**
 * One lock screen clock face: its layout, thumbnail and top margin, whether it shows widgets, and
 * the user's style for it (font or analog clock, colour, picked colours). Sent from
 * LockScreenPluginService to the plug-in as a Parcelable.
 */
public class ClockFace implements Parcelable {
  private final int cfId;
  private final int layoutRes;
  private final int thumbRes;
  private final int topMargin;
  private final boolean hasWidget;
  // The sixth flag of the face table (set only for face 2); nothing reads it yet.
  private final boolean secondFlag;
  private final String styleKey;
  private String fontName;
  private int fontColor;
  private final List<String> pickedColors;
  private boolean useAnalogClock;
  private String analogClockName;

  public ClockFace(int cfId, int layoutRes, int thumbRes, int topMargin, boolean hasWidget,
      boolean secondFlag, String styleKey, String fontName, int fontColor,
      List<String> pickedColors, boolean useAnalogClock, String analogClockName) {
    this.cfId = cfId;
    this.layoutRes = layoutRes;
    this.thumbRes = thumbRes;
    this.topMargin = topMargin;
    this.hasWidget = hasWidget;
    this.secondFlag = secondFlag;
    this.styleKey = styleKey;
    this.fontName = fontName;
    this.fontColor = fontColor;
    // The caller's list is kept as is, not copied, so getPickedColors returns that same list.
    this.pickedColors = pickedColors;
    this.useAnalogClock = useAnalogClock;
    this.analogClockName = analogClockName;
  }

  protected ClockFace(Parcel in) {
    // Java evaluates these arguments left to right, so each read takes the next value in
    // writeToParcel's order. Booleans come back from their ints, so a written 1 reads as true and
    // 0 as false.
    this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt() != 0,
        in.readInt() != 0, in.readString(), in.readString(), in.readInt(),
        in.createStringArrayList(), in.readInt() != 0, in.readString());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(cfId);
    dest.writeInt(layoutRes);
    dest.writeInt(thumbRes);
    dest.writeInt(topMargin);
    // Booleans travel as the ints 1 and 0 because the Parcel constructor reads them with readInt.
    // Moving or adding any write here needs the same change in that constructor, or every later
    // field is read from the wrong slot.
    dest.writeInt(hasWidget ? 1 : 0);
    dest.writeInt(secondFlag ? 1 : 0);
    dest.writeString(styleKey);
    dest.writeString(fontName);
    dest.writeInt(fontColor);
    // Pairs with createStringArrayList on the reading side.
    dest.writeStringList(pickedColors);
    dest.writeInt(useAnalogClock ? 1 : 0);
    dest.writeString(analogClockName);
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  /**
   * The framework looks this field up by the name CREATOR when it unparcels a ClockFace.
   */
  public static final Creator<ClockFace> CREATOR = new Creator<ClockFace>() {
    @Override
    public ClockFace createFromParcel(Parcel in) {
      return new ClockFace(in);
    }

    @Override
    public ClockFace[] newArray(int size) {
      return new ClockFace[size];
    }
  };

  public int getCfId() {
    return cfId;
  }

  public int getLayoutRes() {
    return layoutRes;
  }

  public int getThumbRes() {
    return thumbRes;
  }

  public int getTopMargin() {
    return topMargin;
  }

  public boolean getHasWidget() {
    return hasWidget;
  }

  public String getStyleKey() {
    return styleKey;
  }

  public String getFontName() {
    return fontName;
  }

  public void setFontName(String fontName) {
    this.fontName = fontName;
  }

  public int getFontColor() {
    return fontColor;
  }

  public void setFontColor(int fontColor) {
    this.fontColor = fontColor;
  }

  public List<String> getPickedColors() {
    return pickedColors;
  }

  public boolean getUseAnalogClock() {
    return useAnalogClock;
  }

  public void setUseAnalogClock(boolean useAnalogClock) {
    this.useAnalogClock = useAnalogClock;
  }

  public String getAnalogClockName() {
    return analogClockName;
  }

  public void setAnalogClockName(String analogClockName) {
    this.analogClockName = analogClockName;
  }

  @Override
  public String toString() {
    return "ClockFace{cfId=" + cfId + ", fontName=" + fontName + ", fontColor=" + fontColor
        + ", useAnalogClock=" + useAnalogClock + ", analogClockName=" + analogClockName + "}";
  }
}
