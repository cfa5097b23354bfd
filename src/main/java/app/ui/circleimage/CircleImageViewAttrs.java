/*
 * Lists attribute ids for a circle image styleable, with index constants giving each id's position
 * in that array.
 */
package app.ui.circleimage;

import app.resources4.AttrIds;

public abstract class CircleImageViewAttrs {
  /**
   * Order must match the index constants below, which give each attribute's position in this
   * array.
   */
  public static final int[] CircleImageView = new int[]{
    AttrIds.civ_border_color,
    AttrIds.civ_border_overlay,
    AttrIds.civ_border_width,
    AttrIds.civ_fill_color
  };
  public static final int CircleImageView_civ_border_color = 0;
  public static final int CircleImageView_civ_border_overlay = 1;
  public static final int CircleImageView_civ_border_width = 2;
  public static final int CircleImageView_civ_fill_color = 3;
}
