package i5;

/**
 * kotlin.Unit.INSTANCE under the other short name the rebuilt code reads (see j_2).
 */
public final class Unit {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;
}
