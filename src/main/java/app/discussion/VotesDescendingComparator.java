/*
 * Orders comments by vote count, highest first, parsing the counts from strings.
 */
package app.discussion;

import app.discussion.comments.CommentItem;

import java.util.Comparator;

public final class VotesDescendingComparator implements Comparator {
    public static final VotesDescendingComparator INSTANCE = new VotesDescendingComparator();

    @Override
    public final int compare(Object first, Object second) {
        CommentItem firstItem = (CommentItem) first;
        CommentItem secondItem = (CommentItem) second;
        // Votes "1" and "4" give 4 - 1 = 3, so four sorts first. A non-numeric count throws
        // NumberFormatException.
        return Integer.parseInt(secondItem.votes) - Integer.parseInt(firstItem.votes);
    }
}
