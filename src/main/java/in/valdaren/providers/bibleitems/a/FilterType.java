/*
 * Kinds of item that queries and removals can be narrowed to.
 */
package in.valdaren.providers.bibleitems.a;

/**
 * All adds no condition in withFilter and deletes rows outright in removeRecord.
 */
public enum FilterType { All, Bookmark, Highlight, Note, History }
