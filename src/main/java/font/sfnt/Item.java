package font.sfnt;

/**
 * One record of the item table; only its offset is kept.
 */
public abstract class Item {
    public long offset;
}
