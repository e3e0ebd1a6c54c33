package d.a;

/**
 * Adds no members. It has the same three a overloads as d_2.
 */
public interface l<T> extends d_2<T> {
}
