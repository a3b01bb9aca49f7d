package com.eltera.data;

/**
 * One of several indents that the older indent forms keep a list of; they read none of its
 * members.
 */
public class MultiIndent {
}
