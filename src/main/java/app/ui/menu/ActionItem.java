/*
 * Immutable menu item with an optional text label, optional title, subtitle and icon resource ids,
 * and a click listener.
 */
package app.ui.menu;

/**
 * Simple menu item value object.
 */
public final class ActionItem {
  private final String label;
  /**
   * These resource fields are Integer, so an absent id is null rather than 0, and callers must
   * check before unboxing.
   */
  private final Integer titleRes;
  private final Integer subtitleRes;
  private final Integer iconRes;
  private final android.view.View.OnClickListener clickListener;

  public ActionItem(final String label, final Integer titleRes, final Integer subtitleRes,
      final Integer iconRes, final android.view.View.OnClickListener clickListener) {
    this.label = label;
    this.titleRes = titleRes;
    this.subtitleRes = subtitleRes;
    this.iconRes = iconRes;
    this.clickListener = clickListener;
  }

  /**
   * Shorthand for a resource-titled item: label and subtitle are null, and the int ids are boxed
   * into the Integer fields.
   */
  public ActionItem(final int titleRes, final int iconRes,
      final android.view.View.OnClickListener clickListener) {
    this(null, titleRes, null, iconRes, clickListener);
  }

  public String getLabel() {
    return label;
  }

  public android.view.View.OnClickListener getClickListener() {
    return clickListener;
  }

  public Integer getIconRes() {
    return iconRes;
  }

  public Integer getSubtitleRes() {
    return subtitleRes;
  }

  public Integer getTitleRes() {
    return titleRes;
  }
}
