package app.ui.circleimage;

/**
 * Attribute ids for the circle image view. The index constants must match the order of this array.
 */
public abstract class CircleImageViewAttrs {
  public static final int[] CircleImageView = new int[]{
    R.attr.civ_border_color,
    R.attr.civ_border_overlay,
    R.attr.civ_border_width,
    R.attr.civ_fill_color
  };
  public static final int CircleImageView_civ_border_color = 0;
  public static final int CircleImageView_civ_border_overlay = 1;
  public static final int CircleImageView_civ_border_width = 2;
  public static final int CircleImageView_civ_fill_color = 3;
}
