/*
 * Parses a version string into a tree of items and orders two versions by walking those trees. The
 * constructor lowercases the text, and parseVersion splits it at '.' and '-' and at each switch
 * between digits and other characters into IntItem numbers and StringItem qualifiers. It opens a
 * nested ListItem at every '-' and at every such switch inside a token. normalize then trims
 * trailing zero-like items from each list, so "1.0" and "1" build the same tree. compareWith,
 * equals and hashCode all go through the root list, and the three item kinds tell each other apart
 * by the getType values 0, 1 and 2.
 */
package com.jaltatia.libkasaapi.version;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/** A version string split into number, qualifier and list items, compared item by item. */
public class ComparableVersion {
    /**
     * The root list that every parsed item hangs below; it is never replaced.
     */
    private final ListItem items = new ListItem();

    public ComparableVersion(String version) {
        // Lowercasing with a fixed locale makes "RC" and "rc" one qualifier, whatever the device
        // locale is.
        parseVersion(version.toLowerCase(Locale.ENGLISH));
    }

    private void parseVersion(String version) {
        // list is the list that items go into now; stack holds every list opened so far, each the
        // child of the one before, so that all of them can be normalized at the end.
        ListItem list = items;
        Stack<ListItem> stack = new Stack<>();
        stack.push(list);
        // isDigit is the kind of the token being read and startIndex is where it began; a leading
        // digit only flips isDigit at index 0, because nothing has been read before it.
        boolean isDigit = false;
        int startIndex = 0;
        for (int i = 0; i < version.length(); i++) {
            char c = version.charAt(i);
            if (c == '.' || c == '-') {
                // An empty token, as between the dots of "1..2" or before a leading '.', counts as
                // 0.
                list.add(i == startIndex ? IntItem.ZERO : parseItem(isDigit, version.substring(startIndex, i)));
                startIndex = i + 1;
                if (c == '-') {
                    // A '-' opens a sublist for the items after it, so "1-rc" parses as [1, [rc]].
                    list.add(list = new ListItem());
                    stack.push(list);
                }
            } else if (Character.isDigit(c) != isDigit) {
                // When a token switches kind midway, as in "1rc", the part read so far is closed
                // and the rest goes into a new sublist, so "1rc" parses as [1, [rc]] like "1-rc".
                // A switch right at a token's start, as in "1.rc", only flips the kind, which
                // gives [1, rc].
                if (i > startIndex) {
                    list.add(parseItem(isDigit, version.substring(startIndex, i)));
                    startIndex = i;
                    list.add(list = new ListItem());
                    stack.push(list);
                }
                isDigit = !isDigit;
            }
        }
        // Adds the last token, if there is one; a string ending in '.' or '-' adds nothing more
        // here.
        if (version.length() > startIndex) {
            list.add(parseItem(isDigit, version.substring(startIndex)));
        }
        // Lists pop deepest first, so a sublist that normalize empties is seen as null by its
        // parent and dropped. For example, "1.0-0" is [1, 0, [0]], then becomes [1, 0, []], and
        // finally [1].
        while (!stack.isEmpty()) {
            stack.pop().normalize();
        }
    }

    private static VersionItem parseItem(boolean isDigit, String buf) {
        return isDigit ? new IntItem(buf) : new StringItem(buf);
    }

    public int compareWith(ComparableVersion other) {
        return items.compareTo(other.items);
    }

    @Override
    public boolean equals(Object o) {
        // Equality follows the ordering, so "1.0" equals "1" and "1-0" equals "1".
        return o instanceof ComparableVersion && compareWith((ComparableVersion) o) == 0;
    }

    @Override
    public int hashCode() {
        // The hash is taken from the text of the normalized tree.
        return items.toString().hashCode();
    }

    private static class IntItem implements VersionItem {
        static final IntItem ZERO = new IntItem("0");
        private final BigInteger value;

        IntItem(String str) {
            // BigInteger compares digit runs of any length exactly; leading zeros vanish, so "01"
            // equals "1".
            value = new BigInteger(str);
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public boolean isNull() {
            return value.signum() == 0;
        }

        @Override
        public int compareTo(VersionItem item) {
            if (item == null) {
                // Against a missing item, where the other list ran out, only zero is equal and any
                // other number is larger, so "1.1" is after "1".
                return isNull() ? 0 : 1;
            }
            // A number ranks above a qualifier and above a list, so "1.1" ([1, 1]) is after "1.rc"
            // ([1, rc]).
            return item.getType() == 0 ? value.compareTo(((IntItem) item).value) : 1;
        }

        @Override
        public String toString() {
            return value.toString();
        }
    }

    private static class StringItem implements VersionItem {
        /**
         * Known qualifiers in rank order. The empty string stands for the plain release, so alpha
         * to snapshot rank before a release and "sp" ranks after it.
         */
        private static final List<String> QUALIFIERS = Arrays.asList("alpha", "beta", "milestone", "rc", "snapshot", "", "sp");
        private final String value;

        StringItem(String value) {
            this.value = value;
        }

        private static String comparable(String qualifier) {
            int i = QUALIFIERS.indexOf(qualifier);
            // Known qualifiers map to their single-digit index and unknown ones to "7-" plus their
            // text, so they sort as strings: "beta" gives "1", "" gives "5" and "foo" gives
            // "7-foo". This puts unknown qualifiers after every known one, ordered alphabetically
            // among themselves.
            return i == -1 ? QUALIFIERS.size() + "-" + qualifier : String.valueOf(i);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public boolean isNull() {
            // Only the empty qualifier maps to the release rank "5", so it is the only null
            // qualifier.
            return compareTo(null) == 0;
        }

        @Override
        public int compareTo(VersionItem item) {
            if (item == null) {
                // Against a missing item a qualifier is ranked against a plain release. So "1-rc"
                // is before "1" because "3" is less than "5", while "1-sp" is after "1".
                return comparable(value).compareTo(comparable(""));
            }
            // A qualifier ranks below both a number and a list.
            return item.getType() == 1 ? comparable(value).compareTo(comparable(((StringItem) item).value)) : -1;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    /**
     * A version segment made of sub-items; type 2 marks a list, against 0 and 1 for the other item
     * kinds.
     */
    private static class ListItem extends ArrayList<VersionItem> implements VersionItem {
        private ListItem() {
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public boolean isNull() {
            // An empty list counts as null, so normalize in its parent drops it.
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
                } else if ( !(lastItem instanceof ListItem) ) {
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
                    // A list ranks below a number and above a qualifier. So "1-1" ([1, [1]]) is
                    // before "1.1" and after "1.rc".
                    return -1;
                case 1:
                    return 1;
                case 2: // comparison between two lists
                    Iterator<VersionItem> left = iterator();
                    Iterator<VersionItem> right = ((ListItem) item).iterator();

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
                    buffer.append( ( item instanceof ListItem ) ? '-' : '.' );
                }
                buffer.append( item );
            }
            return buffer.toString();
        }
    }
}
