/*
 * Declares a public class that has no members of its own.
 */
package com.example.baojia.widget;

public class EmptyPlaceholder {
}
