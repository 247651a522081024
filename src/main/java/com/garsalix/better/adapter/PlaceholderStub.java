/*
 * Declares an empty public class with no members.
 */
package com.garsalix.better.adapter;

public class PlaceholderStub {
}
