// Stand-in for Play Billing's internal immutable list (renamed b_2): the shared empty list.
package h6;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    private b_2() {
    }

    public static final List<Object> q = Collections.emptyList();
}
