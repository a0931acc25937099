/*
 * Receives the whole tab list to persist when the user saves and exits.
 */
package app.code.add.dialogs;

import java.util.List;

public interface CodesSaver {
    void saveCodes(List<CodeItem> codes);
}
