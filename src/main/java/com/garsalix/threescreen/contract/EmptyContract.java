/*
 * Declares an empty contract with no model, view or presenter roles.
 */
package com.garsalix.threescreen.contract;

public interface EmptyContract {
}
