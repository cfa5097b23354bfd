package dates;

/**
 * One day cell of a horizontal date picker, as handed to its view holder.
 */
public interface DatePickerItem {
}
