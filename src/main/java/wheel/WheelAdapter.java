package wheel;

/**
 * Wheel adapter.
 */
public interface WheelAdapter {
	
	/**
	 * get items count
	 * @return the count of wheel items
	 */
	public int getItemsCount();
	
	/**
	 * Index of the item the wheel should start on; ArrayWheelAdapter returns -1 when none was
	 * given.
	 */
	public int getCurrentIndex();

	/**
	 * Returns text at specified location
	 * @param index the item location
	 * @return the item text
	 */
	public String getItem(int index);
}
