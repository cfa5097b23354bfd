package com.jaltatia.libkasaapi.version;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A version segment made of sub-items; type 2 marks a list, against 0 and 1 for the other item
 * kinds.
 */
class ComparableVersion$ListItem extends ArrayList<VersionItem> implements VersionItem {
    private ComparableVersion$ListItem() {
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public boolean isNull() {
        return size() == 0;
    }

    void normalize() {
        // Walks from the end, dropping empty items until it meets a non-empty item that is not a
        // list; non-empty nested lists are skipped over, not stopped at.
        for(int i = size() - 1; i >= 0; --i) {
            VersionItem lastItem = get(i);

            if ( lastItem.isNull() ) {
                // remove trailing null items
                remove(i);
            } else if ( !(lastItem instanceof ComparableVersion$ListItem) ) {
                break;
            }
        }
    }

    @Override
    public int compareTo(VersionItem item) {
        if (item == null) {
            // Against null an empty list is equal; otherwise the first element decides.
            return size() == 0 ? 0 : get(0).compareTo(null);
        }

        switch (item.getType()) {
            case 0:
                return -1;
            case 1:
                return 1;
            case 2: // comparison between two lists
                Iterator<VersionItem> left = iterator();
                Iterator<VersionItem> right = ((ComparableVersion$ListItem) item).iterator();

                while ( left.hasNext() || right.hasNext() ) {
                    VersionItem l = left.hasNext() ? left.next() : null;
                    VersionItem r = right.hasNext() ? right.next() : null;

                    // When the left side runs out, the right item is compared against null and the
                    // sign flipped, so a longer list differs only if its extra items are non-null.
                    int result = l == null ? ( r == null ? 0 : -1 * r.compareTo(l) ) : l.compareTo(r);

                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            default:
                throw new RuntimeException("invalid item: " + item.getClass());
        }
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        for ( VersionItem item : this )
        {
            if ( buffer.length() > 0 )
            {
                // Nested lists are joined with '-', other items with '.'.
                buffer.append( ( item instanceof ComparableVersion$ListItem ) ? '-' : '.' );
            }
            buffer.append( item );
        }
        return buffer.toString();
    }
}
