package outlet;

/**
 * Told which outlet (zero-based slot index) was picked on a multi-outlet setup overview.
 */
public interface SettingOverviewListener {
    void onSlotSelected(int slotIndex);
}
