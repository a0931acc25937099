package app.discussion;

import com.galdaro.learnoset.disscussion.DiscussionDetails;

import app.discussion.comments.CommentItem;

import java.util.Comparator;

/**
 * Orders comment items by vote count, highest first, where votes is a numeric string.
 */
public final class VotesDescendingComparator implements Comparator {
    public static final VotesDescendingComparator INSTANCE = new VotesDescendingComparator();

    @Override
    public final int compare(Object first, Object second) {
        CommentItem firstItem = (CommentItem) first;
        CommentItem secondItem = (CommentItem) second;
        int i = DiscussionDetails.ZERO;
        // Both counts must parse as integers, or parseInt throws NumberFormatException mid-sort.
        int parseInt = Integer.parseInt(secondItem.votes) - Integer.parseInt(firstItem.votes);
        return parseInt;
    }
}
