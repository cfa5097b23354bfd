/*
 * Callback for pager scrolling and selection, and for when a page is shown or hidden.
 */
package app.pager;

public interface PageListener {
    void onPageScrollStateChanged(int state);
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
    void onPageSelected(int position);

    void onPageShown();

    void onPageHidden();
}
