/*
 * Serves a fixed array as wheel items, shown through each element's toString, plus a current index
 * that defaults to -1.
 */
package wheel;

/**
 * The simple Array wheel adapter
 */
public class ArrayWheelAdapter implements WheelAdapter {

    // items
    private Object items[];
    private int index;

    /**
     * Constructor       
     * @param items the items
     */
    public ArrayWheelAdapter(Object[] items) {
        this(items, -1);
    }
    
    public ArrayWheelAdapter(Object[] items, int index) {
        this.items = items;
        this.index = index;            
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public int getCurrentIndex() {
        return index;
    }

    @Override
    public String getItem(int index) {
        // Out-of-range indexes return null instead of throwing; an in-range null element would
        // throw on toString.
        if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
    }
}
