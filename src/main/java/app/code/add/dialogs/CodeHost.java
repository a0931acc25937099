/*
 * Empty type for a new-file dialog's owner; CreateFileListener casts it to AddCode.
 */
package app.code.add.dialogs;

public interface CodeHost {

}
