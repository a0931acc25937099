/*
 * Declares no members; it only marks the types that implement it.
 */
package app.code.add.dialogs;

public interface CodeMarker {
}
