/*
 * Declares an empty interface, which adds no methods to any type that implements it.
 */
package app.discussion.comments;

public interface CommentActions
{
}
