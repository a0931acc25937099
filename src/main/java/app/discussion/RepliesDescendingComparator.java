/*
 * Orders comments by reply count, highest first, parsing the counts from strings.
 */
package app.discussion;

import app.discussion.comments.CommentItem;

import java.util.Comparator;

public final class RepliesDescendingComparator implements Comparator {
    public static final RepliesDescendingComparator INSTANCE = new RepliesDescendingComparator();

    @Override
    public final int compare(Object first, Object second) {
        CommentItem firstItem = (CommentItem) first;
        CommentItem secondItem = (CommentItem) second;
        // Replies "2" and "5" give 5 - 2 = 3, so five sorts first. A non-numeric count throws
        // NumberFormatException.
        return Integer.parseInt(secondItem.replies) - Integer.parseInt(firstItem.replies);
    }
}
