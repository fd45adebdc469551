// Stand-in for Kotlin ArrayDeque (kotlin.collections.ArrayDeque) as the navigation back queue.
package collections;

import java.util.ArrayList;

public class BackStack extends ArrayList<Object> {
    public Object last() {
        if (isEmpty()) {
            throw new java.util.NoSuchElementException("ArrayDeque is empty.");
        }
        return get(size() - 1);
    }

    public Object removeLast() {
        return remove(size() - 1);
    }
}
