/*
 * Names the two vertical slide directions; TOP_DOWN has ordinal 0 and BOTTOM_UP ordinal 1.
 */
package app.io.files;

public enum SlideDirection {
    TOP_DOWN, BOTTOM_UP
}
