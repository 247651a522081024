/*
 * Empty abstract base type for entity classes; it declares no members.
 */
package com.garsalix.common.base;

public abstract class BaseEntity {
}
