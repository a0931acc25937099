/*
 * Holds one instruction page: an image file name that is appended to the saved image base URL, a
 * title and a detail text.
 */
package app.instructions;

public class InstructionItem {
    public String imageName,title,detail;

    public InstructionItem(String imageName, String title, String detail) {
        this.imageName = imageName;
        this.title = title;
        this.detail = detail;
    }
}
