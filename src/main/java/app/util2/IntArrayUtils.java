/*
 * Labels or collapses runs of equal adjacent ints, each in one pass that compares an element with
 * its predecessor.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

public class IntArrayUtils {
    private IntArrayUtils() {
    }

    /**
     * Numbers each position's run from 0, so [5,5,7,5] yields [0,0,1,2]; empty input returns an
     * empty array.
     */
    public static int[] groupIndexes(int[] keys) {
        int[] groupIndexes = new int[keys.length];
        if (keys.length == 0) {
            return groupIndexes;
        }
        groupIndexes[0] = 0;
        int groupIndex = 0;
        int i = 1;
        while (i < keys.length) {
            if (keys[i] != keys[i - 1]) {
                groupIndex++;
            }
            groupIndexes[i] = groupIndex;
            i++;
        }
        return groupIndexes;
    }

    /**
     * Keeps each run's first value, so [5,5,7,5] gives [5,7,5]; the isEmpty check keeps a leading
     * -1 even though last starts at -1.
     */
    public static int[] removeConsecutiveDuplicates(int[] values) {
        List<Integer> unique = new ArrayList<>();
        int last = -1;
        for (int value : values) {
            if (unique.isEmpty() || last != value) {
                unique.add(value);
            }
            last = value;
        }
        int[] result = new int[unique.size()];
        for (int i = 0; i < unique.size(); i++) {
            result[i] = unique.get(i).intValue();
        }
        return result;
    }
}
