package dates;

/**
 * View holder of a date picker that shows one date picker item.
 */
public interface DatePickerItemBinder {
    void bind(DatePickerItem item);
}
