/*
 * Empty class with no fields or methods; only the default constructor exists.
 */
package com.garsalix.live.api;

public class Placeholder {
}
