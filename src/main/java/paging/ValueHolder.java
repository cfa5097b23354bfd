package paging;

/**
 * The value box of the pager's navigation extras; the same box as valuebox.ValueHolder. It keeps
 * the class of its value, which a page's JSON round trip (PageBundles) does not.
 */
public class ValueHolder extends valuebox.ValueHolder {

    final String type;

    public ValueHolder(Object obj) {
        super(obj);
        this.type = obj.getClass().getName();
    }
}
