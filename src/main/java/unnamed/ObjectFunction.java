/*
 * Function from one Object to another, untyped on both sides.
 */
package unnamed;

public interface ObjectFunction {
    Object apply(Object input);
}
