/*
 * Holds two ints, of which each factory sets exactly one and marks the other with -1. For example,
 * ofFirst(1) gives first 1 and second -1, while ofSecond(3) gives first -1 and second 3.
 */
package shared.bw.com.sfs;

/**
 * A loading report: first is the result (0 loaded, 1 no network, other values an error number)
 * and second the loading stage that was passed. The side that is not given is -1.
 */
public class IntPair {
    private final int first;
    private final int second;

    private IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public static IntPair ofFirst(int first) {
        return new IntPair(first, -1);
    }

    public static IntPair ofSecond(int second) {
        return new IntPair(-1, second);
    }

    public int getFirst() {
        return first;
    }

    public int getSecond() {
        return second;
    }
}
