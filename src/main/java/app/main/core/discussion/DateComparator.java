package app.main.core.discussion;

import app.discussion.comments.CommentItem;

import java.util.Comparator;

/**
 * Orders comment items by creation date, newest first; dates compare as their text
 * (year first), as the server writes them.
 */
public final class DateComparator implements Comparator<CommentItem> {
    /**
     * Holds no state, so this one instance serves every sort.
     */
    public static final DateComparator INSTANCE = new DateComparator();

    @Override
    public int compare(CommentItem first, CommentItem second) {
        // Comparing second to first gives newest first; a null date throws.
        return second.createdAt.compareTo(first.createdAt);
    }
}
