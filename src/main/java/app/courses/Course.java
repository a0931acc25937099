/*
 * Holds one course's id, name, image path, gradient colors, topic count text, topics array, sort
 * order and code in public fields set by the constructor.
 */
package app.courses;

import org.json.JSONArray;

public class Course {
    public String id, name, imageUrl, colors, topicCount, code;
    public JSONArray topics;
    public int sortOrder;

    public Course(String id, String name, String imageUrl, String colors, String topicCount, JSONArray topics, int sortOrder, String code) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.colors = colors;
        this.topicCount = topicCount;
        this.topics = topics;
        this.sortOrder = sortOrder;
        this.code = code;
    }
}
