package com.garsalix.common.view.expandablelayout;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saves an expandable view's size and weight across state restore; fields are written and read in
 * the same order.
 */
public class ExpandableSavedState
    extends View.BaseSavedState {
  private int size;
  private float weight;

  /** Creates an empty ExpandableSavedState instance. */
  ExpandableSavedState(Parcelable superState) {
    super(superState);
  }

  /**
   * @return the size
   */
  public int getSize() {
    return size;
  }

  /**
   * @return the weight
   */
  public float getWeight() {
    return weight;
  }

  /**
   * @param size the size to set
   */
  public void setSize(int size) {
    this.size = size;
  }

  /**
   * @param weight the weight to set
   */
  public void setWeight(float weight) {
    this.weight = weight;
  }

  /**
   * Order is size then weight; the Parcel constructor must read them in that same order or the
   * values get mixed.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(size);
    out.writeFloat(weight);
  }

  public static final Creator<ExpandableSavedState> CREATOR = new Creator<ExpandableSavedState>() {
    @Override
    public ExpandableSavedState createFromParcel(Parcel in) {
      return new ExpandableSavedState(in);
    }

    @Override
    public ExpandableSavedState[] newArray(int size) {
      return new ExpandableSavedState[size];
    }
  };

  /**
   * Restores an ExpandableSavedState instance from Parcelable.
   * 
   * @param in The input Parcel
   */
  private ExpandableSavedState(Parcel in) {
    super(in);
    size = in.readInt();
    weight = in.readFloat();
  }
}
