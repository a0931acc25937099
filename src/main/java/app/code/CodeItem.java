/*
 * Holds the data for one code entry (ids, author details, title, languages, counts, public flag
 * and description), which CodeAdapter shows and its click listeners pass on.
 */
package app.code;

import org.json.JSONArray;

public class CodeItem {
    public String codeId;
    public String userId;
    public String userPicUrl;
    public String userFullName;
    public String title;
    public JSONArray languages;
    /**
     * Counts are kept as decimal strings, and CodeAdapter parses them with Integer.parseInt to
     * shorten them for display.
     */
    public String likes;
    public String views;
    public String comments;
    public boolean isPublic;
    public String description;
    public int selectedIndex;

    public CodeItem(String codeId, String userId, String userPicUrl, String userFullName, String fileNames, String title, JSONArray languages, String likes, String views, String comments, boolean isPublic, String description){
       this.codeId = codeId;
       this.userId = userId;
       this.userPicUrl = userPicUrl;
       this.userFullName = userFullName;
       this.title = title;
       this.languages = languages;
       this.likes = likes;
       this.views = views;
       this.comments = comments;
       this.isPublic = isPublic;
       this.description = description;
       selectedIndex = 0;
    }
}
