package paging;

/**
 * The value box of the pager's navigation extras; the same box as valuebox.ValueHolder.
 */
public class ValueHolder extends valuebox.ValueHolder {

    public ValueHolder(Object obj) {
        super(obj);
    }
}
