/*
 * Returns a new list of the input list's non-null items in their original order, leaving the input
 * unchanged; the input must be a List.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class NonNullListFilter implements ObjectFunction {
    public static final NonNullListFilter INSTANCE;

    static {
        INSTANCE = new NonNullListFilter();
    }

    @Override
    public final Object apply(Object input) {
        List<ResultItem> nonNullItems = new ArrayList<>();

        for (ResultItem item : (List<ResultItem>) input) {
            if (item != null) {
                nonNullItems.add(item);
            }
        }

        return nonNullItems;
    }

}
