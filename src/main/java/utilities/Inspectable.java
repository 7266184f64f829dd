package utilities;

/**
 * Marker annotation.
 */
public @interface Inspectable {

}
